/*
 * Minimal activity that inflates the shared base layout, binds its views, sets a title bar with a
 * back icon and the app name, then runs an empty initView hook.
 */
package com.calnovia.manage.comm;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.BaseActivity;

public class ZBaseActivity extends BaseActivity{
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.btn_back, getString(R.string.app_name),null);

        initView();
    }
}
