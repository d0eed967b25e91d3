/*
 * Holds the title, the three MyNumberPicker wheels and the two button fields that
 * CommWheelDialog2$$ViewBinder fills by id. The class adds no behaviour beyond its protected
 * constructor.
 */
package com.calnovia.manage.comm.widget;

import android.widget.TextView;

import butterknife.Bind;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage.comm.view.MyNumberPicker;

public class CommWheelDialog2 extends BaseDialog {

	@Bind(R.id.tv_dialog_title)
	TextView tvDialogTitle;
	@Bind(R.id.wheelView1)
	MyNumberPicker wheelView1;
	@Bind(R.id.wheelView2)
	MyNumberPicker wheelView2;
	@Bind(R.id.wheelView3)
	MyNumberPicker wheelView3;
	@Bind(R.id.tv_left_btn)
	TextView tvLeftBtn;
	@Bind(R.id.tv_right_btn)
	TextView tvRightBtn;

	protected CommWheelDialog2() {
		super(null, 0);
	}
}
