/*
 * Fills VisitorCodeListActivity's refresh layout, list and divider fields from the view source,
 * and nulls them in unbind. Each lookup fails if the layout lacks the id.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

@SuppressWarnings("unchecked")
public class VisitorCodeListActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorCodeListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
		target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
		view = finder.findRequiredView(source, R.id.viewDivide, "field 'viewDivide'");
		// viewDivide is typed as a plain View, so the found view is assigned without a cast.
		target.viewDivide = view;
	}

	@Override
	public void unbind(T target) {
		target.swipeRefreshLayout = null;
		target.recycleView = null;
		target.viewDivide = null;
	}
}
