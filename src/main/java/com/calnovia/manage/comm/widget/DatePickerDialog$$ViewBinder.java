/*
 * Attaches the title, the two buttons and the DatePicker of the date dialog layout to a
 * DatePickerDialog's fields, and clears them on unbind. Each lookup is required, so a missing id
 * fails binding with the quoted field name. castView gives each field its declared type.
 */
package com.calnovia.manage.comm.widget;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class DatePickerDialog$$ViewBinder<T extends DatePickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_btn, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, R.id.tv_left_btn, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    // The datePicker field has to be bound before initDate runs, because initDate calls init on
    // it.
    view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.datePicker, "field 'datePicker'");
  }

  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
    target.datePicker = null;
  }
}
