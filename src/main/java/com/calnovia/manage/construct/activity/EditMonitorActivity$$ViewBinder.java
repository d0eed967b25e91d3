/*
 * Binds EditMonitorActivity's name field and toggle to the layout. Every change of the toggle's
 * checked state goes to onRadioCheck. A debounced click on a view with no field goes to the
 * no-argument onViewClicked. unbind nulls the two fields.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditMonitorActivity$$ViewBinder<T extends EditMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232066, "field 'tvMonitorName'");
    target.tvMonitorName = finder.castView(view, 2131232066, "field 'tvMonitorName'");
    view = finder.findRequiredView(source, 2131231775, "field 'tbOpenStatus' and method 'onRadioCheck'");
    target.tbOpenStatus = finder.castView(view, 2131231775, "field 'tbOpenStatus'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(isChecked);
      }
    });
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMonitorName = null;
    target.tbOpenStatus = null;
  }
}
