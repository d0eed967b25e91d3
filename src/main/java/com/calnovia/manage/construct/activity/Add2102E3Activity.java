/*
 * Adds or edits one device record of the current village: a name and serial code (typed or
 * scanned), an install level of village, building or unit, an optional location and one photo, all
 * submitted through ManageApi.addDevice2. The addType extra chooses the mode; for any value but
 * "0" the commBean extra prefills the form and locks the level controls. Building and unit picks
 * are received as BuildingEvent and UnitEvent through EventBus, so registration in onCreate must
 * be paired with the unregister in onDestroy. A geocoding LocationListener, installed after the
 * location permission is granted, fills the coordinates. The scan result comes back through
 * onActivityResult under request code 5.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calnovia.manage._comm.enums.DoorTypeEnum;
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
import com.bumptech.glide.RequestBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 2102-3<br/>
 */
public class Add2102E3Activity extends BaseLocationActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; they stay non-private so the binder can assign them,
     * and each id must exist in activity_2102_e3_construct.
     */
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
    @Bind(R.id.btn_commit)
    Button btn_commit;

    private String addType;//"0"为新增，否则为修改
    /**
     * Holds "1" for village, "2" for building or "3" for unit, set from the edited bean or by
     * onRadioCheck; it is null until one is chosen, and submit refuses to run while it is empty.
     */
    private String installType;//主机安装类型
    /**
     * Set by the event handlers or the edited bean; a change of building clears unitId, so a unit
     * picked under another building is not submitted with the new one.
     */
    private String buildingId;
    private String unitId;
    /**
     * address, longitude and latitude stay null, 0.0 and 0.0 when no location is obtained; submit
     * turns the doubles into strings, so an untouched form sends "0.0" for both.
     */
    private String address;
    private double longitude;
    private double latitude;
    /**
     * Only set from the edited bean and passed back unchanged on submit.
     */
    private String sort;

    private String photoPath;//选择的照片路径
    /**
     * contains and remove are called with a path-only ImagePathItem, so matching depends on
     * ImagePathItem equality by path; the list size decides whether the add tile is shown.
     */
    private List<ImagePathItem> photoList = new ArrayList<>();//照片
    /**
     * Both sizes read item_nine_gridview_img_size, so photo tiles and the add tile are the same
     * square.
     */
    private int iconSize;
    private int addIconSize;
    /**
     * The add tile stays last in layoutIdImg because photo tiles are inserted at index 0; it is
     * hidden while a photo is shown, which limits the form to one photo at a time.
     */
    private ImageView addPhotoView;

    private DoorDeviceListResult.DoorDeviceBean doorDeviceBean;//修改时为编辑的对象
    /**
     * commKey, commCode and imageUrl are only set in edit mode and are null when adding; imageUrl
     * is also cleared when the user removes the existing image.
     */
    private String commKey;
    private String commCode;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2102_e3_construct);
        ButterKnife.bind(this);
        // Registered for the activity's whole life, so chooser events posted while another screen
        // is in front still update the fields.
        EventBus.getDefault().register(this);

        this.addType = getIntent().getStringExtra("addType");
        // Any value but "0", including a missing extra, takes the edit path, so callers must then
        // supply a commBean extra or getId fails on null.
        if (!"0".equals(addType)) {
            doorDeviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
            //修改
            commKey = doorDeviceBean.getId();
            commCode = doorDeviceBean.getDoorType();
            imageUrl = doorDeviceBean.getImage();
        }

        // Runs after the bean fields are read because it prefills the form from doorDeviceBean and
        // imageUrl.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up title and village text, prefills and locks fields in edit mode, then builds the
     * photo strip: the add tile opens the gallery, and an existing remote image is shown in front
     * of it.
     */
    protected void initViews(){
        initTitleBar(R.drawable.white_back, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        // The title is the name of DoorTypeEnum.VILLAGE_XM in both add and edit mode.
        tvAddTitle.setText(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_XM.getIntType()));
        if (doorDeviceBean != null){
            etDoorDeviceName.setText(doorDeviceBean.getName());
            // Coordinates are shown only when all three values exist, and the address line is
            // added only when non-empty, e.g. longitude 120.15, latitude 30.28 and address "Gate
            // A" give "120.15,30.28\nGate A".
            if (doorDeviceBean.getLongitude() != null && doorDeviceBean.getLatitude() != null && doorDeviceBean.getAddress() != null){
                tvAddress.setText("" + doorDeviceBean.getLongitude() + "," + doorDeviceBean.getLatitude() + (!StringUtils.isEmptyString(doorDeviceBean.getAddress()) ? "\n" + doorDeviceBean.getAddress() : ""));
                address = doorDeviceBean.getAddress();
                // If parsing fails, address is still kept while longitude and latitude stay 0.0,
                // so submit would pair the old address with zero coordinates.
                try {
                    longitude = Double.valueOf(doorDeviceBean.getLongitude());
                    latitude = Double.valueOf(doorDeviceBean.getLatitude());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            installType = doorDeviceBean.getType();
            sort = doorDeviceBean.getSort();
            // The bean's type must be non-null, since a switch on a null String throws; a value
            // other than 1, 2 or 3 checks no button but is still kept as installType and sent on
            // submit.
            switch (installType){
                case "1": {
                    // The binder's listener is already attached, so setChecked(true) also runs
                    // onRadioCheck, which sets the same visibility and installType again.
                    rbVillage.setChecked(true);
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                } break;
                case "2": {
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(doorDeviceBean.getBuildingName());
                    buildingId = doorDeviceBean.getBuildingId();
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                } break;
                case "3": {
                    rbUnit.setChecked(true);
                    tvBuilding.setText(doorDeviceBean.getBuildingName());
                    tvUnit.setText(doorDeviceBean.getUnitName());
                    buildingId = doorDeviceBean.getBuildingId();
                    unitId = doorDeviceBean.getUnitId();
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                } break;
            }
            // Disabling the radio buttons and layouts fixes the level, building and unit in edit
            // mode; disabled layouts no longer pass clicks to onViewClicked.
            rbVillage.setEnabled(false);
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);
            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }

        iconSize = getResources().getDimensionPixelOffset(R.dimen.item_nine_gridview_img_size);
        addIconSize = getResources().getDimensionPixelOffset(R.dimen.item_nine_gridview_img_size);
        addPhotoView = new ImageView(this);
        addPhotoView.setScaleType(ImageView.ScaleType.FIT_XY);
        addPhotoView.setImageResource(R.drawable.add_photo_img);
        addPhotoView.setLayoutParams(new LinearLayout.LayoutParams(addIconSize, addIconSize));
        layoutIdImg.addView(addPhotoView);
        addPhotoView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Each pick replaces photoPath, so only the most recently picked image is uploaded
                // on submit.
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        photoPath = path;
                        addImageFromBitmap(path);
                    }
                }, 75);
            }
        });
        // The existing image from the edited bean is shown as a removable tile, which hides the
        // add tile until it is removed.
        if (!StringUtils.isEmptyString(imageUrl)){
            addImageFromUrl(imageUrl);
        }
    }

    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit})
    public void onRadioCheck(CompoundButton cb, boolean checked) {
        switch (cb.getId()){
            case R.id.rb_village:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "1";
                }
                break;
            case R.id.rb_building:
                if (checked){
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    installType = "2";
                }
                break;
            case R.id.rb_unit:
                if (checked){
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    installType = "3";
                }
                break;
        }
    }

    @OnClick({R.id.btn_commit, R.id.iv_location, R.id.layout_choose_building, R.id.layout_choose_unit, R.id.tv_scan})
    public void onViewClicked(View view) {
        // A true result from ClickUtils.isFastDoubleClick drops the click before any branch runs.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_location:
                requestLocationPermission();
                break;
            case R.id.tv_scan:
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Add2102E3Activity.this, CaptureActivity.class);
                        // Request code 5 must match the scan branch in onActivityResult.
                        startActivityForResult(intent, 5);
                    }
                }, "获取权限失败，无法扫描");
                break;
            case R.id.layout_choose_building:
                // The chosen building comes back as a BuildingEvent, not as an activity result.
                startActivity(new Intent(this, ChooseBuildingActivity.class));
                break;
            case R.id.layout_choose_unit:
                // The unit chooser needs a building, which it receives as the buildingId extra.
                if (StringUtils.isEmptyString(buildingId)){
                    ToastUtils.showLong("请先选择楼栋");
                    break;
                }
                Intent intent = new Intent(this, ChooseUnitActivity.class);
                intent.putExtra("buildingId", buildingId);
                startActivity(intent);
                break;
            case R.id.btn_commit:
                // Checks run in order (name, serial code, install type, then building and unit by
                // level), and the first failure shows a toast and stops the submit.
                String doorDeviceName = etDoorDeviceName.getText().toString().trim();
                if (StringUtils.isEmptyString(doorDeviceName)){
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }
                String doorDeviceCode = etDoorDeviceCode.getText().toString().trim();
                if (StringUtils.isEmptyString(doorDeviceCode)){
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }
                if (StringUtils.isEmptyString(installType)) {
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }
                // Level "1" needs neither id; level "2" needs only the building.
                if ("2".equals(installType)){
                    if (StringUtils.isEmptyString(buildingId)){
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                } else if ("3".equals(installType)) {
                    if (StringUtils.isEmptyString(buildingId)){
                        ToastUtils.showLong("请选择楼栋");
                        return;
                    }
                    if (StringUtils.isEmptyString(unitId)){
                        ToastUtils.showLong("请选择单元");
                        return;
                    }
                }
                // photoFile stays null when no new photo was picked; an existing remote image is
                // sent as imageUrl instead.
                File photoFile = null;
                if (!StringUtils.isEmptyString(photoPath)) {
                    photoFile = new File(photoPath);
                }

                // The wait dialog and the disabled button block a second submit until onFinish
                // undoes both.
                showWaitDialog();
                btn_commit.setEnabled(false);
                ManageApi.addDevice2(doorDeviceCode, doorDeviceName, installType, AppPrefs.getVillageId(), buildingId, unitId, address, longitude + "", latitude + "", photoFile,
                        addType, commCode, commKey, imageUrl, sort, new HttpCallbacks.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // After a successful upload the file at photoPath is deleted, then a
                        // shared refresh flag is set before the secondary screens and this one
                        // close.
                        if (photoPath != null) {
                            FileUtils.deleteFile(photoPath);
                        }
                        ToastUtils.showLong("添加成功");
                        RefreshNotifier.setNeedRefresh(true);
                        App.getInstance().finishSecondaryActivities();
                        finish();
                    }

                    @Override
                    public void onError(Throwable error, String msg) {

                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog and re-enables the button that the submit step
                        // disabled.
                        dismissDialogs();
                        btn_commit.setEnabled(true);
                    }
                });
                break;
        }
    }

    /**
     * Inserts a tile at index 0 that loads the remote image with Glide, showing ic_default_thumb
     * on failure, and hides the add tile.
     */
    private void addImageFromUrl(String photoUrl) {
        final View itemView = getLayoutInflater().inflate(R.layout.item_nine_gridview, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

        ImageView childImg = itemView.findViewById(R.id.iv_item_nine_img);
        ImageView childRemove = itemView.findViewById(R.id.iv_item_nine_remove);
        childRemove.setTag(photoUrl);
        ((RequestBuilder) Glide.with(this)
                .load(photoUrl)
                .error(R.drawable.ic_default_thumb))
                .into(childImg);

        layoutIdImg.addView(itemView, 0);
        childRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutIdImg.removeView(itemView);
                addPhotoView.setVisibility(View.VISIBLE);
                // With imageUrl cleared, submit no longer sends the old image, and the add tile
                // lets the user pick a new one.
                imageUrl = null;
            }
        });
        addPhotoView.setVisibility(View.GONE);
    }

    private void addImageFromBitmap(final String path) {
        // A path already in photoList adds no second tile. The thumbnail is decoded with a size
        // argument of screenWidth / 8, e.g. 135 on a 1080-pixel-wide screen.
        if (!photoList.contains(new ImagePathItem(path))) {
            final Bitmap thumb = BitmapUtils.decodeSampledBitmap(path, AppConfig.screenWidth / 8);
            photoList.add(new ImagePathItem(path, thumb));
            final View itemView = getLayoutInflater().inflate(R.layout.item_nine_gridview, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

            ImageView photo_item_img = itemView.findViewById(R.id.iv_item_nine_img);
            ImageView photo_item_remove = itemView.findViewById(R.id.iv_item_nine_remove);
            photo_item_remove.setTag(path);
            photo_item_img.setImageBitmap(thumb);

            // Index 0 keeps the add tile last.
            layoutIdImg.addView(itemView, 0);

            photo_item_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the tile's own path, so the remove button removes exactly that
                    // entry from photoList.
                    String remove_path = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    photoList.remove(new ImagePathItem(remove_path));
                    // photoPath is cleared only when it names the removed tile, so submit never
                    // uploads a photo the user removed.
                    if (remove_path != null && remove_path.equals(photoPath)) {
                        photoPath = null;
                    }
                    //bitmap回收
                    if (thumb != null && !thumb.isRecycled()) {
                        // The bitmap is recycled only after its tile has left the layout, so no
                        // shown ImageView still draws it.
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

        // Also runs for a duplicate path, keeping the add tile's visibility in step with
        // photoList.
        if (photoList.size() < 1) {
            addPhotoView.setVisibility(View.VISIBLE);
        } else {
            addPhotoView.setVisibility(View.GONE);
        }
    }
    /****************************************************定位权限**********************************************************/
    private void requestLocationPermission() {
        // The inherited locationListener is replaced with the geocoding listener before
        // startLocation is called.
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new GeocodeLocationListener();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }
    /**
     * Turns a location fix into a place name and coordinates by reverse geocoding up to 10
     * results. It copies the first usable one into address, longitude and latitude, shows it in
     * tvAddress, and stops location updates.
     */
    private class GeocodeLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {//当坐标改变时触发此函数
            List<Address> addresses = new ArrayList<>();
            Geocoder geoCoder = new Geocoder(context);
            try {
                // On IOException the list stays empty, so the loop below does nothing; a null
                // result returns early.
                addresses = geoCoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses == null) {
                return;
            }
            for (final Address addr : addresses) {
                String name = addr.getFeatureName();
                // A missing feature name falls back to the first address line, then the locality,
                // then a fixed placeholder, so name is never empty after this block.
                if (StringUtils.isEmptyString(name)){
                    if (!StringUtils.isEmptyString(addr.getAddressLine(0))) {
                        name = addr.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(addr.getLocality())) {
                        name = addr.getLocality();
                    } else {
                        name = "未知";
                    }
                }
                // Longitude comes first, e.g. "120.15,30.28", matching the edit-mode format in
                // initViews.
                final String coordinates = addr.getLongitude() + "," + addr.getLatitude();
                Log.e("TAG", coordinates);
                // Each pass overwrites the shared fields, so the last result the loop reaches
                // wins.
                address = name;
                longitude = addr.getLongitude();
                latitude = addr.getLatitude();

                final String finalName = name;
                // finalName gives the posted update a fixed copy of this pass's name; every pass
                // posts its own update, so tvAddress ends with the last one.
                new Thread(){
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {//这里使用了在UI主线程中更新UI的方法runOnUiThread()。
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates + "\n" + finalName);
                            }
                        });
                    }
                }.start();
                // stopLocation runs on every pass, not only on the pass that ends the loop.
                stopLocation();

                // Since name is never empty here, only the coordinates decide: a result at
                // longitude -3.7 keeps the loop going, and a later result overwrites it.
                if (!StringUtils.isEmptyString(name) && addr.getLatitude() > 0 && addr.getLongitude() > 0) break;
            }

        }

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
    /**************************************************************选择楼栋**********************************************************/
    @Subscribe
    public void onEventMainThread(final BuildingEvent event) {
        // With a plain @Subscribe, EventBus calls this on the posting thread, so these view
        // updates rely on the event being posted from the main thread. The unit is cleared only
        // when the id changes, e.g. picking building 12 again keeps the unit, while picking 13
        // drops it.
        tvBuilding.setText(event.getBuilding().getName());
        if (!TextUtils.equals(buildingId, event.getBuilding().getId())) {
            unitId = null;
            tvUnit.setText("");
        }
        buildingId = event.getBuilding().getId();
    }
    /***********************************************扫描*************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
        }
        //处理扫描结果（在界面上显示）
        if (requestCode == 5) {
            // resultCode is not checked for scans; only non-null data with extras is read.
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text into the serial code field, and 2 shows a
                // decode-error toast.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    etDoorDeviceCode.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showLong("二维码解析错误！");
                }
            }
        }
    }

    /*******************************************************选择单元*************************************************/
    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        // The unit replaces the old one without a check against buildingId; the chooser was opened
        // with that building's id.
        tvUnit.setText(event.getUnit().getName());
        unitId = event.getUnit().getId();
    }
}
