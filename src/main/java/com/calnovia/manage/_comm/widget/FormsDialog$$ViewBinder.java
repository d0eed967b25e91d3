/*
 * Connects the FormsDialog fields to views inside an inflated layout. bind looks up each required
 * view in source by its id, casts it to the field's declared type and assigns it, and unbind
 * clears the same seven fields. bind has to run before the dialog reads any of these fields, and a
 * view missing from the layout makes findRequiredView fail with the quoted field description.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class FormsDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.FormsDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231153, "field 'ivClose'");
		target.ivClose = finder.castView(view, 2131231153, "field 'ivClose'");
		view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
		target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
		view = finder.findRequiredView(source, 2131231345, "field 'layoutForms'");
		target.layoutForms = finder.castView(view, 2131231345, "field 'layoutForms'");
		view = finder.findRequiredView(source, 2131232228, "field 'tvVillageCount'");
		target.tvVillageCount = finder.castView(view, 2131232228, "field 'tvVillageCount'");
		view = finder.findRequiredView(source, 2131231953, "field 'tvDoorCount'");
		target.tvDoorCount = finder.castView(view, 2131231953, "field 'tvDoorCount'");
		view = finder.findRequiredView(source, 2131232215, "field 'tvUserCount'");
		target.tvUserCount = finder.castView(view, 2131232215, "field 'tvUserCount'");
		view = finder.findRequiredView(source, 2131232087, "field 'tvOpenDoorCount'");
		target.tvOpenDoorCount = finder.castView(view, 2131232087, "field 'tvOpenDoorCount'");
	}

	/**
	 * Setting every field back to null drops the references to the view tree.
	 */
	@Override public void unbind(T target) {
		target.ivClose = null;
		target.layoutContent = null;
		target.layoutForms = null;
		target.tvVillageCount = null;
		target.tvDoorCount = null;
		target.tvUserCount = null;
		target.tvOpenDoorCount = null;
	}
}
