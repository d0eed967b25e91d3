/*
 * Binds CheckCodeActivity's four view fields by resource id and sends clicks on the resend view
 * and one further view to the activity's onClick through debouncing listeners. unbind clears only
 * the fields and leaves the listeners on the views.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CheckCodeActivity$$ViewBinder<T extends CheckCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the source view tree, so
    // every bound view must exist in the layout.
    view = finder.findRequiredView(source, 2131231023, "field 'etCode'");
    target.etCode = finder.castView(view, 2131231023, "field 'etCode'");
    view = finder.findRequiredView(source, 2131231994, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, 2131231994, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131232105, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131232105, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131231934, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, 2131231934, "field 'tvDesc'");
    // This view only gets a click listener and is not stored on the target, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etCode = null;
    target.tvGetCode = null;
    target.tvPhone = null;
    target.tvDesc = null;
  }
}
