/*
 * A form that adds an access-control device, or edits one: the user enters a name and a serial
 * number (typed or scanned), picks an install level (village, building or unit), and may add a GPS
 * location and one photo before submitting through ManageApi.addDevice. onCreate reads addType
 * from the intent. Any value other than "0" loads an existing device from "commBean", and
 * setupViews then prefills the form and locks the install level. Building and unit choices come
 * back from the chooser screens as EventBus events, so the register and unregister calls in
 * onCreate and onDestroy bracket them. The ids, coordinates, address and photo fields are shared
 * state that those callbacks fill and the submit branch reads.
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
import android.widget.Button;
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
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * Description: 新增1403A5
 */
public class Add1403A5Activity extends BaseLocationActivity {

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
    @Bind(R.id.btn_submit)
    Button btn_commit;

    /**
     * Pixel size of each photo tile, read from R.dimen.photo_progress_height in setupViews.
     */
    private int itemSize;           //ImageView大小
    /**
     * Tile that opens the gallery; it is hidden while a local or remote photo is shown.
     */
    private ImageView addPhotoButton;
    private int addButtonSize;      //照片添加按钮大小
    /**
     * Local photos picked from the gallery. contains and remove are passed a fresh ImagePathItem
     * built from the path alone.
     */
    private List<ImagePathItem> photoItems = new ArrayList<>();
    /**
     * Path of the picked photo; if set at submit it becomes the uploaded File, and it is deleted
     * after success.
     */
    private String photoPath;       // 内存存储的图片路径
    /**
     * buildingId is set by a BuildingEvent or by the edit prefill; unitId is reset to null
     * whenever the building changes.
     */
    private String address, buildingId, unitId;
    /**
     * "1", "2" or "3"; it decides which of buildingId and unitId the submit check requires.
     */
    private String installType; //1 小区 2楼栋 3单元
    /**
     * Passed through to addDevice unchanged. Because "0".equals(null) is false, a missing extra
     * also takes the edit path in onCreate.
     */
    private String addType; //非"0"时从commBean读取设备
    /**
     * Both stay 0 until GPS or the edited device supplies values, and they are sent as strings by
     * concatenation, so 0 is sent as "0.0".
     */
    private double longitude = 0, latitude = 0;
    /**
     * Non-null only in edit mode; setupViews prefills and locks the form when it is set.
     */
    private DoorDeviceListResult.DoorDeviceBean editingDevice;  //正在修改的对象
    /**
     * Image URL of the edited device. It is cleared when its tile is deleted and is passed to
     * addDevice either way.
     */
    private String photoUrl;
    /**
     * deviceProjectId holds the edited device's id and deviceOwnerId its door type; both stay null
     * when adding.
     */
    private String deviceOwnerId, deviceProjectId;
    /**
     * Copied from the edited device in setupViews and sent back unchanged.
     */
    private String sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_1403_a5);
        // Must come before setupViews, which reads the bound fields.
        ButterKnife.bind(this);
        // Registration lets the BuildingEvent and UnitEvent handlers below receive choices from
        // the chooser screens.
        EventBus.getDefault().register(this);

        addType = getIntent().getStringExtra("addType");
        if (!"0".equals(addType)) {
            editingDevice = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
            deviceProjectId = editingDevice.getId();
            deviceOwnerId = editingDevice.getDoorType();
            photoUrl = editingDevice.getImage();
        }
        // Runs after the extras are read because it checks editingDevice and photoUrl.
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity's views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
        } else if (requestCode == 5 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Request code 5 is the scan started from iv_scan. Result type 1 carries the decoded
            // text, which goes into the serial field; type 2 shows a parse-error toast.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                etDoorDeviceCode.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong("二维码解析错误！");
            }
        }
    }

    /**
     * A new building invalidates the previous unit, so unitId and the unit text are cleared. For
     * example, choosing building B after a unit of building A leaves unitId null until a unit of B
     * is picked.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent buildingEvent) {
        tvBuilding.setText(buildingEvent.getBuilding().getName());
        buildingId = buildingEvent.getBuilding().getId();
        unitId = null;
        tvUnit.setText("");
    }

    /**
     * Stores the chosen unit's id for submit and shows its name.
     */
    @Subscribe
    public void onEventMainThread(UnitEvent unitEvent) {
        tvUnit.setText(unitEvent.getUnit().getName());
        unitId = unitEvent.getUnit().getId();
    }

    /**
     * Calls with isChecked false change nothing, so only the button that becomes checked sets
     * installType and the visibility of the building and unit pickers.
     */
    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_village:
                if (isChecked) {
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "1";
                }
                break;
            case R.id.rb_building:
                if (isChecked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "2";
                }
                break;
            case R.id.rb_unit:
                if (isChecked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    installType = "3";
                }
                break;
        }
    }

    /**
     * Handles scan, location, building, unit and submit clicks. The ClickUtils check returns early
     * for a rapid second click.
     */
    @OnClick({R.id.iv_scan, R.id.layout_address, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_scan: {
                // After camera permission is granted the scanner starts with request code 5, which
                // onActivityResult matches.
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Add1403A5Activity.this, CaptureActivity.class);
                        startActivityForResult(intent, 5);
                    }

                }, "获取权限失败，无法扫描");
            }
            break;
            case R.id.layout_address:
                requestLocationPermission();
                break;
            case R.id.layout_choose_building:
                // The chosen building comes back as a BuildingEvent, not through onActivityResult.
                Intent intent = new Intent(Add1403A5Activity.this, ChooseBuildingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_choose_unit:
                // The unit chooser needs the building's id, so it cannot open until a building is
                // chosen.
                if (!StringUtils.isEmptyString(buildingId)) {
                    Intent intent1 = new Intent(Add1403A5Activity.this, ChooseUnitActivity.class);
                    intent1.putExtra("buildingId", buildingId);
                    startActivity(intent1);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.btn_submit:
                // Checks run in order: name, serial, install type, then the ids that type needs;
                // the first failure shows a toast and returns. For example, type "2" with a
                // buildingId but no unitId passes, while type "3" would stop at the unit check.
                String name = etDoorDeviceName.getText().toString().trim();
                if (StringUtils.isEmptyString(name)) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }
                String code = etDoorDeviceCode.getText().toString().trim();
                if (StringUtils.isEmptyString(code)) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }
                if (StringUtils.isEmptyString(installType)) {
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }
                if ("2".equals(installType)) {
                    if (StringUtils.isEmptyString(buildingId)) {
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                }
                if ("3".equals(installType)) {
                    if (StringUtils.isEmptyString(buildingId)) {
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                    if (StringUtils.isEmptyString(unitId)) {
                        ToastUtils.showLong("请选择单元");
                        return;
                    }

                }
                // File stays null when no local photo was picked, for instance in edit mode when
                // only the remote photoUrl is kept.
                File file = null;
                if (!StringUtils.isEmptyString(photoPath)) {
                    file = new File(photoPath);

                }
                // The wait dialog and the disabled button block a second submit while the request
                // runs; onFinish restores both.
                showWaitDialog();
                btn_commit.setEnabled(false);
                ManageApi.addDevice(code, name, installType, AppPrefs.getVillageId(), buildingId, unitId, address, longitude + "", latitude + "",
                        file, addType, deviceOwnerId, deviceProjectId, photoUrl, sort, new HttpCallbacks.ResponseCallback<String>() {
                            @Override
                            public void onSuccess(BaseResponse<String> data) {
                                // The picked photo file is removed only after a successful upload.
                                if (photoPath != null) {
                                    FileUtils.deleteFile(photoPath);
                                }
                                ToastUtils.showLong("添加成功");
                                // Tells other screens to refresh and closes secondary activities
                                // before finishing this one.
                                RefreshNotifier.notifyRefresh(true);
                                App.getInstance().finishSecondaryActivities();
                                Add1403A5Activity.this.finish();
                            }

                            @Override
                            public void onError(Throwable t, String msg) {

                            }

                            @Override
                            public void onFinish() {
                                // Runs after success or error and re-enables submit, so a failed
                                // request can be retried.
                                dismissDialogs();
                                btn_commit.setEnabled(true);
                            }
                        });
                break;
        }
    }

    protected void setupViews() {
        // Sets the title bar, shows the current village name and sets the heading.
        initTitleBar(R.drawable.ic_back, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        tvAddTitle.setText("新增1403-A5");

        // Edit mode. Prefills from editingDevice, then disables the install-level radios and
        // building/unit pickers so the device's placement cannot be changed.
        if (editingDevice != null) {    //编辑不可修改所属为民
            etDoorDeviceName.setText(editingDevice.getName());
            // The address line is shown only when longitude, latitude and address are all
            // non-null. An empty address drops the second line, so the text is just e.g.
            // "120.1,30.2".
            if (editingDevice.getLatitude() != null && editingDevice.getLongitude() != null && editingDevice.getAddress() != null) {
                tvAddress.setText(editingDevice.getLongitude() + "," + editingDevice.getLatitude()
                        + (!StringUtils.isEmptyString(editingDevice.getAddress()) ? "\n" + editingDevice.getAddress() : ""));
                address = editingDevice.getAddress();

                // If either coordinate fails to parse, the exception is printed and the
                // coordinates keep their earlier values, while address stays set.
                try {
                    longitude = Double.valueOf(editingDevice.getLongitude());
                    latitude = Double.valueOf(editingDevice.getLatitude());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            installType = editingDevice.getType();
            sort = editingDevice.getSort();

            // setChecked goes through the listener wired in bind, so onRadioCheck also runs and
            // sets the same installType and visibility as these lines.
            switch (installType) {
                case "1": // 小区
                    rbVillage.setChecked(true);
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "2": // 楼栋
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(editingDevice.getBuildingName());
                    buildingId = editingDevice.getBuildingId();
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "3": // 单元
                    rbUnit.setChecked(true);
                    tvBuilding.setText(editingDevice.getBuildingName());
                    tvUnit.setText(editingDevice.getUnitName());
                    buildingId = editingDevice.getBuildingId();
                    unitId = editingDevice.getUnitId();
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    break;
            }

            rbVillage.setEnabled(false);
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);
            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }

        // The tile and the add button share one dimension, so both are square and the same size.
        itemSize = getResources().getDimensionPixelOffset(R.dimen.photo_progress_height);
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.photo_progress_height);

        // 添加图片选择按钮
        addPhotoButton = new ImageView(this);
        // The add button is added to layoutIdImg last; photo tiles are inserted at index 0, so
        // they always sit before it.
        addPhotoButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addPhotoButton.setImageResource(R.drawable.bg_add_photo);
        addPhotoButton.setLayoutParams(new LinearLayout.LayoutParams(addButtonSize, addButtonSize));
        layoutIdImg.addView(addPhotoButton);

        addPhotoButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the gallery with 75 passed to openGalleryCompress; the returned path is
                // stored before addLocalPhoto so a later delete can match it.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        photoPath = path;
                        addLocalPhoto(path);
                    }
                }, 75);
            }
        });

        // In edit mode an existing image is shown from its URL, which also hides the add button.
        if (!StringUtils.isEmptyString(photoUrl)) {
            loadRemotePhoto(photoUrl);
        }
    }

    private void requestLocationPermission() {
        // Once location permission is granted, the listener is set before startLocation so
        // incoming fixes reach GpsLocationListener.
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new Add1403A5Activity.GpsLocationListener();
                startLocation();
            }

        }, "请打开位置权限以获取经纬度");
    }

    /**
     * Turns a location fix into coordinates and a place name via Geocoder, then writes address,
     * longitude and latitude and shows them in tvAddress.
     */
    private class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Asks for up to 10 addresses near the fix. On IOException the list stays empty and
            // the loop does nothing; a null result returns early.
            List<Address> addList = new ArrayList<Address>();
            Geocoder ge = new Geocoder(context);
            try {
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList == null) {
                return;
            }

            for (Address ad : addList) {
                String description = ad.getFeatureName();
                // The description falls back in turn from feature name to first address line to
                // locality to "未知", so it is never empty below.
                if (StringUtils.isEmptyString(description)) {
                    if (!StringUtils.isEmptyString(ad.getAddressLine(0))) {
                        description = ad.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(ad.getLocality())) {
                        description = ad.getLocality();
                    } else {
                        description = "未知";
                    }
                }
                String location1 = ad.getLongitude() + "," + ad.getLatitude();
                Log.e("TAG", location1);
                // Each iteration overwrites address and coordinates, so the last address visited
                // before the loop ends is what submit sends.
                address = description;
                longitude = ad.getLongitude();
                latitude = ad.getLatitude();
                String finalDescription = description;
                // The label update is posted to the main thread through runOnUiThread.
                new Thread() {
                    public void run() {
                        Add1403A5Activity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(location1 + "\n" + finalDescription);
                            }
                        });
                    }
                }.start();
                // stopLocation is called once an address has been handled, so updates are stopped
                // after the first geocoded fix.
                stopLocation();
                // Since description is never empty, the loop stops at the first result with both
                // coordinates positive; for example 30.2, 120.1 stops at once, while a negative
                // longitude moves on to the next result.
                if (!StringUtils.isEmptyString(description) && ad.getLatitude() > 0 && ad.getLongitude() > 0) {
                    break;
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // The provider and status callbacks only print a line and change no state.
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

    /**
     * Shows a picked image as a thumbnail tile. A path already in photoItems adds nothing new, and
     * the thumbnail is scaled against a width of screenWidth / 8.
     */
    private void addLocalPhoto(String path) {
        if (!photoItems.contains(new ImagePathItem(path))) {
            final Bitmap thumb = BitmapUtils.getScaledBitmap(path, AppConfig.screenWidth / 8);
            photoItems.add(new ImagePathItem(path, thumb));

            final View rootView = getLayoutInflater().inflate(R.layout.item_add_issue_photo, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            rootView.setLayoutParams(lp);
            ImageView photoImage = rootView.findViewById(R.id.item_photo_image);
            ImageView photoDelete = rootView.findViewById(R.id.item_photo_delete);
            photoDelete.setTag(path);
            photoImage.setImageBitmap(thumb);

            // Index 0 places the tile before the add button.
            layoutIdImg.addView(rootView, 0);
            photoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read from the tag, and photoPath is cleared only when it
                    // matches, so submit no longer uploads a deleted image.
                    String path = (String) view.getTag();
                    layoutIdImg.removeView(rootView);
                    photoItems.remove(new ImagePathItem(path));
                    if (path != null && path.equals(photoPath)) {
                        photoPath = null;
                    }
                    // The thumbnail bitmap is recycled once its tile is gone.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }
                    // The add button reappears once the last local photo is removed.
                    if (photoItems.size() < 1) {
                        addPhotoButton.setVisibility(View.VISIBLE);
                    } else {
                        addPhotoButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The add button stays visible only while photoItems is empty; one photo hides it.
        if (photoItems.size() < 1) {
            addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an existing image by URL in the same tile layout. Glide loads it with a placeholder,
     * and its delete button clears photoUrl and shows the add button again.
     */
    private void loadRemotePhoto(String url) {
        final View rootView = getLayoutInflater().inflate(R.layout.item_add_issue_photo, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
        rootView.setLayoutParams(lp);
        ImageView photoImage = rootView.findViewById(R.id.item_photo_image);
        ImageView photoDelete = rootView.findViewById(R.id.item_photo_delete);
        photoDelete.setTag(url);
        Glide.with(this).load(url).placeholder(R.drawable.search_no_thumb).into(photoImage);
        layoutIdImg.addView(rootView, 0);
        photoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutIdImg.removeView(rootView);
                addPhotoButton.setVisibility(View.VISIBLE);
                photoUrl = null;
            }
        });
        // A shown remote image counts as the one photo, so the add button is hidden.
        addPhotoButton.setVisibility(View.GONE);
    }

}
