/*
 * Connects VisitorChooseActivity's two record TextViews and sends clicks on them, and on the
 * openDoorRecord view, to its onClick. Each listener is a ButterKnife DebouncingOnClickListener,
 * which drops a second click that arrives before the first has been handled. unbind clears only
 * the two fields the activity keeps.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

@SuppressWarnings("unchecked")
public class VisitorChooseActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorChooseActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description names both the field and the method, because this view fills a field and
		// also gets a click listener.
		view = finder.findRequiredView(source, R.id.invitedVisitorRecord, "field 'invitedVisitorRecord' and method 'onClick'");
		target.invitedVisitorRecord = finder.castView(view, R.id.invitedVisitorRecord, "field 'invitedVisitorRecord'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.visitorRecord, "field 'visitorRecord' and method 'onClick'");
		target.visitorRecord = finder.castView(view, R.id.visitorRecord, "field 'visitorRecord'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// openDoorRecord is looked up only to attach its listener. No field holds it, so unbind
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.openDoorRecord, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.invitedVisitorRecord = null;
		target.visitorRecord = null;
	}
}
