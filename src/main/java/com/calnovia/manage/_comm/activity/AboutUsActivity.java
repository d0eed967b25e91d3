/*
 * Shows the about screen: a back title bar and one line made of the app name followed by " V" and
 * AppConfig.versionName.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;

/** 关于我们: the app's name and version. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar(R.drawable.ic_back, "关于我们", null);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + AppConfig.versionName);
    }
}
