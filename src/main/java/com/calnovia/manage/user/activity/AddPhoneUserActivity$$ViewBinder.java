/*
 * Binds AddPhoneUserActivity's phone field and code button, plus one more clickable view, each by
 * numeric id. A text change on the field calls onTextChanged with the new text. Clicks on the
 * button and the extra view go through debouncing listeners to onClick. unbind clears the two
 * assigned fields.
 */
package com.calnovia.manage.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddPhoneUserActivity$$ViewBinder<T extends AddPhoneUserActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231044, "field 'etUserPhone' and method 'onTextChanged'");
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
		view = finder.findRequiredView(source, 2131230842, "field 'btGetCode' and method 'onClick'");
		// castView casts the found view to the Button field's type. The quoted name is used if the
		// cast fails.
		target.btGetCode = finder.castView(view, 2131230842, "field 'btGetCode'");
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
	 * Only the two fields set in bind are nulled. The click and text listeners remain on the
	 * views.
	 */
	@Override public void unbind(T target) {
		target.etUserPhone = null;
		target.btGetCode = null;
	}
}
