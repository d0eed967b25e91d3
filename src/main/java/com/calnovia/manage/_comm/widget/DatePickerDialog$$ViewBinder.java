/*
 * Looks up the title text, the two button texts and the DatePicker of DatePickerDialog's layout by
 * id and stores each in its field, cast to the field's type; unbind sets all four back to null.
 * Every lookup is required, so a missing id fails during bind.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DatePickerDialog$$ViewBinder<T extends DatePickerDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        view = finder.findRequiredView(source, R.id.tv_leftBtn, "field 'tvLeftBtn'");
        target.tvLeftBtn = finder.castView(view, R.id.tv_leftBtn, "field 'tvLeftBtn'");
        view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'tvRightBtn'");
        target.tvRightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'tvRightBtn'");
        view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
        target.datePicker = finder.castView(view, R.id.datePicker, "field 'datePicker'");
    }

    @Override
    public void unbind(T target) {
        target.tvDialogTitle = null;
        target.tvLeftBtn = null;
        target.tvRightBtn = null;
        target.datePicker = null;
    }
}
