/*
 * Shows a log menu with a door-open log button and a card-swipe log button, and starts the
 * matching record screen when one is tapped. onCreate sets the layout and binds views before
 * updateButtonVisibility runs, because that method looks the buttons up by id. Each button is
 * hidden when its flag in SettingFlags is off, so only the enabled logs appear.
 */
package com.calnovia.manage.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.SwitchVillageActivity;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage.card.activity.CardRecordActivity;

/**
 * 名称：日志管理页面
 */
public class LogManageActivity extends BaseActivity {

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space and the remaining one moves
     * up.
     */
    protected void updateButtonVisibility(){
        if (!SettingFlags.isFlagLHas4())
            findViewById(R.id.btn_dooropen_log).setVisibility(View.GONE);
        if (!SettingFlags.isFlagHHas4())
            findViewById(R.id.btn_card_log).setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.btn_dooropen_log, R.id.btn_card_log})
    public void onClick(View v) {
        // The base class handles the click first, then the switch dispatches by view id.
        super.onClick(v);
        switch (v.getId()) {
            // 开门记录
            case R.id.btn_dooropen_log:
                // User types "7", "8" and "9" first go to SwitchVillageActivity with the police
                // code under the key "code". Any other type, for example "1", opens
                // OpenDoorRecordActivity directly.
                if(AppPrefs.getUserType().equals("8") || AppPrefs.getUserType().equals("9")
                        || AppPrefs.getUserType().equals("7")){
                    Intent intent = new Intent(LogManageActivity.this, SwitchVillageActivity.class);
                    intent.putExtra("code", AppPrefs.getPoliceCode());
                    startActivity(intent);
                }else{
                    startActivity(new Intent(LogManageActivity.this, OpenDoorRecordActivity.class));
                }
                break;

            // 门禁刷卡记录
            case R.id.btn_card_log:
                startActivity(new Intent(LogManageActivity.this, CardRecordActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_logmanage_index);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back_img, "", null);
        // Runs after ButterKnife.bind, so the click listeners are attached even to buttons that
        // get hidden here.
        updateButtonVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
