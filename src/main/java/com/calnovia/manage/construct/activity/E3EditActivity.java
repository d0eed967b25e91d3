/*
 * Edits an existing device passed in as a serialized extra. onCreate fills the form from that
 * bean, and the user may rename the device, fetch a fresh location or pick a new photo; confirm
 * sends all of it in one update request. The fields address, longitude, latitude and doorImagePath
 * are the shared state. loadDeviceInfo seeds the first three from the bean, the location listener
 * overwrites them, the gallery callback sets the path, and the confirm branch reads all four. The
 * installation type is shown but locked, and the request does not carry it.
 */
package com.calnovia.manage.construct.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseLocationActivity, which supplies the locationListener field and the startLocation,
 * stopLocation and requestLocation calls used below.
 */
public class E3EditActivity extends BaseLocationActivity {

    @Bind(R.id.et_device_name)
    EditText etDeviceName;
    @Bind(R.id.tv_device_code)
    TextView tvDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_device_type)
    TextView tvDeviceType;
    @Bind(R.id.chooseInstallType)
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
    @Bind(R.id.bt_confirm)
    Button bt_confirm;

    /**
     * Read from the intent under the "commBean" key in onCreate. It is dereferenced without a
     * check in loadDeviceInfo and on confirm, so callers must supply it.
     */
    private DoorDeviceListResult.DoorDeviceBean deviceBean;
    /**
     * These three values are sent on confirm. They start from the bean only when all three of its
     * location fields are non-null; otherwise they keep their defaults of null and 0.0. Each
     * geocoded address then replaces them.
     */
    private String address;
    private double longitude ;
    private double latitude;
    /**
     * Path of the image picked from the gallery. It stays null until the user picks one, and in
     * that case confirm sends no file.
     */
    private String doorImagePath;

    /**
     * Installs a fresh GeocodeListener in the inherited locationListener field, then calls
     * startLocation. It runs only from the permission-granted callback of the location button.
     */
    private void startLocating() {
        locationListener = new GeocodeListener();
        startLocation();
    }

    /**
     * Turns a location fix into a text label using up to 10 geocoder results. It writes the chosen
     * address into the activity's address, longitude and latitude fields.
     */
    private class GeocodeListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Starts as an empty list, so an IOException from the geocoder leaves nothing to loop
            // over; a null result returns early below.
            List<Address> listAddress = new ArrayList<>();
            Geocoder geocoder = new Geocoder(mContext);
            try {
                listAddress = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listAddress == null) {
                return;
            }
            for (Address address : listAddress) {
                // The label falls back from the feature name to the first address line, then the
                // locality, then a fixed placeholder, so it is never empty after this block. For
                // example, an empty feature name with no address line but a locality yields the
                // locality.
                String label = address.getFeatureName();
                if (StringUtils.isEmptyString(label)) {
                    if (!StringUtils.isEmptyString(address.getAddressLine(0))) {
                        label = address.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(address.getLocality())) {
                        label = address.getLocality();
                    } else
                        label = "未知";
                }
                // The coordinates text puts longitude first, then latitude, e.g. "116.4,39.9".
                final String coordinates = address.getLongitude() + "," + address.getLatitude();
                Log.e("TAG", coordinates);
                // Every address visited overwrites the three fields that confirm sends.
                E3EditActivity.this.address = label;
                E3EditActivity.this.longitude = address.getLongitude();
                E3EditActivity.this.latitude = address.getLatitude();
                final String finalLabel = label;
                new Thread() {
                    @Override
                    public void run() {
                        // runOnUiThread is needed because the address TextView may only be changed
                        // on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates + "\n" + finalLabel);
                            }
                        });
                    }
                }.start();
                // Called on every pass, so location updates are asked to stop after the first
                // address whether or not the loop goes on.
                stopLocation();
                // Stop at the first named address with positive coordinates
                if (!StringUtils.isEmptyString(label) && address.getLatitude() > 0 && address.getLongitude() > 0) {
                    // Because the label is never empty here, this returns once both coordinates
                    // are above zero. Otherwise the next address overwrites the fields and the
                    // text, and the last one processed wins. For example, results at (-33.9, 18.4)
                    // then (39.9, 116.4) end on the second.
                    return;
                }
            }
        }

        /**
         * The remaining callbacks are empty, so provider and status changes do not affect the
         * form.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e3_edit);
        // bind must come after setContentView so the views exist, and before loadDeviceInfo, which
        // writes to them.
        ButterKnife.bind(this);
        deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        loadDeviceInfo();
    }

    private void loadDeviceInfo() {
        initTitleBar(R.drawable.icon_back, "门禁机信息", "");

        tvDeviceCode.setText(deviceBean.getCode());
        // The type label is always the name of one fixed enum entry; it is not read from the bean.
        tvDeviceType.setText(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_XM.getIntType()));
        etDeviceName.setText(deviceBean.getName());
        // A null type becomes "" because a switch on a null String would throw. Type 1 hides the
        // building and unit rows, 2 shows building only, and 3 shows both. Any other type checks
        // no radio button and leaves both rows as the layout defines them.
        switch (deviceBean.getType() == null ? "" : deviceBean.getType()) {
            case "1":
                rbVillage.setChecked(true);
                layoutBuilding.setVisibility(View.GONE);
                layoutUnit.setVisibility(View.GONE);
                break;
            case "2":
                rbBuilding.setChecked(true);
                tvBuilding.setText(deviceBean.getBuildingName());
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.GONE);
                break;
            case "3":
                rbUnit.setChecked(true);
                tvBuilding.setText(deviceBean.getBuildingName());
                tvUnit.setText(deviceBean.getUnitName());
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // All three radio buttons are disabled, so the installation type cannot be changed on this
        // screen.
        rbVillage.setEnabled(false);
        rbBuilding.setEnabled(false);
        rbUnit.setEnabled(false);
        // The address text and stored values are filled only when longitude, latitude and address
        // are all non-null. An empty address still shows the coordinates but adds no second line.
        if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null && deviceBean.getAddress() != null) {
            tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() +
                    (!StringUtils.isEmptyString(deviceBean.getAddress()) ? "\n" + deviceBean.getAddress() : ""));
            address = deviceBean.getAddress();
            // Coordinates arrive as strings and a parse failure is only printed. A value parsed
            // before the failure is kept: a valid longitude with a bad latitude keeps the
            // longitude, and latitude stays 0.0.
            try {
                longitude = Double.valueOf(deviceBean.getLongitude());
                latitude = Double.valueOf(deviceBean.getLatitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With an image URL, the current photo loads into ivDoor with a fallback drawable on
        // error, and ivAddDoor is shown. Otherwise ivDoor shows a placeholder and ivAddDoor keeps
        // its layout visibility.
        if (!StringUtils.isEmptyString(deviceBean.getImage())) {
            ivAddDoor.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(this).load(deviceBean.getImage()).error(R.drawable.mall_default_pic)).into(ivDoor);
        } else {
            ivDoor.setImageResource(R.drawable.tianjia);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_location, R.id.chooseInstallType, R.id.iv_door, R.id.btn_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any branch runs, on top of the binder's
        // debouncing.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_location:
                // Locating starts only once permission is granted; the string is the prompt passed
                // along with the request.
                requestLocation(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        startLocating();
                    }
                }, "请打开位置权限以获取经纬度");
                break;
            case R.id.iv_door:
                // The callback stores the picked image path and previews it at once in ivDoor,
                // with the same fallback drawable on error.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        doorImagePath = path;
                        ((RequestBuilder) Glide.with(E3EditActivity.this).load(doorImagePath).error(R.drawable.mall_default_pic)).into(ivDoor);
                    }
                }, 75);
                break;
            case R.id.bt_confirm:
                // Trimming makes a whitespace-only name count as empty, so it stops here with a
                // toast and no request.
                String name = etDeviceName.getText().toString().trim();
                if (StringUtils.isEmptyString(name)) {
                    ToastUtils.showLong("请输入门禁名称");
                    return;
                }
                // With no new photo the file stays null and the update carries no image.
                File file = null;
                if (!StringUtils.isEmptyString(doorImagePath)) {
                    file = new File(doorImagePath);
                }
                // The wait dialog and the disabled button keep a second submit from starting;
                // onFinish dismisses the dialog and enables the button again.
                showWaitDialog();
                bt_confirm.setEnabled(false);
                // Coordinates are sent as strings by concatenation, e.g. 116.4 becomes "116.4" and
                // an unset value becomes "0.0".
                ManageApi.updateDevice2(deviceBean.getId(), name, address, longitude + "", latitude + "", file, new HttpCallbacks.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Deletes the picked image file after a successful upload, and only when a
                        // photo was picked.
                        if (doorImagePath != null)
                            FileUtils.deleteFile(doorImagePath);
                        ToastUtils.showLong("修改成功");
                        // Raises both refresh flags before closing the screen.
                        RefreshNotifier.setDoorDeviceRefresh(true);
                        RefreshNotifier.setDoorListRefresh(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                        bt_confirm.setEnabled(true);
                    }
                });
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
