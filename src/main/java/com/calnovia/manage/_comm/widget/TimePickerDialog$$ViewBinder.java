/*
 * Connects a TimePickerDialog to its layout. bind finds and casts the title, the two text buttons
 * and the TimePicker by id, and unbind nulls them. No click handlers are wired here.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class TimePickerDialog$$ViewBinder<T extends TimePickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from source.
    view = finder.findRequiredView(source, 2131231946, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, 2131231946, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, 2131232044, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, 2131232044, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, 2131232137, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, 2131232137, "field 'tvRightBtn'");
    view = finder.findRequiredView(source, 2131231793, "field 'timePicker'");
    target.timePicker = finder.castView(view, 2131231793, "field 'timePicker'");
  }

  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
    target.timePicker = null;
  }
}
