/*
 * Device management screen whose open-door row starts OpenDoorActivity. onCreate sets the layout
 * before ButterKnife.bind, because the binder looks the row up among the inflated views; it then
 * sets the title bar and calls initView.
 */
package com.calnovia.manage.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.BaseActivity;

public class DeviceManageActivity extends BaseActivity {

	@Override
	protected void initView() {

	}

	@Override
	@OnClick({R.id.layout_open_door})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_open_door:
				startActivity(new Intent(this, OpenDoorActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_manage);
		ButterKnife.bind(this);
		setTitleBar(R.drawable.btn_back, getString(R.string.title_device_manage), null);
		initView();
	}


}
