/*
 * Shows the system user list screen by inflating its layout when the activity is created.
 */
package com.calnovia.manage.systemUser.activity;

import android.os.Bundle;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;

public class SystemUserListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws if the superclass onCreate is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_user_list);
    }
}
