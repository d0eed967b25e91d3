/*
 * Shows the static panorama example screen. onCreate inflates activity_panorama_example and sets a
 * close-icon title bar, and onDestroy unregisters the activity from the default EventBus.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage.R;

import org.greenrobot.eventbus.EventBus;

public class PanoramaExampleActivity extends BaseActivity {

    protected void setupTitleBar() {
        initTitleBar(R.drawable.ic_close_white_24dp, "全景图示例", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_example);
        setupTitleBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
