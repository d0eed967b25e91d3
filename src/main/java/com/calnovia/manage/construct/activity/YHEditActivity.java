/*
 * Lets the user edit an existing access-control device. The device bean passed in the intent is
 * copied into a DeviceRequest, and the form is filled from it. Later user actions overwrite parts
 * of that one shared request: building and unit events, the device-type dialog, a picked gallery
 * image and a location fix. Confirm then sends the request through ManageApi.updateDoor. On
 * success, the activity deletes the picked image file, flags list and detail screens for refresh,
 * and finishes. EventBus registration in onCreate is paired with unregistration in onDestroy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.widget.CommonSingleChooseDialog;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YHEditActivity extends BaseLocationActivity {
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
    @Bind(R.id.layout_building)
    LinearLayout layoutBuilding;
    @Bind(R.id.layout_unit)
    LinearLayout layoutUnit;
    @Bind(R.id.iv_door)
    ImageView ivDoor;
    @Bind(R.id.iv_add_door)
    ImageView ivAddDoor;
    @Bind(R.id.layout_device_type)
    LinearLayout layoutDeviceType;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_channel)
    TextView tvChannel;
    @Bind(R.id.layout_channel)
    LinearLayout layoutChannel;
    @Bind(R.id.layout_mac)
    LinearLayout layoutMac;
    @Bind(R.id.et_mac)
    EditText etMac;

    /**
     * Accumulates every edit until confirm; its setters carry device data under their own names,
     * e.g. setEmail/setFax hold the building id/name and setHint/setSerial the unit id/name.
     */
    private DeviceRequest request = new DeviceRequest();
    /**
     * Comes from the "commBean" intent extra and stays null if that extra is absent.
     */
    private DoorDeviceListResult.DoorDeviceBean deviceBean;
    private String doorType;//门禁类型
    /**
     * Created on the first device-type click and reused for later openings.
     */
    private CommonSingleChooseDialog deviceTypeDialog;
    /**
     * Holds the local path of the picked image; it stays null until a gallery pick, and the file
     * is deleted after a successful update.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhedit);
        // Binding must precede showDeviceInfo, which writes to the bound views.
        ButterKnife.bind(this);
        // Registration lets the @Subscribe methods below receive building and unit events until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        doorType = DoorTypeEnum.VILLAGE_DOOR.getIntType() + "";
        showDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        tvBuilding.setText(event.getBuilding().getName());
        request.setEmail(event.getBuilding().getId());
        request.setFax(event.getBuilding().getName());
        tvUnit.setText("");
        request.setHint(null);
        request.setSerial(null);
    }

    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        tvUnit.setText(event.getUnit().getName());
        request.setHint(event.getUnit().getId());
        request.setSerial(event.getUnit().getName());
    }

    /**
     * Seeds the request with every field of the bean so the update resends unchanged values, then
     * fills the form; nothing happens when the bean is null.
     */
    private void showDeviceInfo() {
        initTitleBar(R.drawable.arrow_back, "门禁机信息", "");
        chooseInstallType.setEnabled(false);
        if (deviceBean != null) {
            request.setAccountName(deviceBean.getId());//ID
            request.setCityName(deviceBean.getSerial());//序列号
            request.setFlag(deviceBean.getStyle());
            request.setQuota(deviceBean.getChanNo());//通道号

            request.setAreaCode(deviceBean.getName());
            request.setMobile(deviceBean.getAddress());
            request.setPrice(deviceBean.getLongitude());
            request.setAmount(deviceBean.getLatitude());
            request.setRemark(deviceBean.getVillageId());//小区ID
            request.setTitle(deviceBean.getOpenType());
            request.setWidth(deviceBean.getDoorType());
            request.setDistrictName(deviceBean.getType());
            request.setEmail(deviceBean.getBuildingId());
            request.setZone(deviceBean.getImage());
            request.setHint(deviceBean.getUnitId());
            request.setNotes(deviceBean.getBluetoothName());
            request.setOrderNo(deviceBean.getSignalInt());
            request.setRank(deviceBean.getIsLightBox());
            request.setVersion(deviceBean.getCode());
            request.setUnit(deviceBean.getEquipCode());
            // Only style "1" reads isLightBox for its label: "1" gives 广告灯箱, "2" gives 卷帘门,
            // anything else gives 云盒; the channel row is hidden.
            if ("1".equals(deviceBean.getStyle())) {
                if ("1".equals(deviceBean.getIsLightBox())) {//1,代表 广告灯箱
                    tvDeviceType.setText("广告灯箱");
                } else if ("2".equals(deviceBean.getIsLightBox())) {//2,代表 卷帘门
                    tvDeviceType.setText("卷帘门");
                } else {//其余-代表 云盒
                    tvDeviceType.setText("云盒");
                }
                layoutChannel.setVisibility(View.GONE);
            } else if ("2".equals(deviceBean.getStyle())) {
                tvDeviceType.setText("云盒");
                layoutChannel.setVisibility(View.VISIBLE);
                tvChannel.setText("通道" + deviceBean.getChanNo());
            } else if ("5".equals(deviceBean.getStyle())) {
                tvDeviceType.setText("云盒");
                layoutChannel.setVisibility(View.VISIBLE);
                tvChannel.setText("通道" + deviceBean.getChanNo());
            }
            tvDeviceCode.setText(deviceBean.getSerial());
            ivMore.setVisibility(View.VISIBLE);
            layoutDeviceType.setEnabled(true);
            layoutMac.setVisibility(View.GONE);
            etDeviceName.setText(deviceBean.getName());
            request.setDistrictName(deviceBean.getType());
            etMac.setText(deviceBean.getMacAddress());
            // A null type becomes "" because switching on a null String throws; unknown values
            // check no radio button and leave both layouts as they were.
            switch (deviceBean.getType() == null ? "" : deviceBean.getType()) {
                case "1"://小区
                    rbVillage.setChecked(true);
                    layoutBuilding.setVisibility(View.GONE);
                    layoutUnit.setVisibility(View.GONE);
                    break;
                case "2"://楼栋
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    request.setEmail(deviceBean.getBuildingId());
                    request.setFax(deviceBean.getBuildingName());
                    layoutBuilding.setVisibility(View.VISIBLE);
                    layoutUnit.setVisibility(View.GONE);
                    break;
                // Unit-level devices also carry their building, so both rows are shown and both
                // id/name pairs are reloaded into the request.
                case "3"://单元 楼栋、单元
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
            // The address line shows only when longitude, latitude and address are all non-null,
            // e.g. "113.9,22.5" plus "\n" and the address; an empty address drops the newline.
            if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null &&
                    deviceBean.getAddress() != null) {
                tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() +
                        (StringUtils.isEmptyString(deviceBean.getAddress()) ? "" : "\n" + deviceBean.getAddress()));
            }
            // A stored image is loaded from its URL with a fallback drawable on error, and only
            // then is ivAddDoor shown; otherwise a placeholder is set.
            if (!StringUtils.isEmptyString(deviceBean.getImage())) {
                ivAddDoor.setVisibility(View.VISIBLE);
                Glide.with(this).load(deviceBean.getImage()).error(R.drawable.search_no_thumb).into(ivDoor);
            } else {
                ivDoor.setImageResource(R.drawable.ic_iv_door);
            }
        }
    }

    @OnClick({R.id.bt_location, R.id.layout_device_type, R.id.iv_door, R.id.btn_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_location:
                // Locating starts only from onGranted, so the location listener is not installed
                // without permission.
                requestLocationPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        startLocating();
                    }
                }, "请打开位置权限以获取经纬度");
                break;
            case R.id.layout_device_type:
                // Only style "1" offers the type dialog; for other styles this click does nothing.
                if ("1".equals(deviceBean.getStyle())) {
                    List<MultiItemEntity> list = new ArrayList<>();
                    list.add(new MultiItemEntity("1", "云盒"));
                    list.add(new MultiItemEntity("2", "广告灯箱"));
                    list.add(new MultiItemEntity("3", "卷帘门"));

                    if (deviceTypeDialog == null)
                        deviceTypeDialog = new CommonSingleChooseDialog(this);
                    deviceTypeDialog.showItems(list, "选择门禁机类型");
                    // Each opening installs a fresh listener on the reused dialog, replacing the
                    // previous one.
                    deviceTypeDialog.setListener(new ReasonSelectListener() {
                        @Override
                        public void onSelected(String type, String name) {
                            // Maps the dialog key to the isLightBox value that showDeviceInfo
                            // reads back, e.g. picking 卷帘门 (key "3") stores rank "2", which
                            // redisplays as 卷帘门.
                            if ("1".equals(type)) {
                                request.setRank("0");
                            } else if ("2".equals(type)) {
                                request.setRank("1");
                            } else {
                                request.setRank("2");
                            }
                            tvDeviceType.setText(name);
                        }
                    });
                    deviceTypeDialog.show();
                }
                break;
            case R.id.iv_door:
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        // The path is kept for upload on confirm, and the preview loads from it
                        // immediately.
                        imagePath = path;
                        Glide.with(YHEditActivity.this).load(imagePath).error(R.drawable.search_no_thumb).into(ivDoor);
                    }
                }, 75);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                // A blank name keeps the original name copied from the bean, not an empty one.
                if (!StringUtils.isEmptyString(etDeviceName.getText().toString().trim())) {
                    request.setAreaCode(etDeviceName.getText().toString().trim());
                }
                // The file is attached only when a new image was picked, so the request otherwise
                // carries just the existing image value from the bean.
                if (!StringUtils.isEmptyString(imagePath)) {
                    request.setAvatarFile(new File(imagePath));
                }
                // The MAC address is always overwritten, even with an empty string.
                request.setMacAddress(etMac.getText().toString().trim());
                showWaitDialog();
                ManageApi.updateDoor(request, new ResultCallback<String>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The uploaded image file is deleted, and both refresh flags are set so
                        // other screens reload the edited device.
                        if (null != imagePath) {
                            FileUtils.deleteFile(imagePath);
                        }
                        ToastUtils.showLong("修改成功");
                        RefreshNotifier.setListNeedRefresh(true);
                        RefreshNotifier.setDetailNeedRefresh(true);
                        finish();
                    }
                });
                break;
        }
    }

    private void startLocating() {
        // The listener must be assigned before startLocationUpdates, which uses the inherited
        // locationListener.
        locationListener = new AddressListener();
        startLocationUpdates();
    }

    /**
     * 定位返回
     */
    private class AddressListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            List<Address> list = new ArrayList<>();
            Geocoder geocoder = new Geocoder(context);
            try {
                list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (list == null) {
                return;
            }
            for (Address ad : list) {
                // The label falls back from feature name to the first address line to locality to
                // "未知", so it is never empty.
                final String address = StringUtils.isEmptyString(ad.getFeatureName()) ? (!StringUtils.isEmptyString(ad.getAddressLine(0)) ?
                        ad.getAddressLine(0) : !StringUtils.isEmptyString(ad.getLocality()) ? ad.getLocality() : "未知")
                        : ad.getFeatureName();
                final String coordinates = ad.getLongitude() + "," + ad.getLatitude();
                Log.e("TAG", coordinates);
                // Coordinates come from the geocoded address, not from the raw fix, and each
                // iteration overwrites the previous one in the request.
                request.setPrice(ad.getLongitude() + "");
                request.setAmount(ad.getLatitude() + "");
                request.setMobile(address);
                new Thread() {
                    @Override
                    public void run() {
                        // The label update is posted to the UI thread because views must be
                        // touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates + "\n" + address);
                            }
                        });
                    }
                }.start();
                // Updates stop after the first result is processed, even if the loop continues.
                stopLocationUpdates();
                // Because the label is never empty, the loop stops at the first result with
                // positive latitude and longitude; otherwise it keeps overwriting with later
                // results.
                if (!StringUtils.isEmptyString(address) && ad.getLatitude() > 0 && ad.getLongitude() > 0)
                    break;
            }
        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
