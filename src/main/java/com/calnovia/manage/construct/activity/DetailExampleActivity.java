/*
 * Displays the act_detail_example layout under a title bar with a back icon and the title 细节图示例,
 * adding no state or handlers of its own.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class DetailExampleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_detail_example);
		initTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	protected void initTitle() {
		initTitleBar(R.drawable.back, "细节图示例", "");
	}


}
