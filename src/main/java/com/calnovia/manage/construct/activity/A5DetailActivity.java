/*
 * Shows one access-control device of the type given by VILLAGE_HQ and lets the user manage it.
 * onCreate binds views, registers with the event bus and calls loadDoorDetail, whose response is
 * stored in doorDevice and rendered by refreshView. The click handler and the event subscribers
 * then read doorDevice to replace, add, delete, edit, open remotely, or send faces and cards to
 * the device. doorDevice stays null until the first load succeeds, so several actions check it
 * first. A face arrives through onActivityResult after cropping, card numbers arrive through a
 * CardDetailEvent, and a DoorRefreshEvent triggers a reload.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult.DoorDeviceBean;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.event.CardDetailEvent;
import com.calnovia.manage._comm.event.DoorRefreshEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class A5DetailActivity extends BaseActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate and null before that
     * call.
     */
    @Bind(R.id.tv_device_name)
    TextView tvDeviceName;
    @Bind(R.id.tv_device_code)
    TextView tvDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_device_type)
    TextView tvDeviceType;
    @Bind(R.id.tv_install_type)
    TextView tvInstallType;
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.iv_door)
    ImageView ivDoor;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_building)
    LinearLayout layoutBuilding;
    @Bind(R.id.layout_unit)
    LinearLayout layoutUnit;
    @Bind(R.id.layout_issue_face)
    LinearLayout layoutIssueFace;
    @Bind(R.id.layout_open_net)
    LinearLayout layoutOpenNet;
    @Bind(R.id.layout_issue_card)
    LinearLayout layoutIssueCard;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Read from the launching intent and used for the detail, open and face requests; the card and
     * delete requests use ids from doorDevice instead.
     */
    private String doorId;
    /**
     * Fixed in onCreate to the string form of the enum's integer type, so every request from this
     * screen carries the same door type.
     */
    private String doorType;
    /**
     * Last loaded device, null until loadDoorDetail succeeds and replaced on each reload.
     */
    private DoorDeviceBean doorDevice;
    /**
     * Path of the cropped face image being uploaded, kept so the success callback can delete that
     * file.
     */
    private String facePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.construct_activity_door_a5_detail);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        // Pairs with unregister in onDestroy; the subscriber methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        // If the extra is missing, doorId is null and is passed unchanged into the requests.
        doorId = getIntent().getStringExtra("doorId");
        doorType = DoorTypeEnum.VILLAGE_HQ.getIntType() + "";
        loadDoorDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also called from the refresh subscriber, so the title bar is set up again on every reload.
     * The wait dialog opened here is closed in the callback's onFinish hook, not in onSuccess.
     */
    protected void loadDoorDetail() {
        initTitleBar(R.drawable.arrow_back_white_24dp, "门禁机详情", R.drawable.icon_more_white);
        showWaitDialog();
        ManageApi.getDoorDetail(doorType, doorId, new ResultCallback<DoorDeviceBean>() {
            @Override
            public void onSuccess(BaseResponse<DoorDeviceBean> data) {
                // Each successful load replaces the stored device before refreshView reads it.
                doorDevice = data.getData();
                Log.e("门禁数据", doorDevice.toString());
                refreshView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    private void refreshView() {
        tvDeviceName.setText(doorDevice.getName());
        // The model label is a constant, not a value taken from the response.
        tvDeviceType.setText("1403-A5");
        tvDeviceCode.setText(doorDevice.getCode());
        layoutIssueFace.setVisibility(View.VISIBLE);
        // The type string decides which location rows show: "1" hides both the building and unit
        // rows, "2" shows building only, and "3" shows both. Any other value matches no case and
        // leaves the install text and row visibility as the layout or the previous load left them.
        // A null type throws, because a string switch dereferences its value.
        switch (doorDevice.getType()) {
            case "1":
                tvInstallType.setText("小区型");
                layoutBuilding.setVisibility(View.GONE);
                layoutUnit.setVisibility(View.GONE);
                break;
            case "2":
                tvInstallType.setText("楼栋型");
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.GONE);
                tvBuilding.setText(doorDevice.getBuildingName());
                break;
            case "3":
                tvInstallType.setText("单元型");
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.VISIBLE);
                tvBuilding.setText(doorDevice.getBuildingName());
                tvUnit.setText(doorDevice.getUnitName());
                break;
        }

        // The address is written only when both coordinates are non-empty, as
        // "longitude,latitude", with the address on a second line if it has one, e.g.
        // "120.1,30.2\nGate A". Without coordinates the view keeps its earlier text even when an
        // address exists.
        if (!StringUtils.isEmptyString(doorDevice.getLongitude()) && !StringUtils.isEmptyString(doorDevice.getLatitude())) {
            tvAddress.setText(doorDevice.getLongitude() + "," + doorDevice.getLatitude() + (StringUtils.isEmptyString(doorDevice.getAddress()) ? "" : "\n" + doorDevice.getAddress()));
        }

        // With an image URL, the placeholder shows while Glide loads it; without one, the default
        // picture is loaded so an earlier device's image is not left in the view.
        if (!StringUtils.isEmptyString(doorDevice.getImage())) {
            Glide.with(this).load(doorDevice.getImage()).placeholder(R.drawable.ic_launcher).into(ivDoor);
        } else {
            Glide.with(this).load(R.drawable.pic_default).into(ivDoor);
        }
        tvName.setText(doorDevice.getSysUserName());
        tvTime.setText(doorDevice.getAddTime());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6: result of the face crop
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            // Durban returns a list of result paths, and only the first is uploaded.
            ArrayList<String> resultList = Durban.parseResult(data);
            uploadFace(resultList.get(0));
        }
    }

    /**
     * Sends the cropped image to this device as a temporary face. An empty path returns without
     * showing a dialog or sending anything. On success, the local crop file named by facePath is
     * deleted.
     */
    private void uploadFace(String path) {
        facePath = path;
        if (!StringUtils.isEmptyString(facePath)) {
            File file = new File(facePath);
            showWaitDialog();
            ManageApi.distributeTemporaryFace(file, doorId, doorType, doorDevice.getCode(), new ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> data) {
                    FileUtils.deleteFile(facePath);
                    ToastUtils.showLong("人脸下发成功");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogs();
                }
            });
        }
    }


    @OnClick({R.id.rightLayout, R.id.iv_edit_2, R.id.iv_door, R.id.layout_open_net, R.id.layout_issue_face, R.id.layout_issue_card})
    public void onViewClicked(View view) {
        // Returns early on a rapid repeat click, in addition to the binder's debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Builds a three-item menu and dims the window while it is open. The anchored
            // drop-down call is guarded because showAsDropDown with a gravity argument exists only
            // from API 19.
            case R.id.rightLayout://管理
                SelectPopupWindow popupWindow = new SelectPopupWindow(this);
                List<MultiItemEntity> options = new ArrayList<>();
                options.add(new MultiItemEntity("0", "更换设备"));
                options.add(new MultiItemEntity("0", "加装设备"));
                options.add(new MultiItemEntity("0", "删除设备"));
                // The popup width is two fifths of the screen width, e.g. 432 px on a 1080 px wide
                // screen.
                popupWindow.show(AppConfig.screenWidth * 2 / 5, R.drawable.bg_select_popuwindow, options);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(rightIcon, 20, -30, Gravity.RIGHT);
                }
                popupWindow.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List lists, int which) {
                        Intent intent;
                        popupWindow.dismiss();
                        // which is the position in options: 0 and 1 open the device-type chooser
                        // with changeType "1" or "2" together with doorType and the current
                        // doorDevice, while 2 asks for confirmation before deleting.
                        switch (which) {
                            case 0://更换设备
                                intent = new Intent(A5DetailActivity.this, ChooseDeviceTypeActivity.class);
                                intent.putExtra("commBean", doorDevice);
                                intent.putExtra("changeType", "1");
                                intent.putExtra("doorType", doorType);
                                startActivity(intent);
                                break;
                            case 1://加装设备
                                intent = new Intent(A5DetailActivity.this, ChooseDeviceTypeActivity.class);
                                intent.putExtra("commBean", doorDevice);
                                intent.putExtra("changeType", "2");
                                intent.putExtra("doorType", doorType);
                                startActivity(intent);
                                break;
                            case 2: //删除设备
                                CommWarmInfoDialog dialog = new CommWarmInfoDialog(A5DetailActivity.this);
                                dialog.showMessage("确认删除该门禁吗？（注：删除人脸门禁，需手动清空设备上的数据）");
                                dialog.setListener(new OnItemSelectListener() {
                                    @Override
                                    public void onItemSelect(View view, List lists, int which) {
                                        // In the confirm dialog, choice 0 only closes it; any
                                        // other choice deletes using the device's own door type
                                        // and id, which requires a loaded device. On success the
                                        // refresh flag is raised for other screens and this screen
                                        // finishes.
                                        if (which == 0) {
                                            dialog.dismiss();
                                        } else if (doorDevice != null) {
                                            ManageApi.deleteDoor(doorDevice.getDoorType(), doorDevice.getId(), new ResultCallback<CommResult>() {

                                                @Override
                                                public void onSuccess(BaseResponse<CommResult> data) {
                                                    ToastUtils.showLong("删除成功");
                                                    RefreshNotifier.notifyRefresh(true);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                });
                                dialog.show();
                                break;
                        }
                    }
                });

                // The dismiss listener restores full opacity; without it the window would stay
                // dimmed after the menu closes.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1.0f;
                        getWindow().setAttributes(params);
                    }
                });
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Sets the window to 70% opacity to darken the screen behind the menu.
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
            case R.id.iv_edit_2://编辑
                intent = new Intent(this, A5EditActivity.class);
                intent.putExtra("commBean", doorDevice);
                startActivity(intent);
                break;
            case R.id.iv_door://门禁机照片
                // Opens the preview only when a device image URL exists, passing it as a one-item
                // list.
                if (doorDevice != null && !StringUtils.isEmptyString(doorDevice.getImage())) {
                    ArrayList<ImageItemBean> list = new ArrayList<>();
                    list.add(new ImageItemBean("", doorDevice.getImage()));
                    intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("ImageList", list);
                    startActivity(intent);
                }
                break;
            case R.id.layout_open_net://联网开门
                showLoading("正在开门");
                // Uses doorId and doorType rather than doorDevice, so opening works even before
                // the detail load has returned.
                ManageApi.openDoor(doorType, doorId, new ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> data) {
                        ToastUtils.showLong("开门成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            case R.id.layout_issue_face://人脸入录
                if (doorDevice != null) {
                    // The gallery and crop flow returns through onActivityResult, which uploads
                    // the first cropped path.
                    openGalleryCrop(this, "人脸裁剪");
                }
                break;
            case R.id.layout_issue_card://下发刷卡
                // The chosen cards come back as a CardDetailEvent handled by the subscriber below,
                // not as an activity result.
                startActivity(new Intent(this, ChooseCardActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(CardDetailEvent event) {
        // Card numbers are joined with commas, e.g. ["A1","B2"] becomes "A1,B2". The join runs
        // before the null check, so it happens even when no device is loaded and nothing is sent.
        String batch = StringUtils.joinItems(event.getCards(), ",");
        if (doorDevice == null) {
            return;
        }
        showLoading("正在下发卡号");
        ManageApi.distributeTemporaryCard(batch, doorDevice.getId(), doorType, doorDevice.getCode(), new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("卡号下发成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(DoorRefreshEvent event) {
        // Reloads only when the event's flag is set; the reload rebuilds the title bar and
        // replaces doorDevice.
        if (event.isRefresh()) {
            loadDoorDetail();
        }
    }
}
