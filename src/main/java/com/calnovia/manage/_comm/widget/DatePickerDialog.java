/*
 * Wraps a DatePicker in a non-cancelable dialog three quarters of the screen wide and keeps the
 * picked date as a dash-joined year, month and day string. initDate or initWithTitle must run
 * before use. They store the OnItemSelectListener, seed selectedDate and register a change
 * listener that rebuilds the string on each date change. The buttons report to the listener with
 * code 0 or 1, and callers read the result through getSelectedDate.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ImageGridUtil;

public class DatePickerDialog extends BaseDialog {

    private Context context;
    private OnItemSelectListener listener;
    private String selectedDate;

    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_leftBtn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_rightBtn)
    TextView tvRightBtn;
    @Bind(R.id.datePicker)
    DatePicker datePicker;

    public DatePickerDialog(Context context) {
        super(context, R.style.dialog_commSysMsg);
        this.context = context;
        View rootView = inflater.inflate(R.layout.layout_common_datepicker, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // Back presses and outside taps cannot close the dialog, so the left button is its only
        // built-in way out.
        setCancelable(false);
        getWindow().setLayout(AppConfig.screenWidth*3/4,  ViewGroup.LayoutParams.WRAP_CONTENT);
        setupButtons();
    }

    private void setupButtons() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == tvLeftBtn) {
                    dismiss();
                    if (DatePickerDialog.this.listener != null) {
                        DatePickerDialog.this.listener.onItemSelect(datePicker, null, 0);
                    }
                } else if (v == tvRightBtn) {
                    if (DatePickerDialog.this.listener != null) {
                        DatePickerDialog.this.listener.onItemSelect(datePicker, null, 1);
                    }
                }
            }
        };
        tvLeftBtn.setOnClickListener(listener);
        tvRightBtn.setOnClickListener(listener);
    }

    /**
     * month is 1-based while DatePicker counts from 0, so it is passed as month-1. For example,
     * month 3 goes in as 2, and onDateChanged turns monthOfYear 2 back into 3 when it rebuilds
     * selectedDate.
     */
    public void initDate(int year, int month, int date, OnItemSelectListener listener){
        this.listener = listener;
        selectedDate = year+"-"+ ImageGridUtil.padZero(month)+"-"+ ImageGridUtil.padZero(date);
        datePicker.init(year, month-1, date, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedDate = year+"-"+ ImageGridUtil.padZero(monthOfYear+1)+"-"+ ImageGridUtil.padZero(dayOfMonth);
            }
        });
    }

    /**
     * Works the same as initDate, and also sets the title text and tints it gray.
     */
    public void initWithTitle(String title, int year, int month, int date, OnItemSelectListener listener){
        tvDialogTitle.setText(title);
        tvDialogTitle.setTextColor(context.getResources().getColor(R.color.text_gray2_color));
        this.listener = listener;
        selectedDate = year+"-"+ ImageGridUtil.padZero(month)+"-"+ ImageGridUtil.padZero(date);
        datePicker.init(year, month-1, date, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedDate = year+"-"+ ImageGridUtil.padZero(monthOfYear+1)+"-"+ ImageGridUtil.padZero(dayOfMonth);
            }
        });
    }

    /**
     * Null until initDate or initWithTitle has run.
     */
    public String getSelectedDate(){
        return selectedDate;
    }
}
