/*
 * Form screen for adding a 1403-A door device, optionally prefilled from an existing one. It
 * gathers a name, a serial number typed or scanned from a QR code, coordinates with a geocoded
 * place name, an install level (village, building or unit) and one door photo, and uploads them
 * through ManageApi.addFaceDevice. Every input is copied into one DeviceRequest created in
 * initViews, so onCreate binds views and reads the intent extras before calling it. Building and
 * unit come back from chooser screens as EventBus events, the scan result through onActivityResult
 * and the location through LocationResolver. Submit validates the request and closes the screen on
 * success.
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

//新增1403-A
public class Add1403AActivity extends BaseLocationActivity {

    @Bind(R.id.et_door_device_name)
    EditText etDoorDeviceName;
    @Bind(R.id.et_door_device_code)
    EditText etDoorDeviceCode;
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
     * Non-null only when addType is not "0"; it then prefills the form and locks the install
     * level.
     */
    private DoorDeviceListResult.DoorDeviceBean doorDevice;
    /**
     * Holds every value that is submitted, under the request's own setter names: longitude in
     * price, latitude in amount, place name in mobile, device name in areaCode and level
     * "1"/"2"/"3" in districtName. Building id and name go in email and fax, unit id and name in
     * hint and serial, and the serial number in version.
     */
    private DeviceRequest request;
    /**
     * Thumbnails currently shown. The add button is visible only while this list is empty, so at
     * most one photo can be picked through it at a time.
     */
    private List<ImagePathItem> photoList = new ArrayList<>();

    private int thumbnailSize;

    /**
     * 添加按钮view  动态添加布局
     */
    private ImageView addPhotoView;
    private int addButtonSize;
    private String addType;

    private String deviceId;
    private String deviceCode;
    /**
     * Path of the picked photo. Submit requires it, and deleting the thumbnail for this path
     * clears it.
     */
    private String photoPath;

    /**
     * Must run after ButterKnife.bind and after onCreate has read addType, deviceId and
     * deviceCode, because it writes them into the new request and touches the bound views.
     */
    protected void initViews() {
        initTitleBar(R.mipmap.comm_title_back, "", "");

        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        tvAddTitle.setText("新增1403-A");

        request = new DeviceRequest();
        request.setRemark(AppPrefs.getVillageId());
        request.setResult(addType, deviceId, deviceCode);

        // The coordinate text is shown only when latitude, longitude and address are all non-null.
        // The address line is appended only when it is non-empty, e.g. "114.3,30.5" followed by
        // the address on a new line.
        if (null != doorDevice){
            etDoorDeviceName.setText(doorDevice.getName());
            if (doorDevice.getLatitude() != null && doorDevice.getLongitude() != null && doorDevice.getAddress() != null) {
                tvAddress.setText(doorDevice.getLongitude() + "," + doorDevice.getLatitude() + (StringUtils.isEmptyString(doorDevice.getAddress()) ? "" : "\n" + doorDevice.getAddress()));
            }

            request.setPrice(doorDevice.getLongitude());
            request.setAmount(doorDevice.getLatitude());
            request.setMobile(doorDevice.getAddress());
            request.setAreaCode(doorDevice.getName());

            request.setDistrictName(doorDevice.getType());

            // Type "1" hides both choosers. "2" shows the building chooser and restores the stored
            // building id. "3" shows both choosers and restores the building and unit ids, so the
            // submit checks pass without choosing again.
            switch (doorDevice.getType()){
                case "1":
                    rbVillage.setChecked(true);
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "2":
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(doorDevice.getBuildingName());
                    request.setEmail(doorDevice.getBuildingId());
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "3":
                    rbUnit.setChecked(true);
                    tvBuilding.setText(doorDevice.getBuildingName());
                    tvUnit.setText(doorDevice.getUnitName());
                    request.setEmail(doorDevice.getBuildingId());
                    request.setHint(doorDevice.getUnitId());
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    break;
            }

            // Disabling the radios and choosers keeps the prefilled level, building and unit from
            // being changed on this screen.
            rbVillage.setEnabled(false);
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);

            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }

        //图片宽高
        thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.face_photo_size);

        //add按钮宽高
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.face_photo_size);

        // The add button is built in code and appended to layoutIdImg. addPhoto inserts thumbnails
        // at index 0, so the button always stays last.
        addPhotoView = new ImageView(this);
        addPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
        addPhotoView.setImageResource(R.mipmap.comm_add);
        addPhotoView.setLayoutParams(new LinearLayout.LayoutParams(addButtonSize, addButtonSize));
        layoutIdImg.addView(addPhotoView);

        addPhotoView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The path is stored before addPhoto runs, so submit sees it even when addPhoto
                // skips a path already shown.
                openGalleryForResult(new BaseActivity.PathCallback() {
                  @Override
                  public void onPathReady(String path) {
                    photoPath = path;
                    addPhoto(path);
                  }
                }, 75);
            }
        });
    }

    /**
     * Each grant installs a fresh LocationResolver in the inherited locationListener before
     * startLocation, so every tap on the address row starts a new lookup.
     */
    private void requestLocationPermission() {
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new LocationResolver();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 5 matches the startActivityForResult call in the scan branch. The outcome is read
        // only from the extras: result_type 1 carries the decoded text, 2 shows an error toast,
        // and a missing intent or bundle is ignored.
        if (requestCode == 5) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String code = bundle.getString("result_string");
                    etDoorDeviceCode.setText(code);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showLong("二维码解析错误！");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_1403_a);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so BuildingEvent and UnitEvent sent from
        // the chooser screens reach this activity while it waits behind them.
        EventBus.getDefault().register(this);

        addType = getIntent().getStringExtra("addType");

        // Any addType other than "0", including a missing extra, takes the prefill path and reads
        // the device from the commBean extra; deviceCode comes from its door type.
        if (!"0".equals(addType)){
            doorDevice = (DoorDeviceListResult.DoorDeviceBean)getIntent().getSerializableExtra("commBean");
            deviceId = doorDevice.getId();
            deviceCode = doorDevice.getDoorType();
        }

        initViews();
    }

    /**
     * Turns a location fix into coordinates and a place name, writes them into the request and
     * shows them in tvAddress.
     */
    private class LocationResolver implements LocationListener {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // Starting from an empty list means an IOException from the geocoder leaves nothing to
            // loop over, while the null check covers a null result. At most 10 addresses are asked
            // for.
            List<Address> result = new ArrayList<>();
            Geocoder gc = new Geocoder(context);
            try {
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (result == null) {
                return;
            }

            // The name falls back from feature name to the first address line, then to the
            // locality, then to "未知", so it is never empty after this block.
            for (Address address : result) {
                String featureName = address.getFeatureName();
                if (StringUtils.isEmptyString(featureName)) {
                    if (!StringUtils.isEmptyString(address.getAddressLine(0))) {
                        featureName = address.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(address.getLocality())) {
                        featureName = address.getLocality();
                    } else {
                        featureName = "未知";
                    }
                }
                final String displayName = featureName;
                final String coordinates = address.getLongitude() + "," + address.getLatitude();
                Log.e("TAG", coordinates);

                // Each address visited overwrites the coordinates and place name in the request,
                // so the address that ends the loop, or the last one, is what gets submitted.
                request.setPrice(address.getLongitude() + "");
                request.setAmount(address.getLatitude() + "");
                request.setMobile(displayName);

                // The address text is handed to runOnUiThread, so the TextView is updated on the
                // UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates + "\n" + displayName);
                            }
                        });
                    }
                }.start();

                // Updates stop on the first address visited. Because featureName is never empty
                // here, the break depends only on the coordinates: latitude 30.5 with longitude
                // 114.3 ends the loop at once, while a latitude of -33.9 moves on to the next
                // address.
                stopLocation();

                //有名称且经纬度均大于0时停止查找，否则继续使用下一个地址
                if (!StringUtils.isEmptyString(featureName) && address.getLatitude() > 0 && address.getLongitude() > 0) break;
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Picking a new building clears the unit id and name, so a unit chosen under an earlier
     * building is never submitted with the new one.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent event){
        tvBuilding.setText(event.getBuilding().getName());
        request.setEmail(event.getBuilding().getId());
        request.setFax(event.getBuilding().getName());
        tvUnit.setText("");
        request.setHint("");
        request.setSerial("");
    }

    /**
     * Stores the chosen unit's id in hint and its name in serial, which the level "3" check reads.
     */
    @Subscribe
    public void onEventMainThread(UnitEvent event){
        tvUnit.setText(event.getUnit().getName());
        request.setHint(event.getUnit().getId());
        request.setSerial(event.getUnit().getName());
    }

    /**
     * Only the checked event acts; the unchecked event from the button being left does nothing, so
     * districtName always matches the button now checked.
     */
    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton button, boolean isChecked){
        switch (button.getId()){
            case R.id.rb_village:
                if (isChecked){
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);

                    request.setDistrictName("1");
                }
                break;
            case R.id.rb_building:
                if (isChecked){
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

    @OnClick({R.id.iv_scan, R.id.layout_address, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Every listed view shares this guard, so a rapid second tap on any of them is dropped
        // before the switch.
        if(ClickUtils.isFastDoubleClick())return;

        switch (view.getId()) {
            case R.id.iv_scan://扫码
                // The scanner opens only after camera permission is granted, and its result comes
                // back to onActivityResult under request code 5.
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Add1403AActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 5);
                    }
                }, "获取权限失败，无法扫描");
                break;
            case R.id.layout_address://获取位置
                requestLocationPermission();
                break;
            case R.id.layout_choose_building://选择楼栋
                startActivity(new Intent(this, ChooseBuildingActivity.class));
                break;
            // The unit chooser needs the chosen building id, passed as the buildingId extra.
            // Without one, a toast asks for the building first.
            case R.id.layout_choose_unit://选择单元
                if (!StringUtils.isEmptyString(request.getEmail())){
                    Intent next = new Intent(this, ChooseUnitActivity.class);
                    next.putExtra("buildingId", request.getEmail());
                    startActivity(next);
                }else{
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.btn_submit:
                // Name and serial are written into the request before validation, so a rejected
                // submit still leaves the trimmed text there.
                request.setAreaCode(etDoorDeviceName.getText().toString().trim());
                request.setVersion(etDoorDeviceCode.getText().toString().trim());

                // Checks run in this order: name, serial, level, then the building for level "2"
                // or the unit for level "3", then the photo. The first failure shows a toast and
                // returns. Level "3" checks only the unit, because the unit chooser opens only
                // after a building is chosen and a new building clears the unit.
                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }

                if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }

                if (StringUtils.isEmptyString(request.getDistrictName())){
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }

                if (request.getDistrictName().equals("2") && StringUtils.isEmptyString(request.getEmail())){
                    ToastUtils.showLong("请选择楼栋");
                    return;
                }

                if (request.getDistrictName().equals("3") && StringUtils.isEmptyString(request.getHint())){
                    ToastUtils.showLong("请选择单元");
                    return;
                }

                if (StringUtils.isEmptyString(photoPath)){
                    ToastUtils.showLong("请选择门照片");
                    return;
                }

                request.setAvatarFile(new File(photoPath));

                // The wait dialog shown here is dismissed in onFinish of the callback below.
                showWaitDialog();
                ManageApi.addFaceDevice(request, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // On success the picked photo file is deleted, listeners are told to
                        // refresh, and the other secondary screens are closed before this one
                        // finishes.
                        FileUtils.deleteFile(photoPath);
                        ToastUtils.showLong("添加1403-A成功");
                        RefreshNotifier.notifyRefresh(true);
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
     * Shows a thumbnail for the given path with its own delete button, and sets the add button's
     * visibility from the list size.
     */
    private void addPhoto(final String path) {
        // A path already listed, by ImagePathItem equality, is skipped, but the visibility update
        // at the end still runs.
        if (!photoList.contains(new ImagePathItem(path))) {
            // Decoded with screenWidth / 8 as the size argument, e.g. 1080 gives 135, while the
            // item view itself is sized to thumbnailSize.
            final Bitmap thumb = BitmapUtils.decodeThumbnail(path, AppConfig.screenWidth / 8);
            photoList.add(new ImagePathItem(path, thumb));

            final View itemView = getLayoutInflater().inflate(R.layout.item_face_photo, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            ImageView ivPhotoThumbnail = (ImageView) itemView.findViewById(R.id.iv_photo_thumbnail);
            ImageView ivPhotoDelete = (ImageView) itemView.findViewById(R.id.iv_photo_delete);
            // The tag carries the path so the delete handler can find the list entry and compare
            // it with photoPath.
            ivPhotoDelete.setTag(path);
            ivPhotoThumbnail.setImageBitmap(thumb);

            layoutIdImg.addView(itemView, 0);

            ivPhotoDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Removes the view and the list entry, clears photoPath if it was this
                            // photo, and recycles the bitmap unless it is already recycled. This
                            // brings the add button back once the list is empty.
                            String path = (String) v.getTag();
                            layoutIdImg.removeView(itemView);
                            photoList.remove(new ImagePathItem(path));
                            if (path != null && path.equals(photoPath)) {
                                photoPath = null;
                            }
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

        // Covers both the newly added case and the duplicate case, so the add button is hidden
        // whenever a thumbnail is shown.
        if (photoList.size() < 1) {
            addPhotoView.setVisibility(View.VISIBLE);
        } else {
            addPhotoView.setVisibility(View.GONE);
        }
    }
}
