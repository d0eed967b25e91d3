/*
 * Connects ChangeUserNameActivity to its layout: bind stores the input field and its label, and
 * routes clicks from two further views to onViewClicked; unbind clears only the two stored fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeUserNameActivity$$ViewBinder<T extends com.calnovia.manage.user.activity.ChangeUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, the lookup fails and the description string names the
    // field in the error.
    view = finder.findRequiredView(source, 2131231035, "field 'etName'");
    target.etName = finder.castView(view, 2131231035, "field 'etName'");
    view = finder.findRequiredView(source, 2131232045, "field 'tv_left_title'");
    target.tv_left_title = finder.castView(view, 2131232045, "field 'tv_left_title'");
    view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the previous view, this one keeps no field reference. Both forward through a debouncing
    // listener, so rapid repeat taps collapse into one call.
    view = finder.findRequiredView(source, 2131230839, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.tv_left_title = null;
  }
}
