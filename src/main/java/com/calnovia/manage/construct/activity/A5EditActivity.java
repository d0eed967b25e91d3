/*
 * Edits an existing 1403-A5 door device. The device passed in the intent under "commBean" fills
 * the form, and the user may rename it, pick a new photo from the gallery and take a fresh
 * location fix. The confirm button sends the name, address, coordinates and optional image to
 * ManageApi.updateDevice. The address, longitude and latitude fields are shared state:
 * fillDeviceInfo seeds them from the device, AddressResolver overwrites them when a fix is
 * geocoded, and the confirm branch reads whatever they hold at that moment. The install-type radio
 * buttons are shown but locked.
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
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class A5EditActivity extends BaseLocationActivity {

    /**
     * Local path of the gallery image picked in this session. It stays null until a picture is
     * chosen, and while null no file is uploaded.
     */
    private String imagePath;
    /**
     * Device being edited, read from the intent. fillDeviceInfo and the confirm branch both
     * dereference it, so onCreate must set it before either runs.
     */
    private DoorDeviceListResult.DoorDeviceBean deviceBean;

    @Bind(R.id.et_deviceName)
    EditText etDeviceName;
    @Bind(R.id.tv_deviceCode)
    TextView tvDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_deviceType)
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
    @Bind(R.id.bt_confirm)
    Button bt_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in the
        // current content.
        setContentView(R.layout.construction_activity_1403_a5_edit);
        ButterKnife.bind(this);

        // Read before fillDeviceInfo, which uses it to populate the form.
        deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");

        fillDeviceInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_location, R.id.choose_install_type, R.id.iv_door, R.id.btn_cancel, R.id.bt_confirm})
    public void onViewClicked(View v) {
        // Guards against rapid repeats on top of the debouncing listeners, so a double tap does
        // not start two uploads or two pickers.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_location:

                // Location is requested only after permission is granted. On denial the default
                // callback behaviour runs and the address label keeps its previous text.
                requestLocationPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // 请求定位
                        requestLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }
                }, "请打开位置权限以获取经纬度");

                break;
            case R.id.iv_door:
                // The callback receives the path of the picked image; the path is kept for upload
                // and previewed in ivDoor, with a placeholder shown while it loads.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        imagePath = path;
                        Glide.with(A5EditActivity.this).load(imagePath).placeholder(R.drawable.ms_default_consumer_pre).into(ivDoor);
                    }
                }, 75);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_confirm:

                // The name is trimmed before the empty check, and an empty name stops here before
                // any request is made.
                String name = etDeviceName.getText().toString().trim();
                if (StringUtils.isEmptyString(name)) {
                    ToastUtils.showLong("请输入门禁名称");
                    return;
                }

                File file = null;
                if (!StringUtils.isEmptyString(imagePath)) {
                    file = new File(imagePath);
                }

                // The button stays disabled until onFinish, so a second submit cannot start while
                // this request is pending.
                showWaitDialog();
                bt_confirm.setEnabled(false);
                // Coordinates are sent as strings built by concatenation, so a double of 116.4
                // becomes "116.4". If neither the device nor a fix supplied them, they are still
                // 0.0 and go out as "0.0".
                ManageApi.updateDevice(deviceBean.getId(), name, address, "" + longitude, "" + latitude, file, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> result) {
                        // After a successful upload the picked local file is deleted. The two
                        // flags tell other screens to reload the device list and device details
                        // before this screen closes.
                        if (imagePath != null) {
                            FileUtils.deleteFile(imagePath);
                        }
                        ToastUtils.showLong("修改成功");
                        RefreshNotifier.setRefreshDeviceList(true);
                        RefreshNotifier.setRefreshDeviceInfo(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                        bt_confirm.setEnabled(true);
                    }
                });

                break;
        }
    }

    /**
     * Shared between fillDeviceInfo, AddressResolver and the confirm branch. Each geocoded address
     * overwrites all three.
     */
    private double longitude;
    private double latitude;
    private String address;

    /**
     * Turns each location fix into a readable address via Geocoder. It stores the coordinates of
     * the resolved address, not those of the raw fix, for the next submit.
     */
    private class AddressResolver implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {

            // Starts as an empty list, so an IOException leaves nothing to iterate. A null return
            // from the geocoder ends the method.
            List<Address> result = new ArrayList<>();
            Geocoder geoCoder = new Geocoder(context);
            try {
                result = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result == null) {
                return;
            }
            String add = "";
            // For each candidate the name falls back from the feature name to the first address
            // line, then to the locality, then to a fixed placeholder.
            for (Address address : result) {
                add = address.getFeatureName();
                if (StringUtils.isEmptyString(add)) {
                    if (!StringUtils.isEmptyString(address.getAddressLine(0))) add = address.getAddressLine(0);
                    else if (!StringUtils.isEmptyString(address.getLocality())) add = address.getLocality();
                    else add = "未知";
                }
                final String coordinate = address.getLongitude() + "," + address.getLatitude();
                Log.e("TAG", coordinate);

                // The fields and the label are overwritten on every pass, so if no candidate meets
                // the stop test below, the last one examined wins.
                A5EditActivity.this.address = add;
                longitude = address.getLongitude();
                latitude = address.getLatitude();

                final String addressName = add;
                // The label update is posted back to the UI thread, since views may only be
                // changed there.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinate + "\n" + addressName);
                            }
                        });
                    }
                }.start();

                // stopLocation is called inside the loop, so it runs after the first candidate
                // whether or not the loop returns.
                stopLocation();
                // stop at the first address with a name and positive coordinates
                if ((!StringUtils.isEmptyString(add) && address.getLatitude() > 0) && address.getLongitude() > 0)
                    return;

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

    /**
     * The inherited locationListener field is set before startLocation is called, so the resolver
     * is in place when location starts.
     */
    private void requestLocation() {
        locationListener = new AddressResolver();
        startLocation();
    }

    /**
     * Populates the form from deviceBean. Type "1" hides the building and unit rows, "2" shows
     * only the building row, "3" shows both, and any other value leaves the layout defaults.
     */
    private void fillDeviceInfo() {
        initTitleBar(R.drawable.ic_back, "门禁机信息", "");

        tvDeviceCode.setText(deviceBean.getCode());
        tvDeviceType.setText("1403-A5");
        etDeviceName.setText(deviceBean.getName());
        switch (deviceBean.getType()) {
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
        }
        // Install type is display-only on this screen; the radio buttons are disabled whatever the
        // type.
        rbVillage.setEnabled(false);
        rbBuilding.setEnabled(false);
        rbUnit.setEnabled(false);

        // The stored location is shown and seeded only when all three values are present. For
        // example, longitude "116.4", latitude "39.9" and address "Gate A" give "116.4,39.9\nGate
        // A", while an empty address drops the second line.
        if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null && deviceBean.getAddress() != null) {

            tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() + (!StringUtils.isEmptyString(deviceBean.getAddress()) ? ("\n" + deviceBean.getAddress()) : ""));

            address = deviceBean.getAddress();
            // A coordinate that fails to parse leaves its field at the previous value, 0.0 if
            // nothing set it. Longitude can end up set while latitude is not.
            try {
                this.longitude = Double.valueOf(deviceBean.getLongitude());
                this. latitude = Double.valueOf(deviceBean.getLatitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ivAddDoor is made visible only when the device already has an image; otherwise ivDoor
        // shows the default device icon.
        if (!StringUtils.isEmptyString(deviceBean.getImage())) {
            ivAddDoor.setVisibility(View.VISIBLE);
            Glide.with(this).load(deviceBean.getImage()).placeholder(R.drawable.ms_default_consumer_pre).into(ivDoor);
        } else {
            ivDoor.setImageResource(R.drawable.construction_ic_door_device);
        }
    }

}
