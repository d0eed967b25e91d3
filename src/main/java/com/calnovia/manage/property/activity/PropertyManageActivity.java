/*
 * Shows the property management menu, where each of three rows opens its own screen: property
 * fees, repairs or complaints. All rows go through the shared onClick, which ButterKnife wires up
 * in onCreate.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;

/**
 * 物业管理首页
 */
public class PropertyManageActivity extends BaseActivity {

	protected void initView() {
	}

	@Override
	@OnClick({ R.id.property_fee_item, R.id.property_repair_item, R.id.property_complaint_item })
	public void onClick(View view) {
		super.onClick(view);

		// Ids other than the three rows fall through without starting anything, after
		// BaseActivity's own onClick handling has run.
		switch (view.getId()) {
			case R.id.property_fee_item:
				startActivity(new Intent(this, PropertyFeeActivity.class));
				break;
			case R.id.property_repair_item:
				startActivity(new Intent(this, PropertyRepairActivity.class));
				break;
			case R.id.property_complaint_item:
				startActivity(new Intent(this, PropertyComplaintActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.property_manage_activity_layout);
		ButterKnife.bind(this);
		initTitleBar(R.drawable.title_back, "", null);
		initView();
	}
}
