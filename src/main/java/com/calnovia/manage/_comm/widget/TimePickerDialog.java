/*
 * Declares a title, two text buttons and a TimePicker to be bound by id. The protected no-argument
 * constructor passes a null context and theme 0 to BaseDialog and inflates nothing.
 */
package com.calnovia.manage._comm.widget;

import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;

/**
 * 自定义时间选择Dialog
 */
public class TimePickerDialog extends BaseDialog {

    @Bind(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @Bind(R.id.tvLeftBtn)
    TextView tvLeftBtn;
    @Bind(R.id.tvRightBtn)
    TextView tvRightBtn;
    @Bind(R.id.timePicker)
    TimePicker timePicker;

    protected TimePickerDialog() {
        super(null, 0);
    }

}
