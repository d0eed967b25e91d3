/*
 * Shows the building, house number, address and village of the house held in
 * HouseManageActivity.selectedHouse. onCreate sets the layout, binds the text views and adds a
 * back-button title bar, then fills the views.
 */
package com.calnovia.manage.house.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.BaseActivity;

public class HouseDetailActivity extends BaseActivity{
	
	@Bind(R.id.tv_build_name)
	TextView tvBuildName;
	@Bind(R.id.tv_house_name)
	TextView tvHouseName;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_village)
	TextView tvVillage;
	
	@Override
	protected void initView() {
		// When no house is selected, the text views keep whatever the layout gives them.
		if (HouseManageActivity.selectedHouse!=null) {
			tvBuildName.setText(HouseManageActivity.selectedHouse.getBuildingName());
			tvAddress.setText(HouseManageActivity.selectedHouse.getAddress());
			tvHouseName.setText(HouseManageActivity.selectedHouse.getHouseNum());
			tvVillage.setText(HouseManageActivity.selectedHouse.getVillage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_info);
		// Binding has to follow setContentView so the ids resolve, and has to come before
		// initView, which writes to the bound fields.
		ButterKnife.bind(this);
		setTitleBar(R.drawable.btn_back, getString(R.string.title_house_detail),null);
		initView();
	}
	
	
	
}
