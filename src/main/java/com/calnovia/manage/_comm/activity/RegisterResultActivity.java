/*
 * Static screen shown after registration, with a title bar whose text means "awaiting review".
 * initData has an empty body, so nothing is loaded or bound beyond the layout.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;

public class RegisterResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ave_red_status, "等待审核", null);
        initData();
    }

    protected void initData() {



    }

}
