/*
 * Screen for adding a device under the current village. The user enters a name and a serial
 * number, typed or filled from a QR scan, and picks a building, unit and house on separate chooser
 * screens. Selections come back as EventBus events, whose handlers store the chosen ids and
 * labels; choosing a different building clears the unit and house picked under the old one. Each
 * chooser needs the id chosen one level up, passed as an intent extra. Submit checks the fields in
 * a fixed order and stops at the first missing one, and scan results return through
 * onActivityResult under request code 5.
 */
package com.calnovia.manage.construct.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.HouseEvent;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增长者云盒
 */
public class AddClickActivity extends BaseLocationActivity {
    @Bind(R.id.tv_add_title)
    TextView tvAddTitle;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.et_door_device_name)
    EditText etDoorDeviceName;
    @Bind(R.id.et_door_device_code)
    EditText etDoorDeviceCode;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_house)
    TextView tv_house;
    @Bind(R.id.tv_user)
    TextView tv_user;
    @Bind(R.id.tv_door1)
    TextView tv_door1;
    @Bind(R.id.tv_door2)
    TextView tv_door2;
    @Bind(R.id.tv_door3)
    TextView tv_door3;
    @Bind(R.id.btn_submit)
    Button btn_commit;

    /**
     * Ids of the current selections, null until the matching event arrives. unitId and houseId go
     * back to null when a different building is chosen.
     */
    private String buildingId;
    private String unitId;
    private String houseId;
    private String doorId;//门禁机id

    /**
     * Runs at the end of onCreate, after ButterKnife.bind, because it writes into the bound text
     * views. The village label takes its name from AppPrefs.getVillageName().
     */
    protected void initViews() {
        initTitleBar(R.drawable.arrow_back, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        tvAddTitle.setText("新增长者云盒");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 5) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    etDoorDeviceCode.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showLong("二维码解析错误！");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_click);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BuildingEvent buildingEvent) {
        tvBuilding.setText(buildingEvent.getBuilding().getName());
        if (!TextUtils.equals(buildingId, buildingEvent.getBuilding().getId())) {
            unitId = null;
            houseId = null;
            tvUnit.setText("");
            tv_house.setText("");
        }
        buildingId = buildingEvent.getBuilding().getId();
    }

    @Subscribe
    public void onEventMainThread(UnitEvent unitEvent) {
        tvUnit.setText(unitEvent.getUnit().getName());
        unitId = unitEvent.getUnit().getId();
    }

    @Subscribe
    public void onEventMainThread(HouseEvent houseEvent) {
        tv_house.setText(houseEvent.getHouse().getName());
        houseId = houseEvent.getHouse().getId();
    }

    @OnClick({R.id.iv_scan, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.add_click_click_4, R.id.add_click_click_5, R.id.add_click_click, R.id.add_click_click_2, R.id.add_click_click_3, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.layout_choose_building://选择楼栋
                startActivity(new Intent(this, ChooseBuildingActivity.class));
                break;
            case R.id.layout_choose_unit://选择单元
                // The choosers form a chain: the unit list gets buildingId as the "buildingId"
                // extra, and the house list below gets unitId as "unitId". If the needed id is
                // empty, only a toast is shown.
                if (!StringUtils.isEmptyString(buildingId)) {
                    Intent intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", buildingId);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.add_click_click_4://选择房间
                if (!StringUtils.isEmptyString(unitId)) {
                    Intent intent = new Intent(this, ChooseHouseActivity.class);
                    intent.putExtra("unitId", unitId);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择单元");
                }
                break;
            case R.id.btn_submit://提交信息
                // The checks run in a fixed order and return at the first empty value, so each tap
                // shows at most one toast. Text fields are trimmed first, so a name made only of
                // spaces reaches the check as an empty string.
                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }
                if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }
                if (StringUtils.isEmptyString(buildingId)) {
                    ToastUtils.showLong("请选择楼栋");
                    return;
                }
                if (StringUtils.isEmptyString(unitId)) {
                    ToastUtils.showLong("请选择单元");
                    return;
                }
                if (StringUtils.isEmptyString(houseId)) {
                    ToastUtils.showLong("请选择房屋");
                    return;
                }
                if (StringUtils.isEmptyString(doorId)) {
                    ToastUtils.showLong("请选择按钮1绑定的门禁");
                    return;
                }
                // Once every check passes, a wait dialog is shown and the submit button is
                // disabled so it cannot be tapped again.
                showWaitDialog();
                btn_commit.setEnabled(false);
                break;
            case R.id.iv_scan:
                // The scanner starts only inside onGranted, after camera permission is granted;
                // the last argument is the message passed for a refused permission. Request code 5
                // ties the scan to its branch in onActivityResult.
                requestCameraPermission(this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                Intent intent = new Intent(AddClickActivity.this, CaptureActivity.class);
                                startActivityForResult(intent, 5);
                            }
                        }
                        , "获取权限失败，无法扫描");
                break;
            default:
                break;
        }
    }
}
