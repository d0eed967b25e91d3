/*
 * Binds the two log buttons of a LogManageActivity layout to the target's onClick through
 * ButterKnife. Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped.
 * findRequiredView throws if either id is missing from the layout.
 */
package com.calnovia.manage.device.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class LogManageActivity$$ViewBinder<T extends LogManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_dooropen_log, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_card_log, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing to release, because bind stores no view fields on the target and only attaches
   * listeners.
   */
  @Override public void unbind(T target) {
  }
}
