/*
 * Edits one door-access device. onCreate reads a device bean and a numeric door-type string from
 * the intent, and loadDeviceInfo copies the bean into a DoorDeviceRequest and fills the form. The
 * user's changes flow back into that same request through the radio handler, the building and unit
 * events, the channel dialog, the gallery picker and the location listener. On submit,
 * onViewClicked checks the install level, attaches any newly picked image and sends the request to
 * one of three update calls chosen by doorType. On success it deletes the picked file, raises the
 * refresh flags and closes. Many request fields hold values unrelated to their setter names; for
 * example, the building id goes into email and the device name into areaCode.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.request.DoorDeviceRequest;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommonSingleChooseDialog;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门禁信息编辑
 */
public class DoorDeviceEditActivity extends BaseLocationActivity {
    @Bind(R.id.et_device_name)
    EditText etDeviceName;
    @Bind(R.id.tv_device_code)
    TextView tvDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_device_type)
    TextView tvDeviceType;
    @Bind(R.id.choose_install_type)
    RadioGroup chooseInstallType;
    @Bind(R.id.rb_village)
    RadioButton rbVillage;
    @Bind(R.id.rb_building)
    RadioButton rbBuilding;
    @Bind(R.id.rb_unit)
    RadioButton rbUnit;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Hidden at install level 1 and shown for levels 2 and 3; tapping it opens
     * ChooseBuildingActivity, whose pick comes back as a BuildingEvent.
     */
    @Bind(R.id.layout_building)
    LinearLayout layoutBuilding;
    @Bind(R.id.layout_unit)
    LinearLayout layoutUnit;
    @Bind(R.id.iv_door)
    ImageView ivDoor;
    @Bind(R.id.iv_add_door)
    ImageView ivAddDoor;
    @Bind(R.id.layout_device_type)
    LinearLayout layoutDeviceType;//设备类型
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_channel)
    TextView tvChannel;//门禁通道
    @Bind(R.id.layout_channel)
    LinearLayout layoutChannel;//门禁通道布局
    @Bind(R.id.layout_mac)
    LinearLayout layoutMac;//网络id布局
    /**
     * Whatever is typed here is trimmed and put into the request's address field on submit, even
     * when empty.
     */
    @Bind(R.id.et_mac)
    EditText etMac;//网络id

    /**
     * Path of the image chosen in the gallery; it stays null until a pick. On submit it becomes
     * the request's avatar file, and after a successful update the file at this path is deleted.
     */
    private String imagePath;

    /**
     * The single request every handler writes into and submit sends; loadDeviceInfo seeds it from
     * deviceBean, so fields the user never touches are sent back with their loaded values.
     */
    private DoorDeviceRequest request = new DoorDeviceRequest();
    /**
     * Created on the first channel tap and then reused; its listener is replaced on each open.
     */
    private CommonSingleChooseDialog channelDialog;
    private DoorDeviceListResult.DoorDeviceBean deviceBean;
    /**
     * Must be a numeric string. loadDeviceInfo parses it as an int to pick the form setup, while
     * submit compares it as text against "2", "3" and "8" to pick the update call.
     */
    private String doorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife binds it, and binding must
        // come before loadDeviceInfo, which writes to the views and relies on the radio listeners
        // that bind installs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_device_edit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        doorType = getIntent().getStringExtra("doorType");
        loadDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration in onCreate, so building and unit events
        // stop reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing beyond setting the title when deviceBean is null. Otherwise it copies every
     * bean field into the request before any type check. So for an unsupported type the request is
     * filled, but the form is left empty after the toast.
     */
    private void loadDeviceInfo() {
        initTitleBar(R.drawable.header_back, "门禁机信息", "");
        if (deviceBean != null) {
            request.setAccountName(deviceBean.getAccountName());
            request.setCityName(deviceBean.getCityName());
            request.setFlag(deviceBean.getFlag());
            request.setQuota(deviceBean.getQuota());
            request.setAreaCode(deviceBean.getDeviceName());
            request.setMobile(deviceBean.getAddress());
            request.setPrice(deviceBean.getLongitude());
            request.setAmount(deviceBean.getLatitude());
            request.setRemark(deviceBean.getRemark());
            request.setTitle(deviceBean.getTitle());
            request.setWidth(deviceBean.getWidth());
            request.setDistrictName(deviceBean.getInstallType());
            request.setEmail(deviceBean.getBuildingId());
            request.setZone(deviceBean.getImageUrl());
            request.setHint(deviceBean.getUnitId());
            request.setNotes(deviceBean.getNotes());
            request.setOrderNo(deviceBean.getOrderNo());
            request.setRank(deviceBean.getRank());
            request.setVersion(deviceBean.getDeviceCode());
            request.setUnit(deviceBean.getUnit());
            // Runs only with a device bean; a null or non-numeric doorType throws
            // NumberFormatException here.
            int type = Integer.valueOf(doorType);
            tvDeviceType.setText(DoorTypeEnum.getTypeName(type));
            // All three supported types end with the same layout: code shown, more icon hidden,
            // type row disabled, and channel and mac rows hidden.
            if (DoorTypeEnum.VILLAGE_AIO.getIntType() == type) {//AIO设备
                tvDeviceCode.setText(deviceBean.getDeviceCode());
                ivMore.setVisibility(View.GONE);
                layoutDeviceType.setEnabled(false);
                layoutChannel.setVisibility(View.GONE);
                layoutMac.setVisibility(View.GONE);
            } else if (DoorTypeEnum.VILLAGE_FACE_DEVICE.getIntType() == type) {//门禁设备
                tvDeviceCode.setText(deviceBean.getDeviceCode());
                ivMore.setVisibility(View.GONE);
                layoutDeviceType.setEnabled(false);
                layoutChannel.setVisibility(View.GONE);
                layoutMac.setVisibility(View.GONE);
            } else if (DoorTypeEnum.VILLAGE_EHOME_DEVICE.getIntType() == type) {//ehome设备
                ivMore.setVisibility(View.VISIBLE);
                tvDeviceCode.setText(deviceBean.getDeviceCode());
                ivMore.setVisibility(View.GONE);
                layoutDeviceType.setEnabled(false);
                layoutChannel.setVisibility(View.GONE);
                layoutMac.setVisibility(View.GONE);
            } else {
                ToastUtils.showLong("该设备不支持app编辑，请使用电脑操作");
                return;
            }
            etDeviceName.setText(deviceBean.getDeviceName());
            request.setDistrictName(deviceBean.getInstallType());
            etMac.setText(deviceBean.getMac());
            String type1 = deviceBean.getInstallType();
            // A null install type throws NullPointerException here. A value other than "1" to "3"
            // checks no radio and leaves the building and unit rows at their layout defaults.
            switch (type1) {
                case "1"://小区
                    // setChecked calls onRadioCheck when the check state changes, because bind
                    // attached that listener in onCreate; for level 1 that handler sets the
                    // building and unit request fields to empty strings.
                    rbVillage.setChecked(true);
                    layoutBuilding.setVisibility(View.GONE);
                    layoutUnit.setVisibility(View.GONE);
                    break;
                case "2"://楼栋

                    // When the check state changes, onRadioCheck runs first and sets hint and
                    // serial to empty strings, which clears the unit id copied in above. The
                    // building values are set again afterwards, so the row text and the request
                    // agree.
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    request.setEmail(deviceBean.getBuildingId());
                    request.setFax(deviceBean.getBuildingName());

                    layoutBuilding.setVisibility(View.VISIBLE);
                    layoutUnit.setVisibility(View.GONE);
                    break;
                case "3"://单元
                    // For level 3, onRadioCheck only sets the district name, so building and unit
                    // are both written here to match the rows being shown.
                    rbUnit.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    tvUnit.setText(deviceBean.getUnitName());
                    request.setEmail(deviceBean.getBuildingId());
                    request.setFax(deviceBean.getBuildingName());
                    request.setHint(deviceBean.getUnitId());
                    request.setSerial(deviceBean.getUnitName());
                    layoutBuilding.setVisibility(View.VISIBLE);
                    layoutUnit.setVisibility(View.VISIBLE);
                    break;
            }
            // With longitude "120.1", latitude "30.2" and address "Gate A", this shows
            // "120.1,30.2" then "Gate A" on a second line. An empty address drops the second line,
            // and a null in any of the three leaves the text as it is.
            if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null && deviceBean.getAddress() != null) {
                tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() + (!StringUtils.isEmptyString(deviceBean.getAddress()) ? "\n" + deviceBean.getAddress() : ""));
            }
            //如果有logo
            if (!StringUtils.isEmptyString(deviceBean.getImageUrl())) {
                ivAddDoor.setVisibility(View.VISIBLE);
                Glide.with(this).load(deviceBean.getImageUrl()).error(R.drawable.ic_default).into(ivDoor);
            } else {
                ivDoor.setImageResource(R.drawable.shape_corner_4_stroke_999999);
            }
        }
    }

    /**
     * A new building makes the old unit invalid, so the unit text and the request's unit id and
     * name are cleared; a unit from the previous building is then never sent with the new
     * building.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        tvBuilding.setText(event.getBuilding().getBuildingName());
        request.setEmail(event.getBuilding().getBuildingId());
        request.setFax(event.getBuilding().getBuildingName());
        tvUnit.setText("");
        request.setHint(null);
        request.setSerial(null);
    }

    /**
     * Sets only the unit. The building id that ChooseUnitActivity was started with stays in the
     * request's email field.
     */
    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        tvUnit.setText(event.getUnit().getUnitName());
        request.setHint(event.getUnit().getUnitId());
        request.setSerial(event.getUnit().getUnitName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only the newly checked button acts, since the button being unchecked gets its own call with
     * checked false. Level 1 clears building and unit, level 2 clears only the unit, and level 3
     * keeps both. For example, with building B1 and unit U2 chosen, switching to level 2 keeps B1
     * and drops U2.
     */
    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rb_village:
                if (checked) {
                    layoutBuilding.setVisibility(View.GONE);
                    layoutUnit.setVisibility(View.GONE);

                    request.setDistrictName("1");
                    request.setEmail("");
                    request.setFax("");
                    request.setHint("");
                    request.setSerial("");

                    tvBuilding.setText("");
                    tvUnit.setText("");
                }
                break;
            case R.id.rb_building:
                if (checked) {
                    layoutBuilding.setVisibility(View.VISIBLE);
                    layoutUnit.setVisibility(View.GONE);

                    request.setDistrictName("2");
                    tvUnit.setText("");
                    request.setHint("");
                    request.setSerial("");
                }
                break;
            case R.id.rb_unit:
                if (checked) {
                    layoutBuilding.setVisibility(View.VISIBLE);
                    layoutUnit.setVisibility(View.VISIBLE);
                    request.setDistrictName("3");
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_channel, R.id.layout_device_type, R.id.choose_install_type, R.id.layout_building, R.id.layout_unit, R.id.iv_door, R.id.btn_submit, R.id.iv_location})
    public void onViewClicked(View view) {
        // ClickUtils.isFastClick adds its own guard on top of the debouncing listener; when it
        // reports true, the tap is ignored entirely.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_channel:
                // The list is rebuilt on every tap with two fixed entries whose values are "1" and
                // "2"; the chosen value goes into the request's quota and its label into
                // tvChannel.
                List<MultiItemEntity> items = new ArrayList<>();
                items.add(new MultiItemEntity("1", "通道1"));
                items.add(new MultiItemEntity("2", "通道2"));
                if (channelDialog == null) {
                    channelDialog = new CommonSingleChooseDialog(this);
                }
                channelDialog.showItems(items, "门禁机类型");
                channelDialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onSelect(String value, String text) {
                        request.setQuota(value);
                        tvChannel.setText(text);
                    }
                });
                channelDialog.show();
                break;
            case R.id.layout_building:
                Intent intent1 = new Intent(this, ChooseBuildingActivity.class);
                startActivity(intent1);
                break;
            case R.id.layout_unit:
                // A unit can only be picked once a building id is in the request's email field;
                // that id is passed as the buildingId extra.
                if (!StringUtils.isEmptyString(request.getEmail())) {
                    Intent intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", request.getEmail());
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.iv_door:
                //打开图库
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        imagePath = path;
                        Glide.with(DoorDeviceEditActivity.this).load(imagePath).error(R.drawable.ic_default).into(ivDoor);
                    }
                }, 75);
                break;
            case R.id.iv_location:
                // Only the granted callback is overridden, so locating starts only after
                // permission is given.
                requestLocation(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        startLocating();
                    }
                }, "请打开位置权限以获取经纬度");
                break;
            case R.id.btn_submit:
                // The name replaces areaCode only when it is not blank, so clearing the field
                // sends the name that was loaded.
                if (!StringUtils.isEmptyString(etDeviceName.getText().toString().trim())) {
                    request.setAreaCode(etDeviceName.getText().toString().trim());
                }
                // Level 2 needs a building id and level 3 needs a unit id; level 1 or an empty
                // level passes with no check.
                if (!StringUtils.isEmptyString(request.getDistrictName())) {
                    if (request.getDistrictName().equals("2")) {
                        if (StringUtils.isEmptyString(request.getEmail())) {
                            ToastUtils.showLong("请选择楼栋");
                            return;
                        }
                    } else if (request.getDistrictName().equals("3")) {
                        if (StringUtils.isEmptyString(request.getHint())) {
                            ToastUtils.showLong("请选择单元");
                            return;
                        }
                    }
                }
                if (!StringUtils.isEmptyString(imagePath)) {
                    request.setAvatarFile(new File(imagePath));
                }

                request.setAddress(etMac.getText().toString().trim());
                showWaitDialog();
                // The three doorType values each send the same request to a different update call
                // and share the same success handling; any other value sends nothing.
                if (doorType.equals("2")) {
                    ManageApi.updateAioFaceDevice(request, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dismissDialogs();
                        }

                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // The picked file is deleted only after success, so a failed submit
                            // leaves it in place and a retry attaches the same file.
                            if (imagePath != null) {
                                FileUtils.deleteFile(imagePath);
                            }
                            ToastUtils.showLong("修改成功");
                            // The two flags are set before finish so the device list and detail
                            // screens can refresh with the new data.
                            RefreshNotifier.setDeviceListChanged(true);
                            RefreshNotifier.setDeviceDetailChanged(true);
                            finish();
                        }
                    });
                } else if (doorType.equals("3")) {
                    ManageApi.updateDoor(request, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dismissDialogs();
                        }

                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            if (imagePath != null) {
                                FileUtils.deleteFile(imagePath);
                            }
                            ToastUtils.showLong("修改成功");
                            RefreshNotifier.setDeviceListChanged(true);
                            RefreshNotifier.setDeviceDetailChanged(true);
                            finish();
                        }
                    });
                } else if (doorType.equals("8")) {
                    ManageApi.updateEhomeDevice(request, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dismissDialogs();
                        }

                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            if (imagePath != null) {
                                FileUtils.deleteFile(imagePath);
                            }
                            ToastUtils.showLong("修改成功");
                            RefreshNotifier.setDeviceListChanged(true);
                            RefreshNotifier.setDeviceDetailChanged(true);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * The listener is stored in the inherited locationListener field before updates start; results
     * then arrive in onLocationChanged.
     */
    private void startLocating() {
        locationListener = new AddressLocationListener();
        startLocationUpdates();
    }

    /**
     * Turns the first location fix into coordinates and a place name, writing them into the
     * request and into tvAddress.
     */
    private class AddressLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(final Location location) {
            // The list starts empty, so an IOException from the geocoder leaves nothing to loop
            // over; up to 10 candidates are requested, and a null result returns early.
            List<Address> addList = new ArrayList<>();
            Geocoder geocoder = new Geocoder(context);
            try {
                addList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList == null) {
                return;
            }
            for (Address add : addList) {
                String addressName = add.getFeatureName();
                // The name falls back from feature name to the first address line, then the
                // locality, then the literal "未知". So addressName is never empty, and the stop
                // test below depends only on the coordinates.
                if (StringUtils.isEmptyString(addressName)) {
                    if (!StringUtils.isEmptyString(add.getAddressLine(0))) {
                        addressName = add.getAddressLine(0);
                    } else {
                        if (!StringUtils.isEmptyString(add.getLocality())) {
                            addressName = add.getLocality();
                        } else {
                            addressName = "未知";
                        }
                    }
                }
                final String addressText = add.getLongitude() + "," + add.getLatitude();

                Log.e("TAG", addressText);

                // Every address visited overwrites price, amount and mobile. If the first address
                // has a negative latitude and the second has both coordinates positive, the second
                // one's values are kept; if none qualifies, the last one wins.
                request.setPrice(add.getLongitude() + "");
                request.setAmount(add.getLatitude() + "");
                request.setMobile(addressName);
                // Final copies are needed so the anonymous classes below can capture the values.
                final String addressName1 = addressName;
                new Thread() {
                    @Override
                    public void run() {
                        // The text change is posted to the UI thread, since views may only be
                        // touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(addressText + "\n" + addressName1);
                            }
                        });
                    }
                }.start();
                // Calling this on the first pass through the loop means a single fix fills the
                // form and no later fix overwrites it.
                stopLocationUpdates();
                // stop at the first address with a name and positive coordinates
                if (!StringUtils.isEmptyString(addressName) && add.getLatitude() > 0.0 && add.getLongitude() > 0.0) {
                    break;
                }
            }
        }

        /**
         * These callbacks are required by LocationListener; status and provider changes are
         * ignored.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
