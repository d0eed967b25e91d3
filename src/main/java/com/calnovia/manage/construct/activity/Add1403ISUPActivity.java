/*
 * Lets the user add or edit a door device record for the village held in AppPrefs. onCreate reads
 * addType, and unless it is "0" it also reads a device bean from the intent. initViews then fills
 * the form and creates one DeviceRequest, the shared state every later step writes into: radio
 * choices set the install level, EventBus building and unit events set their ids, the location
 * listener sets the position and address, and a QR scan result fills the serial field. Submit
 * copies the text fields into that request, validates it, attaches the new photo or keeps the old
 * image URL, and sends it through ManageApi.addEhomeDevice.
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
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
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

public class Add1403ISUPActivity extends BaseLocationActivity {
    @Bind(R.id.et_door_device_name)
    EditText etDoorDeviceName;
    @Bind(R.id.et_door_device_code)
    EditText etDoorDeviceCode;
    @Bind(R.id.et_mac)
    EditText etMac;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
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
    @Bind(R.id.rb_village)
    RadioButton rbVillage;
    @Bind(R.id.rb_building)
    RadioButton rbBuilding;
    @Bind(R.id.rb_unit)
    RadioButton rbUnit;

    /**
     * contains and remove are called with new path-only ImagePathItem objects, so they match
     * stored entries only if ImagePathItem equality compares the path.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    private ImageView addPhotoView;
    /**
     * initViews reads both sizes from the same dimension, so thumbnails and the add button are
     * equal squares.
     */
    private int thumbnailSize;
    private int addPhotoSize;

    /**
     * Built once in initViews and filled over the screen's life, with its setters reused as slots.
     * remark holds the village id; longitude, amount and mobile hold longitude, latitude and
     * address. areaCode holds the name, version the serial and address the MAC. districtName holds
     * the install level "1", "2" or "3". email and fax hold the building id and name, hint and
     * serial the unit id and name. nickname holds "0" or "1", and deviceSn the existing image URL.
     */
    private DeviceRequest deviceAddRequest;

    private String selectedImagePath; // 新选择的图片路径
    private String existingImageUrl; // 已有的图片URL

    /**
     * Any value other than "0", including a missing extra, makes onCreate read a device bean from
     * the intent.
     */
    private String addType;//0为新增
    private String ownerKey;
    private String ownerCode;
    /**
     * Null only in add mode. When it is set, initViews prefills the form and locks the
     * install-level choice.
     */
    private DoorDeviceListResult.DoorDeviceBean deviceBean;

    /**
     * Shows one stored image, loaded through Glide with a default drawable on error, and hides the
     * add button. Its delete handler clears existingImageUrl, so a later submit without a new pick
     * sends a null deviceSn.
     */
    private void addThumbnailView(String imagePath) {
        final View itemView = getLayoutInflater().inflate(R.layout.comm_image_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
        itemView.setLayoutParams(params);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);
        ImageView deleteImageView = (ImageView) itemView.findViewById(R.id.delete);
        // The tag holds the path, but this delete handler works from the captured itemView
        // instead.
        deleteImageView.setTag(imagePath);

        com.bumptech.glide.Glide.with(this).load(imagePath).error(R.drawable.img_default).into(imageView);

        // Index 0 puts the thumbnail before the add button, which initViews appended last.
        layoutIdImg.addView(itemView, 0);

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutIdImg.removeView(itemView);
                addPhotoView.setVisibility(View.VISIBLE);
                existingImageUrl = null;
            }
        });

        // addPhotoView must already exist here; initViews creates it before it calls this method.
        addPhotoView.setVisibility(View.GONE);
    }

    /**
     * On grant, a fresh GeocodeLocationListener is stored in the inherited locationListener field
     * before startLocation is called.
     */
    private OnPermissionCallback locationPermissionCallback = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            locationListener = new GeocodeLocationListener();
            startLocation();
        }
    };

    /**
     * Reached only from a click on the address row. The string is the message shown with the
     * location permission request.
     */
    private void requestLocationPermission() {
        requestLocation(this, locationPermissionCallback, "请打开位置权限以获取经纬度");
    }

    /**
     * The order of steps matters. The request is created before the prefill writes into it,
     * addPhotoView is created after the prefill, and the stored image is shown last because
     * addThumbnailView hides that button.
     */
    protected void initViews() {
        initTitleBar(R.drawable.back_icon, "", "");

        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        // The title comes from DoorTypeEnum for the ehome device type, not from addType.
        tvAddTitle.setText(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_EHOME_DEVICE.getIntType()));

        deviceAddRequest = new DeviceRequest();
        deviceAddRequest.setRemark(AppPrefs.getVillageId());
        // In add mode ownerKey and ownerCode are still null here, because onCreate sets them only
        // for other addType values.
        deviceAddRequest.setResult(addType, ownerKey, ownerCode);

        if (deviceBean != null) {
            etDoorDeviceName.setText(deviceBean.getName());

            // The position line appears only when all three values are present, and the address is
            // appended on a second line only when it is non-empty. For example, longitude "120.1",
            // latitude "30.2" and address "Gate A" show "120.1,30.2" above "Gate A".
            if (deviceBean.getLongitude() != null && deviceBean.getLatitude() != null && deviceBean.getAddress() != null) {
                String location = deviceBean.getLongitude() + "," + deviceBean.getLatitude();
                if (!StringUtils.isEmptyString(deviceBean.getAddress())) {
                    location += "\n" + deviceBean.getAddress();
                }

                tvAddress.setText(location);
            }

            // These are copied even when null, so a submit that never relocates resends the stored
            // position and address.
            deviceAddRequest.setLongitude(deviceBean.getLongitude());
            deviceAddRequest.setAmount(deviceBean.getLatitude());
            deviceAddRequest.setMobile(deviceBean.getAddress());
            deviceAddRequest.setAreaCode(deviceBean.getName());
            deviceAddRequest.setSort(deviceBean.getSort());

            // setChecked also fires onRadioCheck through the bound listener, which sets the same
            // visibility and districtName. A type other than "1", "2" or "3" leaves no radio
            // button checked.
            deviceAddRequest.setDistrictName(deviceBean.getType());
            switch (deviceBean.getType()) {
                case "1":// 小区
                    rbVillage.setChecked(true);
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "2":// 楼栋
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    deviceAddRequest.setEmail(deviceBean.getBuildingId());
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "3":// 单元
                    rbUnit.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    tvUnit.setText(deviceBean.getUnitName());
                    deviceAddRequest.setEmail(deviceBean.getBuildingId());
                    deviceAddRequest.setHint(deviceBean.getUnitId());
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    break;
            }

            // In edit mode the level, building and unit are fixed. Disabled rows do not deliver
            // their clicks to onViewClicked.
            rbVillage.setEnabled(false);
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);
            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }


        thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.add_img_width);
        addPhotoSize = getResources().getDimensionPixelOffset(R.dimen.add_img_width);
        addPhotoView = new ImageView(this);
        addPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
        addPhotoView.setImageResource(R.drawable.add_photo);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(addPhotoSize, addPhotoSize);
        addPhotoView.setLayoutParams(params);
        // The add button is appended last; every thumbnail is later inserted at index 0, ahead of
        // it.
        layoutIdImg.addView(addPhotoView);

        addPhotoView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The returned path becomes selectedImagePath, which submit then uploads in place
                // of existingImageUrl.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        selectedImagePath = path;
                        addSelectedImage(path);
                    }
                }, 75);
            }
        });

        if (!StringUtils.isEmptyString(existingImageUrl)) {
            addThumbnailView(existingImageUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
        } else if (requestCode == 5) {
            if (null != data) {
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

        setContentView(R.layout.construct_activity_add_door_1403_lay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        addType = getIntent().getStringExtra("addType");
        if (!"0".equals(addType)) {
            deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
            // The id and door type feed setResult in initViews, so they must be set before
            // initViews runs.
            ownerKey = deviceBean.getId();
            ownerCode = deviceBean.getDoorType();

            // Kept for display and resent as deviceSn when no new photo is picked.
            existingImageUrl = deviceBean.getImage();
        }

        // This call must come after ButterKnife.bind, which fills the fields, and after the bean
        // is read.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BuildingEvent eventBus) {
        tvBuilding.setText(eventBus.getBuilding().getName());
        deviceAddRequest.setEmail(eventBus.getBuilding().getId());
        deviceAddRequest.setFax(eventBus.getBuilding().getName());
        tvUnit.setText("");
        deviceAddRequest.setHint(null);
        deviceAddRequest.setSerial(null);
    }

    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit, R.id.rb_master, R.id.rb_son})
    public void onRadioCheck(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.rb_village:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    deviceAddRequest.setDistrictName("1");
                }
                break;
            case R.id.rb_building:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    deviceAddRequest.setDistrictName("2");
                }
                break;
            case R.id.rb_unit:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    deviceAddRequest.setDistrictName("3");
                }
                break;
            // rb_master and rb_son have no field here. They only set the nickname slot to "0" or
            // "1".
            case R.id.rb_master:
                if (checked) {
                    deviceAddRequest.setNickname("0");
                }
                break;
            case R.id.rb_son:
                if (checked) {
                    deviceAddRequest.setNickname("1");
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UnitEvent eventBus) {
        tvUnit.setText(eventBus.getUnit().getName());
        deviceAddRequest.setHint(eventBus.getUnit().getId());
        deviceAddRequest.setSerial(eventBus.getUnit().getName());
    }

    @OnClick({R.id.iv_scan, R.id.layout_address, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_submit})
    public void onViewClicked(View view) {
        // A fast repeat click returns before any branch runs, on top of the binder's debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_scan:
                // The scanner starts only once camera permission is granted. Its result comes back
                // with code 5 to onActivityResult.
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Add1403ISUPActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 5);
                    }
                }, "获取权限失败，无法扫描");
                break;
            case R.id.layout_address:
                requestLocationPermission();
                break;
            case R.id.layout_choose_building:
                startActivity(new Intent(this, ChooseBuildingActivity.class));
                break;
            case R.id.layout_choose_unit:
                // A unit can be chosen only after a building id is in the email slot. That id is
                // passed to ChooseUnitActivity as the "buildingId" extra.
                if (!StringUtils.isEmptyString(deviceAddRequest.getEmail())) {
                    Intent intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", deviceAddRequest.getEmail());
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.btn_submit:
                // The fields are copied before validation, so they stay in the request even when
                // validation stops this submit.
                deviceAddRequest.setAreaCode(etDoorDeviceName.getText().toString().trim());
                deviceAddRequest.setVersion(etDoorDeviceCode.getText().toString().trim());
                deviceAddRequest.setAddress(etMac.getText().toString().trim());

                // Checks run in this order: name, serial, level, then building for level "2" and
                // unit for level "3". The first failure toasts and returns. For example, level "3"
                // with a building but no unit stops at the unit toast. The MAC is never checked.
                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }
                if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }
                if (StringUtils.isEmptyString(deviceAddRequest.getDistrictName())) {
                    ToastUtils.showLong("请选择安装类型");
                    return;
                } else {
                    if (deviceAddRequest.getDistrictName().equals("2") && StringUtils.isEmptyString(deviceAddRequest.getEmail())) {
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                    if (deviceAddRequest.getDistrictName().equals("3") && StringUtils.isEmptyString(deviceAddRequest.getHint())) {
                        ToastUtils.showLong("请选择单元");
                        return;
                    }
                }

                // A new photo wins and is attached as a file. Otherwise the old URL, which may be
                // null after a delete, is sent in deviceSn.
                if (StringUtils.isEmptyString(selectedImagePath)) {
                    deviceAddRequest.setDeviceSn(existingImageUrl);
                } else {
                    deviceAddRequest.setAvatarFile(new File(selectedImagePath));
                }
                // The wait dialog is dismissed in onFinish below.
                showWaitDialog();
                ManageApi.addEhomeDevice(deviceAddRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> resultData) {
                        // Removes the local picked file after the upload succeeds.
                        FileUtils.deleteFile(selectedImagePath);
                        ToastUtils.showLong("添加成功");
                        RefreshNotifier.notifyRefresh(true);

                        // After asking for a refresh, this closes the secondary activities and
                        // then this one.
                        App.getInstance().finishSecondaryActivities();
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

    /**
     * Adds a path only once; a duplicate skips creation but still recomputes the add button. The
     * thumbnail is decoded with one eighth of the screen width as the target, for example 1080 / 8
     * = 135. The delete handler removes the view and the list entry, clears selectedImagePath only
     * when it matches this path, recycles the bitmap after its view is gone, and shows the add
     * button once the list is empty.
     */
    private void addSelectedImage(String path) {
        if (!selectedImages.contains(new ImagePathItem(path))) {
            final Bitmap thumbnail = BitmapUtils.decodeSampledBitmap(path, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(path, thumbnail));

            final View itemView = getLayoutInflater().inflate(R.layout.comm_image_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
            itemView.setLayoutParams(params);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);
            ImageView deleteImageView = (ImageView) itemView.findViewById(R.id.delete);
            deleteImageView.setTag(path);

            imageView.setImageBitmap(thumbnail); // Use the thumbnail for the ImageView
            layoutIdImg.addView(itemView, 0);

            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imagePath = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    selectedImages.remove(new ImagePathItem(imagePath));
                    if (imagePath != null && imagePath.equals(selectedImagePath)) {
                        selectedImagePath = null;
                    }
                    // Recycle the bitmap if it's no longer needed
                    if (thumbnail != null && !thumbnail.isRecycled()) {
                        thumbnail.recycle();
                    }
                    if (selectedImages.size() < 1) {
                        addPhotoView.setVisibility(View.VISIBLE);
                    } else {
                        addPhotoView.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Only selectedImages is counted here, so a successful add hides the button and one picked
        // photo is shown at a time.
        if (selectedImages.size() < 1) {
            addPhotoView.setVisibility(View.VISIBLE);
        } else {
            addPhotoView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse-geocodes a fix into up to 10 addresses. For each one the label is the feature name,
     * else the first address line, else the locality, else "未知", so it is never empty. Each pass
     * overwrites the request's position and address. The loop stops at the first address with
     * positive latitude and longitude. For example, 30.2, 120.1 stops after the first, while a
     * negative longitude keeps looping and the last address wins.
     */
    private class GeocodeLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            List<Address> listAddr = new ArrayList<>();
            Geocoder geoCoder = new Geocoder(context);
            // An IOException leaves the empty list, so the loop below does nothing. A null result
            // returns early.
            try {
                listAddr = geoCoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 10);// 解析经纬度
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listAddr == null) {
                return;
            }
            for (Address curr : listAddr) {
                String shortAddress = curr.getFeatureName();

                if (StringUtils.isEmptyString(shortAddress)) {
                    if (!StringUtils.isEmptyString(curr.getAddressLine(0))) {
                        shortAddress = curr.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(curr.getLocality())) {
                        shortAddress = curr.getLocality();
                    } else {
                        shortAddress = "未知";
                    }
                }

                String coords = curr.getLongitude() + ","
                        + curr.getLatitude();
                Log.e("TAG", coords);
                deviceAddRequest.setLongitude(curr.getLongitude() + "");
                deviceAddRequest.setAmount(curr.getLatitude() + "");
                deviceAddRequest.setMobile(shortAddress);

                final String finalCoords = coords;
                final String featureText = shortAddress;
                // The text update is posted to the UI thread through runOnUiThread.
                new Thread() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(finalCoords + "\n" + featureText);
                            }
                        });
                    }
                }.start();
                // Runs on the first pass, so one fix ends location updates whether or not the loop
                // breaks.
                stopLocation();
                if (!StringUtils.isEmptyString(shortAddress) && curr.getLatitude() > 0 && curr.getLongitude() > 0) {
                    break;
                }
            }
        }

        /**
         * Provider and status changes are only printed; the screen does not react to them.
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
