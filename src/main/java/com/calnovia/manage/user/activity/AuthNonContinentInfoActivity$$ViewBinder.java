/*
 * Connects AuthNonContinentInfoActivity to its inflated layout: bind looks up each required view
 * by numeric id, stores the two text inputs and the button in the activity's fields, and wires two
 * views to the activity's onClick; unbind clears the stored fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AuthNonContinentInfoActivity$$ViewBinder<T extends com.calnovia.manage.user.activity.AuthNonContinentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, 2131231863, "field 'tvAuthName'");
    target.tvAuthName = finder.castView(view, 2131231863, "field 'tvAuthName'");
    view = finder.findRequiredView(source, 2131231862, "field 'tvAuthInfo'");
    target.tvAuthInfo = finder.castView(view, 2131231862, "field 'tvAuthInfo'");
    view = finder.findRequiredView(source, 2131230865, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, 2131230865, "field 'btnCommit'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is used only for its click handler, so no field receives it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAuthName = null;
    target.tvAuthInfo = null;
    target.btnCommit = null;
  }
}
