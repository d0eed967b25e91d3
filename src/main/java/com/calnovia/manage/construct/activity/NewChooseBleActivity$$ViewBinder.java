/*
 * Copies the chooser screen's swipe-refresh container and list view from a source view into the
 * activity's fields, and nulls them again on unbind.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class NewChooseBleActivity$$ViewBinder<T extends NewChooseBleActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so the layout must contain both ids, and each found view is
		// cast to its field's type.
		target.swipeRefreshLayout = (com.calnovia.manage.comm.view.MySwipeRefreshLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.listView = (MyListView) finder.castView(
				(View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.swipeRefreshLayout = null;
		target.listView = null;
	}
}
