/*
 * Screen for adding a door access device. The user types a name and serial or fills the serial
 * from a QR scan, then picks an install scope of village, building or unit. The building and unit
 * come back from chooser screens as EventBus events. An optional location is reverse-geocoded, and
 * one door photo is required. A single DeviceRequest created in initView collects every choice
 * through its setters, and the submit branch checks it before sending it with
 * ManageApi.addFaceDevice3. EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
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
 * 添加H2600
 */

public class AddH2600Activity extends BaseLocationActivity {

    @Bind(R.id.et_door_device_name)
    EditText etDoorDeviceName;
    @Bind(R.id.et_door_device_code)
    EditText etDoorDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.layoutIdImg)
    LinearLayout layoutIdImg;
    @Bind(R.id.layout_choose_building)
    LinearLayout layoutChooseBuilding;
    @Bind(R.id.layout_choose_unit)
    LinearLayout layoutChooseUnit;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Placeholder tile that opens the gallery. It is visible only while photoList is empty.
     */
    private ImageView addImageView;
    private int imageHeight;
    private int imageWidth;
    /**
     * Lookups build a new ImagePathItem from the path alone, so contains and remove depend on
     * ImagePathItem's equals matching by path.
     */
    private List<ImagePathItem> photoList = new ArrayList<>();
    /**
     * Path that is submitted as the door photo. It is cleared when its tile is deleted, which
     * makes submit stop with the photo prompt.
     */
    private String photoPath;
    /**
     * "0" means add. Any other value, null included, takes the edit branch in onCreate and reads
     * doorId and doorType.
     */
    private String addType;
    private String doorId;
    private String doorType;
    private DeviceRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_h2600);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        addType = getIntent().getStringExtra("addType");
        // The extras are read before initView because initView passes addType, doorId and doorType
        // into the request.
        if (!"0".equals(addType)) {//编辑
            doorId = getIntent().getStringExtra("doorId");
            doorType = getIntent().getStringExtra("doorType");
        }

        initView();
    }

    protected void initView() {
        request = new DeviceRequest();
        request.setRemark(AppPrefs.getVillageId());
        // In add mode doorId and doorType are still null here.
        request.setResult(addType,doorId,doorType);
        initTitleBar(R.drawable.selector_header_return, "", "");
        tvVillage.setText("当前小区："+AppPrefs.getVillageName());
        imageWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_72dp);
        imageHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_72dp);
        addImageView = new ImageView(this);
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.drawable.img_add_photo);
        // Both dimensions come from the same 72dp resource; the placeholder uses imageHeight for
        // width and height alike.
        addImageView.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        layoutIdImg.addView(addImageView);

        addImageView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        // The picked path becomes the submitted photo before its tile is built.
                        photoPath = path;
                        addPhoto(path);
                    }
                }, 75);
            }
        });
    }

    private void addPhoto(String path) {
        // A path already in the list is skipped, but the visibility step below still runs.
        if (!photoList.contains(new ImagePathItem(path))) {
            // The size argument is an eighth of the screen width, for example 135 on a screen 1080
            // pixels wide.
            final Bitmap thumb = BitmapUtils.decodeThumbnail(path, AppConfig.screenWidth / 8);
            photoList.add(new ImagePathItem(path, thumb));

            final View itemView = getLayoutInflater().inflate(R.layout.item_idcard, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);
            ImageView deleteImage = (ImageView) itemView.findViewById(R.id.deleteImage);
            deleteImage.setTag(path);
            imageView.setImageBitmap(thumb);
            // Index 0 puts the new tile ahead of the placeholder, which was added last in
            // initView.
            layoutIdImg.addView(itemView, 0);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String path = (String) view.getTag();
                    layoutIdImg.removeView(itemView);
                    photoList.remove(new ImagePathItem(path));
                    // photoPath is cleared only when the deleted tile holds the current photo.
                    if (path.equals(photoPath)) {
                        photoPath = null;
                    }
                    // The bitmap is recycled only after its tile is removed, so it is no longer
                    // drawn.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }
                    if (photoList.size() < 1) {
                        addImageView.setVisibility(View.VISIBLE);
                    } else {
                        addImageView.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Photos can only be added through the placeholder, and it is hidden once the list has an
        // entry, so at most one photo is held at a time. For example, pick one photo and the
        // placeholder goes; delete it and the placeholder returns.
        if (photoList.size() < 1) {
            addImageView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        // The building id is stored with setEmail and its name with setFax. The unit is cleared
        // from both the label and the request, because a unit picked earlier belongs to the old
        // building.
        tvBuilding.setText(event.getBuilding().getBuildingName());
        request.setEmail(event.getBuilding().getBuildingId());
        request.setFax(event.getBuilding().getBuildingName());
        tvUnit.setText("");
        request.setHint(null);
        request.setSerial(null);
    }

    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        tvUnit.setText(event.getUnit().getUnitName());
        // The unit id goes into setHint, which submit checks for scope "3".
        request.setHint(event.getUnit().getUnitId());
        request.setSerial(event.getUnit().getUnitName());
    }

    @OnClick({R.id.iv_scan, R.id.layout_address, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_submit})
    public void onViewClicked(View view) {
        // This time check runs on top of the listener's debouncing and ignores the click entirely
        // if it comes too fast.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_scan:
                //请求相机权限
                requestCameraPermission(AddH2600Activity.this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //二维码扫描
                        Intent intent = new Intent(AddH2600Activity.this, CaptureActivity.class);
                        // Request code 5 is the one onActivityResult matches to read the scan
                        // result.
                        startActivityForResult(intent, 5);
                    }
                }, "获取权限失败，无法扫描");
                break;
            case R.id.layout_address://重新获取经纬度
                requestLocationPermission();
                break;
            case R.id.layout_choose_building:
                startActivity(new Intent(this, ChooseBuildingActivity.class));
                break;
            case R.id.layout_choose_unit:
                // The unit chooser needs the building id, which is held in request.getEmail() once
                // a BuildingEvent has arrived.
                if (!StringUtils.isEmptyString(request.getEmail())) {
                    Intent intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", request.getEmail());
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.btn_submit:
                // Name and serial are copied into the request before the checks, so they are
                // stored even when a check fails.
                request.setAreaCode(etDoorDeviceName.getText().toString().trim());
                request.setVersion(etDoorDeviceCode.getText().toString().trim());

                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                } else if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                } else if (StringUtils.isEmptyString(request.getDistrictName())){
                    ToastUtils.showLong("请选择安装类型");
                } else if (request.getDistrictName().equals("2") && StringUtils.isEmptyString(request.getEmail())){
                    ToastUtils.showLong("请选择楼栋");
                } else if (request.getDistrictName().equals("3") && StringUtils.isEmptyString(request.getHint())){
                    ToastUtils.showLong("请选择单元");
                } else if (StringUtils.isEmptyString(photoPath)) {
                    ToastUtils.showLong("请选择门照片");
                } else {
                    // The photo goes into the request only after every check passes. On success
                    // the local file at photoPath is deleted, listeners are told to refresh, and
                    // the screen closes. onFinish dismisses the wait dialog shown before the call.
                    request.setAvatarFile(new File(photoPath));
                    showWaitDialog();
                    ManageApi.addFaceDevice3(request, new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            FileUtils.deleteFile(photoPath);
                            ToastUtils.showLong("添加H2600成功");
                            RefreshNotifier.notifyChanged(true);
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts, so the uncheck event of the previous button cannot
        // overwrite the scope.
        switch (buttonView.getId()) {
            case R.id.rb_village:
                if (isChecked) {
                    // Village scope hides both choosers, building scope shows the building row,
                    // and unit scope shows both rows.
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    request.setDistrictName("1");
                }
                break;
            case R.id.rb_building:
                if (isChecked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    request.setDistrictName("2");
                }
                break;
            case R.id.rb_unit:
                if (isChecked){
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    request.setDistrictName("3");
                }
                break;
        }
    }

    private void requestLocationPermission(){
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A new listener is assigned before startLocation each time permission is granted.
                locationListener = new AddressLocationListener();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==4 && resultCode==RESULT_OK && data!=null){

        } else if (requestCode == 5 && data != null) {//二维码扫描
            // Scan results arrive in the extras. result_type 1 carries the decoded text, which
            // fills the serial field, and result_type 2 means the QR code could not be read.
            Bundle b = data.getExtras();
            if (b == null) {
                return;
            }
            if (b.getInt("result_type") == 1) {
                String str2Show = b.getString("result_string");
                etDoorDeviceCode.setText(str2Show);
            } else if (b.getInt("result_type") == 2) {
                ToastUtils.showLong("二维码解析错误！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    //定位监听
    private class AddressLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // At most 10 addresses are asked for. If the lookup throws IOException, the empty list
            // stays and the loop does nothing; the null check covers a null return.
            List<Address> addresses = new ArrayList<>();
            Geocoder gc = new Geocoder(context);
            try {
                addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses == null) {
                return;
            }
            for (Address address : addresses) {
                String name = address.getFeatureName();
                // The display name falls back from the feature name to the first address line,
                // then the locality, then the literal "未知", so it is never empty after this block.
                if (StringUtils.isEmptyString(name)) {
                    if (!StringUtils.isEmptyString(address.getAddressLine(0))) {
                        name = address.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(address.getLocality())) {
                        name = address.getLocality();
                    } else {
                        name = "未知";
                    }
                }
                String coordinates = address.getLongitude() + "," + address.getLatitude();
                Log.e("TAG", coordinates);
                // Longitude is stored with setPrice, latitude with setAmount and the place name
                // with setMobile. Each address visited overwrites them, so the last one visited
                // wins.
                request.setPrice(address.getLongitude() + "");
                request.setAmount(address.getLatitude() + "");
                request.setMobile(name);
                final String finalName = name;
                new Thread() {
                    @Override
                    public void run() {
                        // The label is set on the UI thread through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates+"\n"+finalName);
                            }
                        });
                    }
                }.start();
                stopLocation();
                // Since the name is never empty here, the loop stops at the first address with
                // latitude and longitude both above zero. For example, an address at 31.2, 121.4
                // stops it, while coordinates at or below zero keep it going.
                if (!StringUtils.isEmptyString(name) && address.getLatitude() > 0 && address.getLongitude() > 0) {
                    break;
                }
            }
        }

        /**
         * Provider status changes are ignored, and only location fixes are handled.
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
