/*
 * Attaches ChooseManageUserTypeActivity to its views. btnNext is stored as a field and its clicks
 * call onViewClicked. The radio buttons rb1, rb2 and rb3 each forward their check changes to
 * onRadioCheck.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ChooseManageUserTypeActivity$$ViewBinder<T extends ChooseManageUserTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The debouncing listener ignores a repeated tap until the main thread has handled the first,
    // on top of the activity disabling the button.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each radio view is cast to CompoundButton to receive checked-state changes. The listener
    // fires on both checking and unchecking, but the boolean p1 is dropped, so onRadioCheck learns
    // only which button changed.
    view = finder.findRequiredView(source, R.id.rb1, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb2, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb3, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnNext = null;
  }
}
