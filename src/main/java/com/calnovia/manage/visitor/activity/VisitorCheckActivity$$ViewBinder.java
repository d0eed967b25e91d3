/*
 * Connects the six visitor-info views of VisitorCheckActivity to its fields, then releases them.
 * bind looks up each id with findRequiredView, which fails if the layout lacks that view, and
 * casts the view to the field's type. unbind nulls the same six fields so the activity stops
 * holding the views.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

@SuppressWarnings("unchecked")
public class VisitorCheckActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorCheckActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field, so a lookup failure points straight at the view
		// that is missing.
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		// tvName and tvPhone are cast explicitly to MyTextView; the other four rely on castView's
		// generic return type matching their TextView fields.
		target.tvName = (com.calnovia.manage._comm.widget.MyTextView) finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
		target.tvPhone = (com.calnovia.manage._comm.widget.MyTextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
		view = finder.findRequiredView(source, R.id.tvCardNum, "field 'tvCardNum'");
		target.tvCardNum = finder.castView(view, R.id.tvCardNum, "field 'tvCardNum'");
		view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
		target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
		view = finder.findRequiredView(source, R.id.tvDoor, "field 'tvDoor'");
		target.tvDoor = finder.castView(view, R.id.tvDoor, "field 'tvDoor'");
		view = finder.findRequiredView(source, R.id.tvTimeRegister, "field 'tvTimeRegister'");
		target.tvTimeRegister = finder.castView(view, R.id.tvTimeRegister, "field 'tvTimeRegister'");
	}

	@Override
	public void unbind(T target) {
		// Must clear every field that bind assigns; adding a binding above means adding its null
		// here.
		target.tvName = null;
		target.tvPhone = null;
		target.tvCardNum = null;
		target.tvType = null;
		target.tvDoor = null;
		target.tvTimeRegister = null;
	}
}
