/*
 * A date-selection dialog. The constructor inflates and binds the layout, makes the dialog
 * non-cancelable, sizes it to three quarters of the screen width and wires both buttons to one
 * shared handler. initDate sets the listener, seeds the picker and starts tracking the chosen date
 * as an unpadded year-month-day string, which getDate returns; until initDate runs, that string is
 * null.
 */
package com.calnovia.manage.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage.comm.callback.OnDialogClickListener;

public class DatePickerDialog extends BaseDialog {

	@Bind(R.id.tv_dialog_title)
	TextView tvDialogTitle;
	@Bind(R.id.datePicker)
	DatePicker datePicker;
	@Bind(R.id.tv_left_btn)
	TextView tvLeftBtn;
	@Bind(R.id.tv_right_btn)
	TextView tvRightBtn;
	private OnDialogClickListener listener;
	private String date;//选中的日期

	public DatePickerDialog(Context context) {
		super(context, R.style.CommDialog);
		View layout = inflate(R.layout.dialog_date_picker, null);
		setContentView(layout);
		ButterKnife.bind(this, layout);
		setCancelable(false);
		getWindow().setLayout(App.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		setButtonListeners();
	}

	private void setButtonListeners() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == tvLeftBtn) {
					dismiss();
					if (DatePickerDialog.this.listener != null) {
						// The left button dismisses and then reports code 0. The right button
						// reports code 1 and does not dismiss the dialog here.
						DatePickerDialog.this.listener.onClick(datePicker, null, 0);
					}
				} else if (v == tvRightBtn) {
					if (DatePickerDialog.this.listener != null) {
						DatePickerDialog.this.listener.onClick(datePicker, null, 1);
					}
				}
			}
		};
		tvLeftBtn.setOnClickListener(listener);
		tvRightBtn.setOnClickListener(listener);
	}


	public String getDate() {
		return date;
	}

	public void initDate(int year, int monthOfYear, int dayOfMonth, OnDialogClickListener listener) {
		this.listener = listener;
		date = year + "-" + monthOfYear + "-" + dayOfMonth;
		// The picker takes 0-based months while initDate takes 1-based ones, so a monthOfYear of 3
		// is passed to the picker as 2.
		datePicker.init(year, monthOfYear - 1, dayOfMonth,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker datePicker, int year,
											  int month, int day) {
						// Adding 1 restores the 1-based month, so picker month 11 is stored as 12,
						// in the same format initDate wrote.
						date = year + "-" + (month + 1) + "-" + day;
					}
				});
	}
}
