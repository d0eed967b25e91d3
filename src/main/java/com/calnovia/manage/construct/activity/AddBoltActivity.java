/*
 * Screen for adding a camera device to the current community. The user enters a name and a code
 * (typed, or scanned from a QR code), picks an in/out status and, for face cameras, a
 * manufacturer, attaches two gallery photos, optionally fetches a geocoded location, and submits.
 * Every input goes into one shared ReadingRequest, boltRequest, which the radio, dialog, photo,
 * scan and location callbacks each fill in part of. Commit copies the text fields in, validates
 * them, and sends the request with ManageApi.addDoorFace. The intent extra "type" picks the
 * vehicle or face variant once in onCreate.
 */
package com.calnovia.manage.construct.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.request.ReadingRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppPrefs;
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

/**
 * Extends BaseLocationActivity, whose startLocation, stopLocation and locationListener field the
 * address lookup relies on.
 */
public class AddBoltActivity extends BaseLocationActivity {

    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.et_bolt_name)
    EditText etBoltName;
    @Bind(R.id.et_bolt_code)
    EditText etBoltCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_manufacture)
    TextView tvManufacture;
    @Bind(R.id.iv_bolt_panorama)
    ImageView ivBoltPanorama;
    @Bind(R.id.iv_bolt_detail)
    ImageView ivBoltDetail;
    @Bind(R.id.tv_bolt_title)
    TextView tvBoltTitle;
    @Bind(R.id.rb_in)
    RadioButton rbIn;
    @Bind(R.id.layout_bolt_manufacture)
    LinearLayout layoutBoltManufacture;

    /**
     * Local paths of the chosen compressed photos; each stays null until a gallery pick completes.
     * On submit, a path is attached as a file only when it is non-empty, and after a successful
     * submit it is deleted only when it is non-empty.
     */
    private String panoramaPath;
    private String detailPath;

    private String boltType;//非空为车辆枪机，空为人脸枪机

    /**
     * Created with the activity and mutated by every input callback, so at commit time it holds
     * the latest choices; fields the user never touches keep what initViews set or stay unset.
     */
    private ReadingRequest boltRequest = new ReadingRequest();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bolt);
        // Binding must come before initViews, which writes to the bound views; binding later would
        // leave them null there.
        ButterKnife.bind(this);
        // A missing extra gives null, which selects the face-camera branch below.
        boltType = getIntent().getStringExtra("type");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initViews() {

        initTitleBar(R.drawable.selector_btn_back,"","");

        if(!StringUtils.isEmptyString(boltType)) {
            tvBoltTitle.setText("新增车辆枪机");
            // Vehicle cameras preset the manufacturer code to "7" and disable the manufacturer
            // row, so the commit check on the remark passes for them; face cameras start with no
            // remark and must pick one from the dialog.
            boltRequest.setRemark("7");
            tvManufacture.setText("海康");
            layoutBoltManufacture.setEnabled(false);
        }else {
            tvBoltTitle.setText("新增人脸枪机");
            layoutBoltManufacture.setEnabled(true);
        }

        // The request's address field carries the stored community id; the street text from
        // geocoding only goes to the screen.
        boltRequest.setAddress(AppPrefs.getVillageId());
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        // Checking rbIn fires onRadioCheck through the bound listener, which sets status "0", so
        // the request has a status even if the user never touches the radios.
        rbIn.setChecked(true);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case 4: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                }
            }
            break;
            case 8: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                }
            }
            break;
            // Request code 5 matches the scanner started from tv_bolt_scan; the result code is not
            // checked, so only the extras decide the outcome.
            case 5: {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // A result_type of 1 carries the decoded text, which replaces the code field;
                    // 2 means the scan could not be parsed; any other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        etBoltCode.setText(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showLong("二维码解析错误！");
                    }
                }
            }
        }
    }

    @OnCheckedChanged({R.id.rb_in, R.id.rb_not_in})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // Only the button being checked writes a status, "0" for rb_in and "1" for rb_not_in; the
        // uncheck event of the other button is ignored.
        switch (button.getId()) {
            case R.id.rb_in:
                if (isChecked) {
                    boltRequest.setStatus("0");
                }
                break;
            case R.id.rb_not_in:
                if (isChecked) {
                    boltRequest.setStatus("1");
                }
                break;
        }
    }

    @OnClick({R.id.layout_address, R.id.layout_bolt_manufacture, R.id.iv_bolt_panorama
            ,R.id.iv_bolt_detail,R.id.iv_example_panorama,R.id.iv_example_detail,R.id.tv_commit,R.id.tv_bolt_scan})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a repeated click, on top of the binder's own
        // debouncing.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit:
                // Name and code are trimmed before validation, so input made only of spaces counts
                // as empty.
                boltRequest.setMeterNo(etBoltName.getText().toString().trim());
                boltRequest.setUnit(etBoltCode.getText().toString().trim());
                // Files are attached only when a photo was picked; the checks below do not require
                // photos.
                if(!StringUtils.isEmptyString(panoramaPath)) {
                    boltRequest.setPanoramaFile(new File(panoramaPath));
                }
                if(!StringUtils.isEmptyString(detailPath)) {
                    boltRequest.setDetailFile(new File(detailPath));
                }
                // Checks run in the order name, code, manufacturer and show only the first
                // failure; the request is sent only when all three are non-empty.
                if (StringUtils.isEmptyString(boltRequest.getMeterNo())) {
                    ToastUtils.showLong("请填写枪机名称");
                } else if (StringUtils.isEmptyString(boltRequest.getUnit())) {
                    ToastUtils.showLong("请填写枪机编号");
                } else if (StringUtils.isEmptyString(boltRequest.getRemark())) {
                    ToastUtils.showLong("请选择设备厂商");
                }else {
                    showWaitDialog();
                    // The wait dialog is dismissed in onFinish, while onSuccess removes the local
                    // photo copies, signals a list refresh, closes the other secondary screens and
                    // then this one.
                    ManageApi.addDoorFace(boltRequest, new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            if(!StringUtils.isEmptyString(panoramaPath)) {
                                FileUtils.deleteFile(panoramaPath);
                            }
                            if(!StringUtils.isEmptyString(detailPath)) {
                                FileUtils.deleteFile(detailPath);
                            }
                            ToastUtils.showLong("添加成功");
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
                }
                break;
            case R.id.layout_bolt_manufacture:
                // Each entry pairs a code with a display name for the single-choice dialog.
                List<MultiItemEntity> testData = new ArrayList<>();
                testData.add(new MultiItemEntity("5","海康"));
                testData.add(new MultiItemEntity("2","瑞为"));
                testData.add(new MultiItemEntity("4","大华"));
                testData.add(new MultiItemEntity("6","华为"));
                testData.add(new MultiItemEntity("8","其他"));

                CommonSingleChooseDialog dialog = new CommonSingleChooseDialog(this);
                dialog.showItems(testData, "选择设备厂商");
                dialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onSelected(String reason,String reasonCode) {
                        boltRequest.setRemark(reason);
                        tvManufacture.setText(reasonCode);
                    }
                });
                dialog.show();
                break;
            case R.id.iv_bolt_panorama:
                // The callback stores the compressed image path for commit and previews it with
                // Glide, showing the add-picture icon until the image loads; the detail photo
                // below works the same way with its own path and view.
                this.openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        panoramaPath = path;
                        Glide.with(AddBoltActivity.this).load(panoramaPath).placeholder(R.drawable.icon_pic_add).into(ivBoltPanorama);
                    }
                }, 75);
                break;
            case R.id.iv_bolt_detail:
                this.openGalleryCompress(new BaseActivity.PathCallback() {
                    @Override
                    public void onPathReady(String path) {
                        detailPath = path;
                        Glide.with(AddBoltActivity.this).load(detailPath).placeholder(R.drawable.icon_pic_add).into(ivBoltDetail);
                    }
                }, 75);
                break;
            case R.id.iv_example_panorama:
                startActivity(new Intent(this, PanoramaExampleActivity.class));
                break;
            case R.id.iv_example_detail:
                startActivity(new Intent(this, DetailExampleActivity.class));
                break;
            case R.id.tv_bolt_scan:
                // The scanner opens only after camera permission is granted, using request code 5
                // so onActivityResult routes its result to the code field; on refusal the
                // permission helper is given the failure message.
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(AddBoltActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 5);
                    }
                },"获取权限失败，无法扫描");
                break;
            case R.id.layout_address:
                // Location is requested on demand from the address row, not when the screen
                // starts.
                requestLocationPermission();
                break;
        }
    }

    /**
     * 获取位置
     */
    private void requestLocationPermission() {
        // Once permission is granted, the listener is put into the inherited locationListener
        // field before startLocation is called, so position updates reach AddressLocationListener.
        checkLocationPermission(this,new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new AddressLocationListener();
                startLocation();
            }
        }, "请打开位置权限以获取经纬度");
    }

    /**
     * 定位回调
     */
    private class AddressLocationListener implements LocationListener {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        /**
         * Reverse-geocodes a position fix into up to ten addresses and copies a usable one into
         * the request and the address view.
         */
        @Override
        public void onLocationChanged(Location location) {
            //当位置变化时触发
            List<Address> addList = new ArrayList<>();
            Geocoder geocoder = new Geocoder(context);
            try {
                // An IOException leaves the list empty, so the loop below does nothing; a null
                // result returns early instead.
                addList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList == null) {
                return;
            }
            // For each address the label falls back from feature name to the first address line,
            // then to locality, and finally to the fixed unknown text, so featureName is never
            // empty after this block.
            for (Address add : addList) {
                String featureName = add.getFeatureName();
                if(StringUtils.isEmptyString(featureName)) {
                    if(!StringUtils.isEmptyString(add.getAddressLine(0)) ) {
                        featureName = add.getAddressLine(0);
                    } else if(!StringUtils.isEmptyString(add.getLocality())){
                        featureName = add.getLocality();
                    } else {
                        featureName = "未知";
                    }
                }
                // Shown as longitude then latitude; for example, a point at longitude 116.4 and
                // latitude 39.9 gives "116.4,39.9".
                String coordinates = add.getLongitude() + "," + add.getLatitude();
                Log.e("TAG", coordinates);
                // addDoorFace sends the request's latitude as longitude and back, so they are
                // crossed here.
                boltRequest.setLatitude(add.getLongitude()+"");
                boltRequest.setLongitude(add.getLatitude()+"");
                boltRequest.setMeterNo(featureName);
                // featureName is reassigned above, so it is not effectively final; this copy lets
                // the anonymous Runnable capture it.
                String addStr = featureName;
                // The new thread only posts the text update back to the UI thread, which is where
                // tvAddress may be changed.
                new Thread(){
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvAddress.setText(coordinates+"\n"+addStr);
                            }
                        });
                    }
                }.start();

                // Location updates are stopped as soon as one address has been applied.
                stopLocation();
                //若经度、纬度、地址字符串都有了  就可以了
                if (!StringUtils.isEmptyString(featureName)&&add.getLatitude()>0&&add.getLongitude()>0) {
                    break;
                }
            }

        }
    }
}
