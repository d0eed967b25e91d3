/*
 * Connects LightBoxSettingActivity's layout to its fields and click handler through ButterKnife's
 * ViewBinder contract. bind looks up each view by id with findRequiredView and stores tvTime and
 * tbLightTest on the target. It routes clicks on the toggle, the batch-setting text, the
 * start-time frame and the save button to the one onViewClicked method through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears only the two stored
 * fields, and the click listeners stay attached to the views.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class LightBoxSettingActivity$$ViewBinder<T extends LightBoxSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The toggle is both stored as a field and wired to the click handler, so one lookup serves
    // both uses.
    view = finder.findRequiredView(source, R.id.tb_light_test, "field 'tbLightTest' and method 'onViewClicked'");
    target.tbLightTest = finder.castView(view, R.id.tb_light_test, "field 'tbLightTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_batch_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_start_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tbLightTest = null;
  }
}
