/*
 * Connects the LogoutInfoDialog fields to views in an inflated layout. bind looks up the two
 * buttons and the close image by id, casts each to its field type and assigns it. unbind nulls
 * them, and a view absent from the layout makes findRequiredView fail.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class LogoutInfoDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.LogoutInfoDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231649, "field 'rightBtn'");
		target.rightBtn = finder.castView(view, 2131231649, "field 'rightBtn'");
		view = finder.findRequiredView(source, 2131230838, "field 'btClose'");
		target.btClose = finder.castView(view, 2131230838, "field 'btClose'");
		view = finder.findRequiredView(source, 2131231450, "field 'leftBtn'");
		target.leftBtn = finder.castView(view, 2131231450, "field 'leftBtn'");
	}

	@Override public void unbind(T target) {
		target.rightBtn = null;
		target.btClose = null;
		target.leftBtn = null;
	}
}
