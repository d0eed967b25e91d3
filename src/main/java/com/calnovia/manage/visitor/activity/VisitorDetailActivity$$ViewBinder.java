/*
 * Binds the five detail views of VisitorDetailActivity and sends clicks on the name and mobile
 * views to onViewClicked. Both click listeners are DebouncingOnClickListeners, so a rapid second
 * tap is dropped. The date, address and owner views are display-only. unbind nulls all five
 * fields.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

@SuppressWarnings("unchecked")
public class VisitorDetailActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// tvName and tvMobile are the two views that are both fields and click targets; each is
		// cast explicitly to MyTextView.
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
		target.tvName = (com.calnovia.manage._comm.widget.MyTextView) finder.castView(view, R.id.tvName, "field 'tvName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile' and method 'onViewClicked'");
		target.tvMobile = (com.calnovia.manage._comm.widget.MyTextView) finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The remaining three views only get fields, with no listener attached.
		view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.tvOwner, "field 'tvOwner'");
		target.tvOwner = finder.castView(view, R.id.tvOwner, "field 'tvOwner'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, including the two clickable views.
		target.tvName = null;
		target.tvMobile = null;
		target.tvDate = null;
		target.tvAddress = null;
		target.tvOwner = null;
	}
}
