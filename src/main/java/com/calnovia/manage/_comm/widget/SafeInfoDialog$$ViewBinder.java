/*
 * Connects the SafeInfoDialog button fields to views in an inflated layout. bind looks up both
 * buttons by id and assigns them, and unbind sets both back to null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class SafeInfoDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.SafeInfoDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231450, "field 'leftBtn'");
		target.leftBtn = finder.castView(view, 2131231450, "field 'leftBtn'");
		view = finder.findRequiredView(source, 2131231649, "field 'rightBtn'");
		target.rightBtn = finder.castView(view, 2131231649, "field 'rightBtn'");
	}

	@Override public void unbind(T target) {
		target.leftBtn = null;
		target.rightBtn = null;
	}
}
