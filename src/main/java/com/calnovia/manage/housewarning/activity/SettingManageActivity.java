/*
 * Shows the village warning settings screen. It has two active setting rows; each opens
 * VillageSettingActivity with the current value and is hidden when the village type or server data
 * says it does not apply. onCreate binds the views, hides the first row unless the village type is
 * "4", registers on EventBus and starts loadVillageSetting. The load callback stores the
 * VillageSetting that both clicks and events read. VillageSettingEvent messages write edited
 * values back into that object, so reopening a row passes the latest value; onDestroy unregisters.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.event.VillageSettingEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.VillageSetting;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingManageActivity extends BaseActivity {
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout_warn_2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.line4)
    View line4;

    private VillageSetting villageSetting;

    /**
     * Only layout1 and layout_warn_2 start a screen; layout3 and layout4 fall through to default.
     * Both branches read villageSetting, which is set only when loadVillageSetting succeeds.
     */
    @Override
    @OnClick({R.id.layout1, R.id.layout_warn_2, R.id.layout3, R.id.layout4})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout1:
                // Repeats the onCreate rule, so layout1 acts only for village type "4".
                if ("4".equals(AppPrefs.getVillageType())) {
                    Intent intent = new Intent(v.getContext(), VillageSettingActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("params", villageSetting.getBzfWarm());
                    startActivity(intent);
                }

                break;
            case R.id.layout_warn_2:
                Intent intent = new Intent(v.getContext(), VillageSettingActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("params", villageSetting.getNoOpenTime());
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_manage);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.warn_user_filter, "", null);

        if (!"4".equals(AppPrefs.getVillageType())) {
            layout1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Registered here and unregistered in onDestroy, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        loadVillageSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void loadVillageSetting() {
        showWaitDialog();
        ManageApi.getVillageSetting(AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback<VillageSetting>() {
            @Override
            public void onSuccess(BaseResponse<VillageSetting> response) {
                villageSetting = response.getData();
                // Row two stays visible only when countLongNoOpen is exactly "1"; any other value,
                // including null, hides the row and its divider.
                if (!"1".equals(villageSetting.getCountLongNoOpen())) {
                    layout2.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                // On failure, both setting rows and their dividers are hidden, since there are no
                // values to pass on.
                layout1.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);

                layout2.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    /**
     * Type "1" updates bzfWarm, matching the type that layout1 sends; any other type updates
     * noOpenTime.
     */
    @Subscribe
    public void onEventMainThread(VillageSettingEvent event) {
        if ("1".equals(event.getType())) {
            villageSetting.setBzfWarm(event.getValue());
        } else {
            villageSetting.setNoOpenTime(event.getValue());
        }
    }
}
