/*
 * Collects the details of a new monitor and sends them with ManageApi.addFaceDevice. The radio
 * buttons pick an install type, which decides which location pickers are shown and which ids
 * submission insists on. The picker rows open other screens, and the chosen building or unit comes
 * back as a BuildingEvent or UnitEvent on the default EventBus; the activity is subscribed to that
 * bus from onCreate to onDestroy. A successful add raises the refresh flag in RefreshNotifier and
 * closes the screen.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加监控
 */
public class AddMonitorActivity extends BaseActivity {
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.et_monitor_name)
    EditText etMonitorName;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.layout_choose_building)
    LinearLayout layoutChooseBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.layout_choose_unit)
    LinearLayout layoutChooseUnit;
    @Bind(R.id.et_channel)
    EditText etChannel;

    /**
     * Taken from the launching intent's code extra and passed to addFaceDevice unchanged; null
     * when the intent lacks it.
     */
    private String code;
    private String monitorName;
    /**
     * The building and unit ids and names are written only by the two event handlers.
     */
    private String buildingId;
    private String buildingName;
    private String unitId;
    private String unitName;
    private String channel;
    private String villageId;
    /**
     * "1" whole village, "2" one building, "3" one unit, as set by onRadioCheck; null until a
     * radio is checked, which blocks submission.
     */
    private String installType;

    protected void initData() {
        initTitleBar(R.mipmap.back, "", "");
        tvVillage.setText(AppPrefs.getVillageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monitor);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind because the event handlers write straight into the
        // bound text views.
        EventBus.getDefault().register(this);
        code = getIntent().getStringExtra("code");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.isFastClick flags are dropped here for all three views before any
        // branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_choose_building:
                Intent intent = new Intent(AddMonitorActivity.this, ChooseBuildingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_choose_unit:
                // The building label is filled only by the BuildingEvent handler, which sets
                // buildingId in the same step, so a non-empty label means there is an id to hand
                // to the unit chooser.
                if (StringUtils.isEmptyString(tvBuilding.getText().toString().trim())) {
                    ToastUtils.showLong("请先选择楼栋");
                    return;
                }
                Intent unitIntent = new Intent(AddMonitorActivity.this, ChooseUnitActivity.class);
                unitIntent.putExtra("buildingId", buildingId);
                startActivity(unitIntent);
                break;
            case R.id.btn_submit:
                // Checks run in the order name, channel, install type, then the id that type
                // needs; the first failure shows its toast and returns without a request.
                monitorName = etMonitorName.getText().toString().trim();
                channel = etChannel.getText().toString().trim();
                if (StringUtils.isEmptyString(monitorName)) {
                    ToastUtils.showLong("请输入监控名称");
                    return;
                }
                if (StringUtils.isEmptyString(channel)) {
                    ToastUtils.showLong("请输入通道号");
                    return;
                }
                if (StringUtils.isEmptyString(installType)) {
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }
                // 2-选择楼栋 3-选择单元
                if (installType.equals("2") && StringUtils.isEmptyString(buildingId)) {
                    ToastUtils.showLong("请选择楼栋");
                    return;
                }
                // Type "1" needs no location id, so it goes straight on to the request.
                if (installType.equals("3") && StringUtils.isEmptyString(unitId)) {
                    ToastUtils.showLong("请选择单元");
                    return;
                }
                // The wait dialog opened here is closed in the callback's onFinish.
                showWaitDialog();
                ManageApi.addFaceDevice(monitorName, code, channel, installType, buildingId, buildingName, unitId, unitName, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("添加成功");
                        // Raises the shared flag so a screen that checks RefreshNotifier knows to
                        // reload.
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton view, boolean checked) {
        // Only the checked side of a change acts; the unchecked event from the button being left
        // passes through its case with no effect.
        switch (view.getId()) {
            case R.id.rb_village:
                if (checked) {
                    // Village-wide install hides both picker rows and records the current village
                    // id from AppPrefs.
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "1";
                    villageId = AppPrefs.getVillageId();
                }
                break;
            case R.id.rb_building:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "2";
                }
                break;
            case R.id.rb_unit:
                if (checked) {
                    // A unit install shows the building row as well, since the unit chooser
                    // refuses to open until a building is picked.
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    installType = "3";
                }
                break;
        }
    }

    /**
     * Receives a BuildingEvent from the default bus and copies the building's name and id into the
     * form.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        buildingName = event.getBuilding().getName();
        tvBuilding.setText(buildingName);
        buildingId = event.getBuilding().getId();
        // A new building makes any chosen unit stale, so the unit id, name and label are cleared
        // and the unit must be picked again.
        unitId = null;
        unitName = null;
        tvUnit.setText("");
    }

    /**
     * Stores the chosen unit's name and id; buildingId is left as it is.
     */
    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        unitName = event.getUnit().getName();
        tvUnit.setText(unitName);
        unitId = event.getUnit().getId();
    }
}
