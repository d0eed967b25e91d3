/*
 * Wires ChooseHouseTypeActivity's three radio buttons to onRadioCheck and its save button to
 * onViewClicked. No views are stored in fields, so unbind has nothing to reset.
 */
package com.calnovia.manage.house.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ChooseHouseTypeActivity$$ViewBinder<T extends ChooseHouseTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is cast to CompoundButton, so the layout must use a checkable widget for each
    // of these ids or the cast throws.
    view = finder.findRequiredView(source, R.id.rb_a, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRadioCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_r1, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRadioCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_r2, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRadioCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped; the debouncing listener
        // still filters rapid repeat taps.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
