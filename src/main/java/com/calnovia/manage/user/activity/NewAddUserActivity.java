/*
 * Offers three ways to add a user and opens the matching screen with an addType extra: "1" for
 * scan, "2" for lease contract upload and "3" for employment proof upload. Which screen handles
 * the two upload options depends on SettingFlags.isHomeMenuTypeOne and, for employment proof, on
 * the stored village type.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.SettingFlags;

public class NewAddUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_user);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        initTitleBar(R.drawable.icon_back,"添加用户","");
    }

    @OnClick({R.id.ibBack,R.id.ll_scan_add,R.id.ll_upload_rent_add,R.id.ll_upload_employee_add})
    public void onClcik(View view){
        // Rapid repeated taps are dropped here on top of the binder's debouncing, so one tap opens
        // one screen.
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.ll_scan_add:
                startActivity(new Intent(this,AddPhoneUserActivity.class).putExtra("addType", "1"));
                break;
            case R.id.ll_upload_rent_add://上传租赁合同添加
                // With the flag set, the auth info screen opens; with it clear, the name entry
                // screen opens. Both get addType "2".
                if (SettingFlags.isHomeMenuTypeOne()) {
                    startActivity(new Intent(this, AuthInfoActivity.class).putExtra("addType", "2"));
                } else {
                    startActivity(new Intent(this, AddUserNameActivity.class).putExtra("addType", "2"));
                }
                break;
            case R.id.ll_upload_employee_add://上传在职证明添加
                if (SettingFlags.isHomeMenuTypeOne()) {
                    // Village type "4" sends employment proof adds to the simple phone screen
                    // instead of auth info; with the literal first, a null village type falls to
                    // the else branch.
                    if ("4".equals(AppPrefs.getVillageType())) {
                        startActivity(new Intent(this, AddPhoneSimpleActivity.class).putExtra("addType", "3"));
                    } else {
                        startActivity(new Intent(this, AuthInfoActivity.class).putExtra("addType", "3"));
                    }
                } else {
                    startActivity(new Intent(this, AddUserNameActivity.class).putExtra("addType", "3"));
                }
                break;
            default:break;
        }
    }


}
