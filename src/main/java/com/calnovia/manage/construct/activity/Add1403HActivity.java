/*
 * Collects a door-access device's name, serial, MAC, install scope (community, building or unit),
 * location and one door photo, then submits them with ManageApi.addFaceDevice2. onCreate reads the
 * intent extras and binds views before initView, which creates the shared DeviceRequest and, for
 * an existing device, prefills it and locks the scope controls. Picker screens send back building
 * and unit choices as EventBus events. A QR scan returns the serial through request code 5, and
 * AddressLocationListener geocodes the position. Each path writes into deviceRequest's generic
 * setters: amount, price and mobile hold longitude, latitude and address; email and hint hold
 * building and unit ids; districtName holds scope "1", "2" or "3".
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:添加1403（H、ISC）
 */
public class Add1403HActivity extends BaseLocationActivity {

    @Bind(R.id.et_doorDeviceName)
    EditText etDoorDeviceName;
    @Bind(R.id.et_door_device_code)
    EditText etDoorDeviceCode;
    @Bind(R.id.et_mac)
    EditText etMac;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.layout_img)
    LinearLayout layoutIdImg;

    /**
     * Tile appended to layoutIdImg that opens the gallery. addPhotoThumb hides it while any
     * thumbnail is shown, so only one photo can be picked through it at a time.
     */
    private ImageView addPhotoView;
    private List<ImagePathItem> photoList = new ArrayList<>();
    private int thumbSize;
    private int addPhotoSize;
    /**
     * Path submitted as the avatar file. It is set when a photo is picked, cleared when that
     * thumbnail is removed, and required before submission.
     */
    private String photoPath;
    @Bind(R.id.layout_choose_building)
    LinearLayout layoutChooseBuilding;
    @Bind(R.id.layout_choose_unit)
    LinearLayout layoutChooseUnit;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_add_title)
    TextView tvAddTitle;
    /**
     * Created in initView, so the event handlers and click handlers rely on initView having
     * already run.
     */
    private DeviceRequest deviceRequest;
    @Bind(R.id.rb_village)
    RadioButton rbVillage;
    @Bind(R.id.rb_building)
    RadioButton rbBuilding;
    @Bind(R.id.rb_unit)
    RadioButton rbUnit;

    /**
     * The value "0" means no existing device. Any other value, including a missing extra, makes
     * onCreate read the "commBean" extra into deviceBean.
     */
    private String addType;
    private String deviceId;
    private String deviceCode;
    private DoorDeviceListResult.DoorDeviceBean deviceBean;

    /**
     * Once permission is granted, a new AddressLocationListener is placed in the inherited
     * locationListener field before startLocation is called.
     */
    private void requestLocationPermission() {
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new AddressLocationListener();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }

    /**
     * Needs addType, deviceId, deviceCode and deviceBean from onCreate, and views bound by
     * ButterKnife.
     */
    protected void initView() {
        initTitleBar(R.drawable.ic_back, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        tvAddTitle.setText("新增" + "1403-H(ISC)");

        deviceRequest = new DeviceRequest();
        deviceRequest.setRemark(AppPrefs.getVillageId());
        deviceRequest.setResult(addType, deviceId, deviceCode);

        if (deviceBean != null) {
            etDoorDeviceName.setText(deviceBean.getName());

            // The address line appears only when all three values are non-null. For example,
            // longitude 120.1, latitude 30.2 and address "Gate A" show "120.1,30.2\nGate A". An
            // empty address shows only "120.1,30.2".
            if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null && deviceBean.getAddress() != null) {
                tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() + (!StringUtils.isEmptyString(deviceBean.getAddress()) ? ("\n" + deviceBean.getAddress()) : ""));
            }

            // Copied into the request even when null, so a later location fix overwrites these
            // values and a missing one stays null.
            deviceRequest.setAmount(deviceBean.getLongitude());
            deviceRequest.setPrice(deviceBean.getLatitude());
            deviceRequest.setMobile(deviceBean.getAddress());
            deviceRequest.setAreaCode(deviceBean.getName());
            deviceRequest.setDistrictName(deviceBean.getType());

            // Because ButterKnife was bound before initView, setChecked fires onRadioCheck, which
            // repeats the visibility and districtName setting done here. A type other than "1",
            // "2" or "3" leaves no radio checked.
            switch (deviceBean.getType()) {
                case "1"://小区
                    rbVillage.setChecked(true);

                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "2"://楼栋
                    rbBuilding.setChecked(true);

                    tvBuilding.setText(deviceBean.getBuildingName());
                    deviceRequest.setEmail(deviceBean.getBuildingId());

                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "3"://单元
                    rbUnit.setChecked(true);

                    tvBuilding.setText(deviceBean.getBuildingName());
                    tvUnit.setText(deviceBean.getUnitName());
                    deviceRequest.setEmail(deviceBean.getBuildingId());
                    deviceRequest.setHint(deviceBean.getUnitId());

                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    break;
            }

            // Disabled only after setChecked has run, so the listeners still applied the stored
            // scope, and the existing device's placement cannot be changed.
            rbVillage.setEnabled(false);
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);
            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }

        // Thumbnails and the add tile both use the same dimension, so they line up in the row.
        thumbSize = getResources().getDimensionPixelOffset(R.dimen._50sdp);

        addPhotoSize = getResources().getDimensionPixelOffset(R.dimen._50sdp);
        addPhotoView = new ImageView(this);
        addPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
        addPhotoView.setImageResource(R.drawable.search_add_img);
        addPhotoView.setLayoutParams(new LinearLayout.LayoutParams(addPhotoSize, addPhotoSize));
        // The add tile is appended, and addPhotoThumb inserts thumbnails at index 0, so the tile
        // stays at the end.
        layoutIdImg.addView(addPhotoView);
        addPhotoView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The compressed image's path becomes photoPath and gets a thumbnail; 75 is passed
                // through to the base class unchanged.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        photoPath = path;
                        addPhotoThumb(path);
                    }
                }, 75);
            }
        });
    }

    /**
     * Request code 5 is the QR scan started from iv_scan, and its result is read without checking
     * resultCode. result_type 1 puts the decoded text into the serial field, type 2 shows a
     * parse-error toast, and any other type is ignored. The code 4 branch takes no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data != null) {

            }
        } else if (requestCode == 5) {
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

    /**
     * Views are bound before initView because it writes to them. The extras are read before
     * initView because it uses deviceBean and the ids. Registering with EventBus here lets
     * building and unit picks arrive while the pickers are open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construct_add_1403_h);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        addType = getIntent().getStringExtra("addType");
        if (!"0".equals(addType)) {
            deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
            deviceId = deviceBean.getId();
            deviceCode = deviceBean.getDoorType();
        }

        initView();
    }

    /**
     * Unregisters the subscriber so events after destruction do not reach these views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the building id in email and its name in fax, then clears the unit text, id and name.
     * This stops a unit from the previous building from passing the scope "3" check at submission.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        tvBuilding.setText(event.getBuilding().getName());
        deviceRequest.setEmail(event.getBuilding().getId());
        deviceRequest.setFax(event.getBuilding().getName());
        tvUnit.setText("");
        deviceRequest.setHint(null);
        deviceRequest.setSerial(null);
    }

    /**
     * Only the newly checked button acts; unchecked events do nothing. Switching back to village
     * keeps any earlier building or unit values in deviceRequest, but districtName decides which
     * of them is validated.
     */
    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_village:
                if (isChecked) {

                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);

                    deviceRequest.setDistrictName("1");
                }
                break;
            case R.id.rb_building:
                if (isChecked) {

                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);

                    deviceRequest.setDistrictName("2");
                }
                break;
            case R.id.rb_unit:
                if (isChecked) {

                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);

                    deviceRequest.setDistrictName("3");
                }
                break;
        }
    }

    @OnClick({R.id.layout_mp, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_add, R.id.iv_scan})
    public void onViewClicked(View view) {
        // The fast-click guard applies to every case below, including submission, so a quick
        // double tap cannot send two requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        Intent intent;

        switch (view.getId()) {
            case R.id.layout_mp:
                requestLocationPermission();
                break;
            case R.id.layout_choose_building:
                intent = new Intent(this, ChooseBuildingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_choose_unit:
                // The unit picker needs the chosen building's id as the "buildingId" extra, so it
                // opens only after a building has been picked or prefilled.
                if (!StringUtils.isEmptyString(deviceRequest.getEmail())) {
                    intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", deviceRequest.getEmail());
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.iv_scan:
                // The scanner opens only after camera permission is granted. Request code 5 links
                // its result to onActivityResult.
                requestCamera(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent scanIntent = new Intent(Add1403HActivity.this, CaptureActivity.class);
                        startActivityForResult(scanIntent, 5);
                    }
                }, "获取权限失败，无法扫描");
                break;
            case R.id.btn_add:
                // Name, serial and MAC are copied into the request before validation, so they are
                // updated even when a check fails. The MAC is never checked and may be empty.
                deviceRequest.setAreaCode(etDoorDeviceName.getText().toString().trim());
                deviceRequest.setUnit(etDoorDeviceCode.getText().toString().trim());
                deviceRequest.setAddress(etMac.getText().toString().trim());

                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }

                if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }

                // Checks run in this order: name, serial, scope, then the building for scope "2"
                // or the unit for scope "3", then the photo. Scope "1" needs neither building nor
                // unit. Location is not required.
                if (StringUtils.isEmptyString(deviceRequest.getDistrictName())) {
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }

                if (deviceRequest.getDistrictName().equals("2")) {
                    if (StringUtils.isEmptyString(deviceRequest.getEmail())) {
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                } else if (deviceRequest.getDistrictName().equals("3")) {
                    if (StringUtils.isEmptyString(deviceRequest.getHint())) {
                        ToastUtils.showLong("请选择单元");
                        return;
                    }
                }

                if (StringUtils.isEmptyString(photoPath)) {
                    ToastUtils.showLong("请选择门照片");
                    return;
                }
                deviceRequest.setAvatarFile(new File(photoPath));

                // The wait dialog is closed in onFinish, which the callback runs whether or not
                // the request succeeds.
                showWaitDialog();
                //添加设备
                ManageApi.addFaceDevice2(deviceRequest, new ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommResult> baseResponse) {
                        FileUtils.deleteFile(photoPath);
                        ToastUtils.showLong("添加成功");
                        RefreshNotifier.notifyRefresh(true);
                        App.getInstance().finishSecondaryActivities();

                        finish();
                    }
                });
                break;
        }
    }

    /**
     * A path already in photoList is skipped, but the add-tile visibility is still recomputed.
     * Thumbnails are decoded at a width of screenWidth / 8; for example, a 1080-pixel screen gives
     * 135.
     */
    private void addPhotoThumb(String path) {
        if (!photoList.contains(new ImagePathItem(path))) {
            final Bitmap thumb = BitmapUtils.decodeThumbnail(path, AppConfig.screenWidth / 8);
            photoList.add(new ImagePathItem(path, thumb));

            final View itemView = getLayoutInflater().inflate(R.layout.item_photo, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            ImageView photo = (ImageView) itemView.findViewById(R.id.photo);
            ImageView remove = (ImageView) itemView.findViewById(R.id.remove);

            remove.setTag(path);
            photo.setImageBitmap(thumb);
            layoutIdImg.addView(itemView, 0);

            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the path from the view's tag rather than from the enclosing parameter,
                    // so it matches the thumbnail being removed.
                    String path = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    photoList.remove(new ImagePathItem(path));
                    if (path != null && path.equals(photoPath)) {
                        photoPath = null;
                    }
                    // Recycles the bitmap only after its view has been removed, so nothing still
                    // draws it.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }

                    if (photoList.size() < 1) {
                        addPhotoView.setVisibility(View.VISIBLE);
                    } else {
                        addPhotoView.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (photoList.size() < 1) {
            addPhotoView.setVisibility(View.VISIBLE);
        } else {
            addPhotoView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the unit id in hint, which submission checks for scope "3", and its name in serial.
     */
    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        tvUnit.setText(event.getUnit().getName());
        deviceRequest.setHint(event.getUnit().getId());
        deviceRequest.setSerial(event.getUnit().getName());
    }

    /**
     * Reverse-geocodes each location fix and writes the coordinates and a place label into
     * deviceRequest and tvAddress.
     */
    private class AddressLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            List<Address> addList = new ArrayList<>();
            Geocoder ge = new Geocoder(context);

            try {
                // Asks for up to 10 addresses. An IOException leaves the empty list, so the loop
                // does nothing. A null result returns before the loop.
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addList == null) {
                return;
            }

            for (Address ad : addList) {
                String countryName = ad.getFeatureName();
                // The label falls back from feature name to the first address line, then to
                // locality, then to "未知", so it is never empty after this block.
                if (StringUtils.isEmptyString(countryName)) {
                    if (!StringUtils.isEmptyString(ad.getAddressLine(0))) {
                        countryName = ad.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(ad.getLocality())) {
                        countryName = ad.getLocality();
                    } else {
                        countryName = "未知";
                    }
                }

                final String info = ad.getLongitude() + "," + ad.getLatitude();
                Log.e("TAG", info);
                deviceRequest.setAmount(ad.getLongitude() + "");
                deviceRequest.setPrice(ad.getLatitude() + "");
                deviceRequest.setMobile(countryName);

                final String label = countryName;
                // Posts the update to the UI thread because tvAddress is a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAddress.setText(info + "\n" + label);
                    }
                });

                // Each address visited overwrites the request and the text and stops location
                // again. The loop ends at the first address whose latitude and longitude are both
                // above 0. If none qualifies, the last address's values remain.
                stopLocation();
                if (!StringUtils.isEmptyString(countryName) && ad.getLatitude() > 0 && ad.getLongitude() > 0) {
                    break;
                }
            }
        }

        /**
         * The provider callbacks only print a message and do not change any state.
         */
        @Override
        public void onProviderDisabled(String provider) {
            System.out.println("onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            System.out.println("onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            System.out.println("onStatusChanged");
        }
    }
}
