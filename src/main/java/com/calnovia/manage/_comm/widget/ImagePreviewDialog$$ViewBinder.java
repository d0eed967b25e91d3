/*
 * Connects the ImagePreviewDialog fields to views in an inflated layout. bind looks up the pager,
 * the point row and the progress bar by id, casts each to its field type and assigns it, and
 * unbind sets all three back to null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class ImagePreviewDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.ImagePreviewDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131230816, "field 'bannerPager'");
		target.bannerPager = finder.castView(view, 2131230816, "field 'bannerPager'");
		view = finder.findRequiredView(source, 2131231565, "field 'pointLay'");
		target.pointLay = finder.castView(view, 2131231565, "field 'pointLay'");
		view = finder.findRequiredView(source, 2131231571, "field 'progressBar'");
		target.progressBar = finder.castView(view, 2131231571, "field 'progressBar'");
	}

	@Override public void unbind(T target) {
		target.bannerPager = null;
		target.pointLay = null;
		target.progressBar = null;
	}
}
