/*
 * Binds AddPhoneSimpleActivity's input field, two buttons and one more clickable view, each looked
 * up by numeric id. A text change on the field calls onTextChanged with only the new text; the
 * before and after callbacks do nothing. Clicks on the other three views go through debouncing
 * listeners to onClick. unbind nulls the three fields assigned here, but the listeners stay
 * attached to the views.
 */
package com.calnovia.manage.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddPhoneSimpleActivity$$ViewBinder<T extends AddPhoneSimpleActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231044, "field 'etUserPhone' and method 'onTextChanged'");
		// castView casts the found view to the field's declared type. The quoted name appears in
		// the error if the cast fails.
		target.etUserPhone = finder.castView(view, 2131231044, "field 'etUserPhone'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onTextChanged(s);
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override public void afterTextChanged(Editable s) {
			}
		});
		view = finder.findRequiredView(source, 2131231563, "field 'btnNext' and method 'onClick'");
		target.btnNext = finder.castView(view, 2131231563, "field 'btnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, 2131230847, "field 'btnSubmit' and method 'onClick'");
		target.btnSubmit = finder.castView(view, 2131230847, "field 'btnSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This view has no field. It is only wired to onClick.
		view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only fields assigned in bind are cleared. The fourth view never had a field.
	 */
	@Override public void unbind(T target) {
		target.etUserPhone = null;
		target.btnNext = null;
		target.btnSubmit = null;
	}
}
