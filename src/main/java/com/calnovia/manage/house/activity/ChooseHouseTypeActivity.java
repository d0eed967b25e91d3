/*
 * Lets the user pick a type code for one house and save it. onCreate reads houseId and houseLabel
 * from the launching intent, and each radio check stores its code in houseType. The save button
 * sends all three through ManageApi.updateHouse. On success the screen closes and asks
 * RefreshNotifier to refresh both the detail and main screens.
 */
package com.calnovia.manage.house.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ToastUtils;

public class ChooseHouseTypeActivity extends BaseActivity {

    private String houseId;
    private String houseLabel;
    /**
     * Holds the code of the last checked radio and stays null until one is checked.
     */
    private String houseType;

    @OnCheckedChanged({R.id.rb_a, R.id.rb_r1, R.id.rb_r2})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_a:
                // Only the checked event is used, so the uncheck callback of the previously
                // selected button cannot overwrite the new choice.
                if (isChecked) {
                    houseType = "4";
                }
                break;
            case R.id.rb_r1:
                if (isChecked) {
                    houseType = "3";
                }
                break;
            case R.id.rb_r2:
                if (isChecked) {
                    houseType = "1";
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        showWaitDialog();
        // The second argument is always sent as an empty string; the wait dialog opened above is
        // closed in onFinish.
        ManageApi.updateHouse(houseId, "", houseLabel, houseType, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("保存成功");
                finish();
                RefreshNotifier.refreshDetail(true);
                RefreshNotifier.refreshMain(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    protected void initTitle() {
        initTitleBar(R.drawable.icon_back, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_house_type);
        ButterKnife.bind(this);
        // getStringExtra returns null when the launcher did not supply the extra.
        houseId = getIntent().getStringExtra("houseId");
        houseLabel = getIntent().getStringExtra("houseLabel");
        initTitle();
    }
}
