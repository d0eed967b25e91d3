/*
 * Binds BatchSettingActivity's time label, count label and list by numeric id, and routes clicks
 * on three further views to the shared onViewClicked, which switches on the view's id. Each click
 * goes through a debouncing listener; unbind clears only the three fields.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BatchSettingActivity$$ViewBinder<T extends BatchSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131232046, "field 'tvLightBoxNum'");
    target.tvLightBoxNum = finder.castView(view, 2131232046, "field 'tvLightBoxNum'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    // The view at this id must fit the field's declared type, MyRecycleView, or the cast fails.
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    // The next three views have no field and are looked up only for their clicks.
    view = finder.findRequiredView(source, 2131231422, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231264, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvLightBoxNum = null;
    target.recycleView = null;
  }
}
