/*
 * Form screen that creates or edits a door device: an ad light box, a roller door or a cloud box,
 * chosen by the isLightBox extra. It sends the result with ManageApi.addDoor. Every choice goes
 * straight into one DoorDeviceRequest, cloudBoxRequest, whose setters hold other data than their
 * names say: setPrice takes longitude, setAmount latitude, setEmail the building id, setHint the
 * unit id, setNotes the Bluetooth address and setQuota the channel. Values arrive from click and
 * radio handlers, from EventBus events posted by the building, unit and Bluetooth pickers, from
 * the QR scan result and from a location listener. The submit branch then reads them back to
 * validate before sending.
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
import android.widget.RadioGroup;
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
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.request.DoorDeviceRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.event.BluetoothDeviceEvent;
import com.calnovia.manage._comm.event.BuildingEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.UnitEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommonSingleChooseDialog;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on inherited helpers called unqualified: permission requests, startLocation and
 * stopLocation, the locationListener field, wait dialogs, gallery picking and the title bar.
 */
public class AddCloudBoxActivity extends BaseLocationActivity{

    @Bind(R.id.tv_add_title)
    TextView tvAddTitle;//标题
    @Bind(R.id.et_doorDeviceName)
    EditText etDoorDeviceName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    /**
     * Serial number field. Submit requires exactly 8 characters after trimming. A scanned code
     * starting with "02" switches the form to the channel layout.
     */
    @Bind(R.id.et_doorDeviceCode)
    EditText etDoorDeviceCode; // 可扫描二维码填入
    @Bind(R.id.tv_channel_name)
    TextView tvChannelName;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_bluetooth)
    TextView tvBluetooth;
    /**
     * Shows the signal value fetched from the server for the serial currently typed; clicking this
     * view starts that fetch.
     */
    @Bind(R.id.tv_signal)
    TextView tvSignal;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Photo tiles are inserted at index 0 and the add button is appended once in initView, so the
     * button always stays after the tiles.
     */
    @Bind(R.id.layout_Id_img)
    LinearLayout layoutIdImg; // 图片区域

    @Bind(R.id.rg_installType)
    RadioGroup rgInstallType; // 安装区单选
    @Bind(R.id.rg_signal)
    RadioGroup rgSignal; // 信号库单选
    @Bind(R.id.rg_openType)
    RadioGroup rgOpenType; // 开门类型单选
    @Bind(R.id.layout_channel)
    LinearLayout layoutChannel; // 通道选择
    @Bind(R.id.layout_style)
    LinearLayout layout_style; // 版本选择
    @Bind(R.id.layout_open_type)
    LinearLayout layout_open_type; // 开门类型
    @Bind(R.id.tv_style_name)
    TextView tv_style_name; // 版本
    @Bind(R.id.layout_choose_building)
    LinearLayout layoutChooseBuilding;
    @Bind(R.id.layout_choose_unit)
    LinearLayout layoutChooseUnit;
    @Bind(R.id.layout_choose_bluetooth)
    LinearLayout layoutChooseBluetooth;
    @Bind(R.id.layout_signal)
    LinearLayout layoutSignal;

    @Bind(R.id.rb_village)
    RadioButton rbVillage;
    @Bind(R.id.rb_building)
    RadioButton rbBuilding;
    @Bind(R.id.rb_unit)
    RadioButton rbUnit;

    /**
     * The one request object for this screen. Its fields are set as choices are made and are never
     * reset, except the unit id, which a building change clears.
     */
    private DoorDeviceRequest cloudBoxRequest = new DoorDeviceRequest();
    /**
     * Local photos picked on this screen. Duplicate checks and removal build a new ImagePathItem
     * from a path, so they rely on ImagePathItem.equals matching items made from the same path.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    /**
     * Both sizes are read in initView from the same dimension, so tiles and the add button are
     * equal squares.
     */
    private int itemSize;
    private int addButtonSize;
    /**
     * Path of the last local photo picked. On submit it is uploaded as a file when set, otherwise
     * imageUrl is sent instead; deleting a local tile clears it.
     */
    private String photoPath;
    private ImageView addImageButton;
    private String boxType;//"1" 广告灯箱，"2" 卷帘门，其他为云盒
    /**
     * "0" means a new device; any other value makes onCreate read the commBean extra and edit that
     * device.
     */
    private String addType;//是更新还是新增
    private DoorDeviceListResult.DoorDeviceBean deviceBean;//传递过来需要更新的信息
    /**
     * In edit mode these hold the bean's getId and getDoorType values and go to setResult together
     * with addType; for a new device both stay null.
     */
    private String cityName;
    private String districtName;
    /**
     * Image of the device being edited. It is cleared when its tile is deleted and sent with
     * setDeviceSn on submit when no local photo was picked.
     */
    private String imageUrl;//图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessories_card_add_layout);
        ButterKnife.bind(this);
        // Registering before initView lets picker events arrive as soon as the screen exists; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The extra carries the box kind as "1", "2" or anything else, not a boolean.
        boxType = getIntent().getStringExtra("isLightBox");
        addType = getIntent().getStringExtra("addType");
        // The extras must be read before initView, which uses deviceBean, cityName, districtName
        // and imageUrl to prefill the form.
        if(!"0".equals(addType)){
            deviceBean = (DoorDeviceListResult.DoorDeviceBean)getIntent().getSerializableExtra("commBean");
            cityName = deviceBean.getId();
            districtName = deviceBean.getDoorType();
            imageUrl = deviceBean.getImage();//图片地址
        }
        initView();
    }

    protected void initView() {
        initTitleBar(R.drawable.close_selector, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        // Through the bound listeners, these check calls run onRadioCheck. The request therefore
        // starts with install type "1", signal "1" and open type "1" before the user touches
        // anything.
        rgInstallType.check(R.id.rb_village);
        rgSignal.check(R.id.rb_signal_1);
        rgOpenType.check(R.id.rb_door_type_1);
        itemSize = getResources().getDimensionPixelOffset(R.dimen.public_height_sixty);
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.public_height_sixty);
        // Light box and roller door set the version flag to "1" and hide the version picker. The
        // cloud box leaves the flag to that picker, and submit's version check stops it until one
        // is chosen.
        if("1".equals(boxType)){
            tvAddTitle.setText("新增广告灯箱");
            cloudBoxRequest.setFlag("1");
            layout_style.setVisibility(View.GONE);
            cloudBoxRequest.setRank("1");
        }else if("2".equals(boxType)){
            tvAddTitle.setText("新增卷帘门");
            cloudBoxRequest.setFlag("1");
            layout_style.setVisibility(View.GONE);
            cloudBoxRequest.setRank("2");
        }else{
            tvAddTitle.setText("新增云盒");
            cloudBoxRequest.setRank("0");
        }
        cloudBoxRequest.setRemark(AppPrefs.getVillageId());//设置小区id
        // Runs for both modes; for a new device cityName and districtName are still null.
        cloudBoxRequest.setResult(addType,cityName,districtName);
        //传入需要更新的信息
        if(deviceBean != null){
            etDoorDeviceName.setText(deviceBean.getName());
            // Coordinates show only when longitude, latitude and address are all non-null, and an
            // empty address adds no second line. Example: "120.1", "30.2" and "" display as
            // "120.1,30.2".
            if(deviceBean.getLongitude()!=null&&deviceBean.getLatitude()!=null&&deviceBean.getAddress()!=null){
                tvAddress.setText(deviceBean.getLongitude()+","+deviceBean.getLatitude()
                        +(!StringUtils.isEmptyString(deviceBean.getAddress())?"\n"+deviceBean.getAddress():""));
            }
            // These values are copied into the request even when the bean has them as null, so an
            // unchanged location is resent as loaded.
            cloudBoxRequest.setPrice(deviceBean.getLongitude());//设置经度
            cloudBoxRequest.setAmount(deviceBean.getLatitude());//设置纬度
            cloudBoxRequest.setMobile(deviceBean.getAddress());//设置地址
            cloudBoxRequest.setAreaCode(deviceBean.getName());//设置门禁机名称
            cloudBoxRequest.setIcon(deviceBean.getSort());//设置排序
            cloudBoxRequest.setDistrictName(deviceBean.getType());//安装类型
            // setDistrictName above already stored the bean's type. A type other than "1", "2" or
            // "3" matches no case, so the village radio checked earlier stays on screen. Each
            // setChecked also runs onRadioCheck, which sets the same install type again.
            switch (deviceBean.getType()){
                case "1":
                    rbVillage.setChecked(true);
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "2":
                    rbBuilding.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    cloudBoxRequest.setEmail(deviceBean.getBuildingId());//设置楼栋id
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    break;
                case "3":
                    rbUnit.setChecked(true);
                    tvBuilding.setText(deviceBean.getBuildingName());
                    tvUnit.setText(deviceBean.getUnitName());
                    cloudBoxRequest.setEmail(deviceBean.getBuildingId());//设置楼栋id
                    cloudBoxRequest.setHint(deviceBean.getUnitId());//设置单元id
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    break;
            }
            //不可改安装类型
            rbVillage.setEnabled(false);
            // Together with rbVillage, disabling the buttons and pickers keeps the install type
            // and its building and unit ids exactly as loaded for an edit.
            rbBuilding.setEnabled(false);
            rbUnit.setEnabled(false);
            layoutChooseBuilding.setEnabled(false);
            layoutChooseUnit.setEnabled(false);
        }

        // The add button is built in code and appended after any existing children, so tiles added
        // at index 0 always come before it.
        addImageButton = new ImageView(this);
        addImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageButton.setImageResource(R.drawable.ic_house_add);
        LinearLayout.LayoutParams layParamsButton = new LinearLayout.LayoutParams(addButtonSize, addButtonSize);
        addImageButton.setLayoutParams(layParamsButton);
        layoutIdImg.addView(addImageButton);
        // The picked image goes through openGalleryCompress; its path callback hands the path to
        // addLocalImage, which hides this button once a tile exists.
        addImageButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        photoPath = path;
                        addLocalImage(photoPath);
                    }
                }, 75);
            }
        });
        // In edit mode the existing remote image gets a tile, and the add button is hidden.
        if(!StringUtils.isEmptyString(imageUrl)){
            addRemoteImage(imageUrl);
        }
    }

    /**
     * Adds a thumbnail tile for a local photo unless selectedImages already holds that path. In
     * every case it then shows the add button only while selectedImages is empty.
     */
    private void addLocalImage(String photoPath) {
        View.OnClickListener deleteListener = null;
        if (!selectedImages.contains(new ImagePathItem(photoPath))) {
            // decodeBitmap receives AppConfig.screenWidth / 8, for example 1080 / 8 = 135. The
            // same bitmap is kept in the list item and shown in the tile.
            Bitmap bitmap = BitmapUtils.decodeBitmap(photoPath, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(photoPath, bitmap));
            final View layItem = getLayoutInflater().inflate(R.layout.item_add_photo_layout, null);
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            layItem.setLayoutParams(layParams);
            ImageView ivImg = (ImageView) layItem.findViewById(R.id.img);
            ImageView ivDelete = (ImageView) layItem.findViewById(R.id.icon_delete);
            // The tag keeps the path so the delete listener can rebuild the ImagePathItem it
            // removes from selectedImages.
            ivDelete.setTag(photoPath);

            ivImg.setImageBitmap(bitmap);
            layoutIdImg.addView(layItem, 0);
            deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String iconPath = (String) v.getTag();
                    layoutIdImg.removeView(layItem);
                    selectedImages.remove(new ImagePathItem(iconPath));
                    // The add button hides as soon as any tile exists, so at most one tile is
                    // normally present, and clearing photoPath matches the tile just removed.
                    AddCloudBoxActivity.this.photoPath = null;
                    // The bitmap is recycled only after its view is removed, so the ImageView no
                    // longer draws it.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Only local photos count here; a remote tile is never in selectedImages.
                    if (selectedImages.size() < 1) {
                        addImageButton.setVisibility(View.VISIBLE);
                    } else {
                        addImageButton.setVisibility(View.GONE);
                    }
                }
            };
            ivDelete.setOnClickListener(deleteListener);
        }
        if (selectedImages.size() < 1) {
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }

    //添加图片
    private void addRemoteImage(String  imageUrl) {
        // Shows the edited device's image through Glide with a placeholder. Deleting the tile
        // clears imageUrl, so submit sends no remote image, and it shows the add button again.
        final View layItem = getLayoutInflater().inflate(R.layout.item_add_photo_layout, null);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        layItem.setLayoutParams(layParams);
        ImageView ivImg = (ImageView) layItem.findViewById(R.id.img);
        ImageView ivDelete = (ImageView) layItem.findViewById(R.id.icon_delete);
        ivDelete.setTag(imageUrl);

        Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_house_photo).into(ivImg);
        layoutIdImg.addView(layItem, 0);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutIdImg.removeView(layItem);
                addImageButton.setVisibility(View.VISIBLE);
                AddCloudBoxActivity.this.imageUrl = null;
            }
        });
        addImageButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A new building makes the chosen unit invalid, so the unit text and id are cleared and a unit
     * must be picked again.
     */
    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        tvBuilding.setText(event.getBuilding().getName());
        cloudBoxRequest.setEmail(event.getBuilding().getId());//设置楼栋id
        tvUnit.setText("");
        cloudBoxRequest.setHint(null);
    }

    @Subscribe
    public void onEventMainThread(UnitEvent event) {
        tvUnit.setText(event.getUnit().getName());
        // The unit id goes into setHint, which submit checks when the install type is "3".
        cloudBoxRequest.setHint(event.getUnit().getId());//设置单元id
    }

    @Subscribe
    public void onEventMainThread(BluetoothDeviceEvent event) {
        tvBluetooth.setText(event.getAddress());
        // The address goes into setNotes, which submit requires when the open type is "3".
        cloudBoxRequest.setNotes(event.getAddress());//设置蓝牙地址
    }

    @OnClick({R.id.iv_scan, R.id.layout_style, R.id.layout_channel, R.id.tv_signal, R.id.layout_choose_building,
            R.id.layout_choose_unit, R.id.layout_address,R.id.layout_choose_bluetooth,R.id.btn_submit})
    public void onViewClicked(View view) {
        // A fast repeat click, as judged by ClickUtils.isFastClick, is dropped before any branch
        // runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_signal://获取信号
                showWaitDialog();
                // The serial is sent exactly as typed, even when empty. The wait dialog is closed
                // in onFinish, not onSuccess.
                ManageApi.getSignal(etDoorDeviceCode.getText().toString().trim(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        tvSignal.setText(response.getData().getSignal());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            case R.id.layout_address://获取定位
                requestLocationPermission();
                break;
            case R.id.layout_choose_building:
                startActivity(new Intent(AddCloudBoxActivity.this, ChooseBuildingActivity.class));
                break;
            case R.id.layout_choose_unit:
                // The unit picker needs a building first; its id is passed on as buildingId.
                if (!StringUtils.isEmptyString(cloudBoxRequest.getEmail())) {
                    Intent intent = new Intent(this, ChooseUnitActivity.class);
                    intent.putExtra("buildingId", cloudBoxRequest.getEmail());
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请先选择楼栋");
                }
                break;
            case R.id.iv_scan:
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(AddCloudBoxActivity.this, CaptureActivity.class);
                        // Request code 5 is the one onActivityResult matches for scan results.
                        startActivityForResult(intent, 5);
                    }
                },"获取权限失败，无法扫描");
                break;
            case R.id.layout_style://版本（1.0/2.0）
                // Flag "1" hides the channel row and shows signal, "2" does the reverse, and "5"
                // shows both. Submit requires a channel for "2" and "5".
                List<MultiItemEntity> versionList = new ArrayList<>();
                versionList.add(new MultiItemEntity("1", "1.0单通道"));
                versionList.add(new MultiItemEntity("5", "1.0双通道"));
                versionList.add(new MultiItemEntity("2", "2.0"));
                CommonSingleChooseDialog versionChooseDialog = new CommonSingleChooseDialog(this);
                versionChooseDialog.showItems(versionList, "版本");
                versionChooseDialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onSelected(String versionId, String versionName) {
                        cloudBoxRequest.setFlag(versionId);
                        tv_style_name.setText(versionName);
                        if ("1".equals(versionId)) {
                            layoutChannel.setVisibility(View.GONE);
                            layoutSignal.setVisibility(View.VISIBLE);
                        }else if("2".equals(versionId)){
                            layoutChannel.setVisibility(View.VISIBLE);
                            layoutSignal.setVisibility(View.GONE);
                        }else if("5".equals(versionId)){
                            layoutChannel.setVisibility(View.VISIBLE);
                            layoutSignal.setVisibility(View.VISIBLE);
                        }
                    }
                });
                versionChooseDialog.show();
                break;
            case R.id.layout_choose_bluetooth:   //配置蓝牙
                // The Bluetooth picker opens only after location permission is granted; its choice
                // comes back as a BluetoothDeviceEvent.
                requestLocationWithDialog(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intentCard = new Intent(AddCloudBoxActivity.this, NewChooseBleActivity.class);
                        startActivity(intentCard);
                    }
                }, "获取蓝牙权限失败，无法使用蓝牙功能");
                break;
            case R.id.layout_channel:   //选择通道
                List<MultiItemEntity> list = new ArrayList<>();
                list.add(new MultiItemEntity("1", "通道1"));
                list.add(new MultiItemEntity("2", "通道2"));
                CommonSingleChooseDialog dialog = new CommonSingleChooseDialog(this);
                dialog.showItems(list, "通道");
                dialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onSelected(String itemId, String itemName) {
                        // The channel id goes into setQuota, which submit requires for versions
                        // "2" and "5".
                        cloudBoxRequest.setQuota(itemId);
                        tvChannelName.setText(itemName);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_submit:
                // Name and serial are copied into the request before checking. The checks then run
                // in order, and the first failure shows its message and returns without sending.
                cloudBoxRequest.setAreaCode(etDoorDeviceName.getText().toString().trim());//门禁机名称
                cloudBoxRequest.setCityName(etDoorDeviceCode.getText().toString().trim());//序列号
                if (StringUtils.isEmptyString(etDoorDeviceName.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机名称");
                    return;
                }
                if (StringUtils.isEmptyString(etDoorDeviceCode.getText().toString().trim())) {
                    ToastUtils.showLong("请输入门禁机序列号");
                    return;
                }
                // Example: serial "AB12CD34" passes this check with 8 characters, while "AB12"
                // fails with the cloud box number message.
                if(StringUtils.isEmptyString(cloudBoxRequest.getCityName()) || cloudBoxRequest.getCityName().length()!=8){
                    ToastUtils.showLong("请输入正确的云盒编号");
                    return;
                }
                if (StringUtils.isEmptyString(cloudBoxRequest.getFlag())) {
                    ToastUtils.showLong("请选择版本");
                    return;
                }
                if (StringUtils.isEmptyString(cloudBoxRequest.getDistrictName())) { //安装位置
                    ToastUtils.showLong("请选择安装类型");
                    return;
                }
                if (cloudBoxRequest.getDistrictName().equals("2") && StringUtils.isEmptyString(cloudBoxRequest.getEmail())) { // 2代表选中的楼栋选择
                    ToastUtils.showLong("请选择楼栋");
                    return;
                }
                if (cloudBoxRequest.getDistrictName().equals("3") && StringUtils.isEmptyString(cloudBoxRequest.getHint())) { // 3代表选中的单元选择
                    ToastUtils.showLong("请选择单元");
                    return;
                }
                if(("2".equals(cloudBoxRequest.getFlag()) || "5".equals(cloudBoxRequest.getFlag())) && StringUtils.isEmptyString(cloudBoxRequest.getQuota())){ //通道
                    ToastUtils.showLong("请填写通道编号");
                    return;
                }
                // Only open type "3" requires a Bluetooth address; type "4" also shows the picker
                // but is not checked here.
                if( cloudBoxRequest.getTitle().equals("3") && StringUtils.isEmptyString(cloudBoxRequest.getNotes())){
                    ToastUtils.showLong("请选择蓝牙设备");
                    return;
                }
                // A local photo wins over the remote URL. With neither, setDeviceSn receives a
                // null imageUrl.
                if(StringUtils.isEmptyString(photoPath)){
                    cloudBoxRequest.setDeviceSn(imageUrl);
                }else{
                    cloudBoxRequest.setAvatarFile(new File(photoPath));
                }
                showWaitDialog();
                ManageApi.addDoor(cloudBoxRequest, new HttpCallbacks.ResponseCallback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // On success the local photo file is deleted, other screens are told to
                        // refresh, and secondary activities and this one are closed.
                        FileUtils.deleteFile(photoPath);
                        ToastUtils.showLong("添加云盒成功");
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
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            if (resultCode == RESULT_OK && null != data) {

            }
        }
        // Scan result from iv_scan. The scanner reports result_type 1 with the text in
        // result_string, or 2 when decoding failed.
        if (requestCode == 5) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String barcode = bundle.getString("result_string");
                etDoorDeviceCode.setText(barcode);//设置二维码
                // A code starting with "02" shows channel and hides signal, like version "2"; any
                // other code shows signal only, like version "1". The version flag itself is not
                // changed.
                if (barcode.startsWith("02")) {
                    layoutChannel.setVisibility(View.VISIBLE);
                    layoutSignal.setVisibility(View.GONE);
                } else {
                    layoutChannel.setVisibility(View.GONE);
                    layoutSignal.setVisibility(View.VISIBLE);
                }

            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong("二维码解析错误！");
            }
        }
    }

    private void requestLocationPermission(){
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The listener is placed in the inherited field before startLocation, so it is
                // ready when updates begin.
                locationListener = new AddressLocationListener();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }

    /**
     * Reverse-geocodes each fix, asking for up to 10 results, and writes longitude, latitude and a
     * place name into the request and the address text.
     */
    private class AddressLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            List<Address> result = new ArrayList<>();
            Geocoder geocoder = new Geocoder(context);
            try {
                // On IOException, result stays the empty list, so the loop never runs and
                // stopLocation is never called; updates continue until a later fix succeeds.
                result = geocoder.getFromLocation(location.getLatitude(), //纬度，-90-90
                        location.getLongitude(), //经度，-180-180
                        10); //获取数目
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result == null) {
                return;
            }
            // The name falls back from feature name to the first address line, then locality, then
            // a fixed unknown label, so it is never empty. Every address examined overwrites the
            // request. The loop stops at the first one with positive latitude and longitude.
            // Example: an address at -33.9, 18.4 is written, but a later address replaces it.
            for (final Address address : result) {
                String buildName = address.getFeatureName();
                if (StringUtils.isEmptyString(buildName)){
                    if (!StringUtils.isEmptyString(address.getAddressLine(0))){
                        buildName = address.getAddressLine(0);
                    }else if (!StringUtils.isEmptyString(address.getLocality())){
                        buildName = address.getLocality();
                    }else {
                        buildName = "未知";
                    }
                }
                final String coordinates = address.getLongitude() + "," + address.getLatitude();
                Log.e("TAG", coordinates);
                cloudBoxRequest.setPrice(address.getLongitude()+"");//设置经度
                cloudBoxRequest.setAmount(address.getLatitude()+"");//设置纬度
                cloudBoxRequest.setMobile(buildName);//设置地址
                // Coordinates and name are copied into final locals because the inner Runnable
                // cannot capture the changing loop variables.
                final String name = buildName;
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvAddress.setText(coordinates + "\n" + name);
                            }
                        });
                    }
                }.start();
                // This runs for every address examined, not just the last one.
                stopLocation();//注销定位
                if (!StringUtils.isEmptyString(buildName) && address.getLatitude() > 0 && address.getLongitude() > 0) {
                    break;
                }
            }

        }

        @Override
        public void onProviderDisabled(String provider) {
            // Provider changes are only printed and do not affect the form.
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
     * Receives check changes for every bound radio button. Switching also fires an unchecked
     * callback for the previous button, so every case acts only when checked.
     */
    @OnCheckedChanged({R.id.rb_village, R.id.rb_building, R.id.rb_unit, R.id.rb_signal_1, R.id.rb_signal_2, R.id.rb_door_type_1,
            R.id.rb_door_type_3, R.id.rb_door_type_4})
    public void onRadioCheck(CompoundButton view, boolean checked) {
        // Install type values are 1 village, 2 building and 3 unit. Signal goes to setOrderNo as 1
        // or 2. Open type goes to setTitle as 1, 3 or 4.
        switch (view.getId()) {
            case R.id.rb_village:
                if (checked) {
                    // Choosing village hides the pickers but keeps any building or unit id already
                    // stored in the request.
                    layoutChooseBuilding.setVisibility(View.GONE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    cloudBoxRequest.setDistrictName("1");
                }
                break;
            case R.id.rb_building:
                if (checked) {
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.GONE);
                    cloudBoxRequest.setDistrictName("2");
                }
                break;
            case R.id.rb_unit:
                if (checked) {
                    // The unit type needs both a building and a unit, so both pickers are shown.
                    layoutChooseBuilding.setVisibility(View.VISIBLE);
                    layoutChooseUnit.setVisibility(View.VISIBLE);
                    cloudBoxRequest.setDistrictName("3");
                }
                break;
            case R.id.rb_signal_1:
                if (checked) {
                    cloudBoxRequest.setOrderNo("1");
                }
                break;
            case R.id.rb_signal_2:
                if (checked) {
                    cloudBoxRequest.setOrderNo("2");
                }
                break;
            case R.id.rb_door_type_1:
                if (checked) {
                    // Type 1 hides the Bluetooth picker but leaves any stored address in setNotes.
                    layoutChooseBluetooth.setVisibility(View.GONE);
                    cloudBoxRequest.setTitle("1");
                }
                break;
            case R.id.rb_door_type_3:
                if (checked) {
                    layoutChooseBluetooth.setVisibility(View.VISIBLE);
                    cloudBoxRequest.setTitle("3"); //蓝牙
                }
                break;
            case R.id.rb_door_type_4:
                if (checked) {
                    layoutChooseBluetooth.setVisibility(View.VISIBLE);
                    cloudBoxRequest.setTitle("4"); //蓝牙+远程
                }
                break;
        }
    }
}
