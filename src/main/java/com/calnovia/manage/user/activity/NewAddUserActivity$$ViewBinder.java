/*
 * Binds clicks on NewAddUserActivity's back button and its three add-option rows to the activity's
 * onClcik method, each through a debouncing listener; the activity has no bound fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class NewAddUserActivity$$ViewBinder<T extends NewAddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, so all four ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.ibBack, "method 'onClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClcik(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan_add, "method 'onClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClcik(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload_rent_add, "method 'onClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClcik(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload_employee_add, "method 'onClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClcik(clickedView);
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no fields; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
  }
}
