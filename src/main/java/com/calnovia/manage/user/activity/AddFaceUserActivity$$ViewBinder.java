/*
 * Attaches click handling to three views of an AddFaceUserActivity when ButterKnife binds it. Each
 * view is looked up by its numeric id, and the lookup fails if the view is absent. Each gets a
 * debouncing listener that passes the clicked view to onViewClicked. No fields are assigned, so
 * unbind has nothing to clear.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddFaceUserActivity$$ViewBinder<T extends AddFaceUserActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, 2131230850, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, 2131230851, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override public void unbind(T target) {
	}
}
