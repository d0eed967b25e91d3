/*
 * Shows the details of one access-control device. onCreate reads the door id from the intent and
 * fixes the door type. loadDoorDetail then fetches the device through ManageApi, keeps it in
 * deviceBean and renders it with refreshDeviceInfo. Click handlers and a popup menu act on that
 * state to open the door, choose cards to issue, edit, replace, add or delete the device. Through
 * EventBus, a CardDetailEvent issues the chosen cards to this device, and a DoorRefreshEvent
 * reloads the details. Both subscriptions exist only between the register call in onCreate and the
 * unregister call in onDestroy.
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
import com.calnovia.manage._comm.event.CardDetailEvent;
import com.calnovia.manage._comm.event.DoorRefreshEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class E3DetailActivity extends BaseActivity {

    @Bind(R.id.tv_device_name)
    TextView tvDeviceName;
    @Bind(R.id.tv_device_code)
    TextView tvDeviceCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_deviceType)
    TextView tvDeviceType;
    @Bind(R.id.tv_installType)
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
    @Bind(R.id.layout_open_net)
    LinearLayout layoutOpenNet;
    @Bind(R.id.layout_issue_card)
    LinearLayout layoutIssueCard;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Read from the "doorId" intent extra; sent with the detail and open-door requests.
     */
    private String doorId;
    /**
     * Set once in onCreate to the string form of VILLAGE_XM's int type. It is passed to the
     * detail, open-door and card requests and to the device-type chooser, but not to deleteDoor.
     */
    private String doorType;       //门禁类型
    /**
     * Null until the first detail response arrives; replaced on each reload.
     */
    private DoorDeviceListResult.DoorDeviceBean deviceBean;


    /**
     * Copies deviceBean into the views. It is called only from the detail success callback, right
     * after deviceBean is assigned. The device type label is fixed text, not taken from the bean.
     */
    private void refreshDeviceInfo() {
        tvDeviceName.setText(deviceBean.getName());
        tvDeviceType.setText("一体机2102-E3");
        tvDeviceCode.setText(deviceBean.getCode());

        //门禁安装类型（1小区型门禁，2楼栋型门禁，3单元型门禁）
        switch (deviceBean.getType()) {
            // Any install type code other than "1", "2" or "3" leaves the install type text and
            // both location rows as the layout or the previous load left them.
            case "1":
                tvInstallType.setText("小区型");
                layoutBuilding.setVisibility(View.GONE);
                layoutUnit.setVisibility(View.GONE);
                break;
            case "2":
                tvInstallType.setText("楼栋型");
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.GONE);
                tvBuilding.setText(deviceBean.getBuildingName());
                break;
            case "3":
                tvInstallType.setText("单元型");
                layoutBuilding.setVisibility(View.VISIBLE);
                layoutUnit.setVisibility(View.VISIBLE);
                tvBuilding.setText(deviceBean.getBuildingName());
                tvUnit.setText(deviceBean.getUnitName());
                break;
        }
        // The address shows as "longitude,latitude", with the street address on a second line when
        // one is present. For example, longitude 118.1, latitude 24.5 and address "Gate A" give
        // "118.1,24.5\nGate A". If either coordinate is empty, the text view is left unchanged.
        if (!StringUtils.isEmptyString(deviceBean.getLongitude()) && !StringUtils.isEmptyString(deviceBean.getLatitude())) {
            tvAddress.setText(deviceBean.getLongitude() + "," + deviceBean.getLatitude() +
                    (StringUtils.isEmptyString(deviceBean.getAddress()) ? "" : ("\n" + deviceBean.getAddress())));
        }

        // With an image URL, the placeholder shows while it loads. Without one, the grey default
        // icon is loaded, so a reload without an image replaces the earlier picture.
        if(!StringUtils.isEmptyString(deviceBean.getImage())) {
            Glide.with(this)
                    .load(deviceBean.getImage())
                    .placeholder(R.mipmap.icon_default_bg)
                    .into(ivDoor);
        }else {
            Glide.with(this)
                    .load(R.mipmap.device_grey_default_icon)
                    .into(ivDoor);
        }
        tvName.setText(deviceBean.getSysUserName());
        tvTime.setText(deviceBean.getAddTime());
    }


    //加载门禁详情数据
    protected void loadDoorDetail() {
        // The title bar is set up again on every load, including reloads triggered by
        // DoorRefreshEvent.
        initTitleBar(R.mipmap.icon_back, "门禁机详情", R.mipmap.door_edit_icon);
        // The wait dialog opened here is closed in the callback's onFinish.
        showWaitDialog();
        ManageApi.getDoorDetail(doorType, doorId, new HttpCallbacks.ResponseCallback.ResultCallback<DoorDeviceListResult.DoorDeviceBean>() {

            @Override
            public void onSuccess(BaseResponse<DoorDeviceListResult.DoorDeviceBean> response) {
                // The response data becomes the screen's state before it is rendered; toString is
                // called on it immediately.
                deviceBean = response.getData();
                Log.e("门禁数据", deviceBean.toString());
                refreshDeviceInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e3detail);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        // Registering here and unregistering in onDestroy limits both subscribers to the
        // activity's lifetime.
        EventBus.getDefault().register(this);

        doorId = getIntent().getStringExtra("doorId");
        // The type is fixed rather than read from the intent, so this screen always sends the
        // VILLAGE_XM type with its requests.
        doorType = DoorTypeEnum.VILLAGE_XM.getIntType() + "";

        loadDoorDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发卡
     */
    @Subscribe
    public void onEventMainThread(CardDetailEvent event) {
        // joinItems combines the event's card numbers with "," as the separator. The result is
        // sent in one request together with the loaded device's id, its code and doorType.
        String cardCode = StringUtils.joinItems(event.getCardNumbers(), ",");

        showLoading("正在下发卡号");
        ManageApi.distributeTemporaryCard(cardCode, deviceBean.getId(), doorType, deviceBean.getCode(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("卡号下发成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Clicks arrive here both from this annotation's id list and from the listeners set up by the
     * ViewBinder. The isFastClick check returns early on rapid repeats, so a double tap does not
     * start two screens or two requests.
     */
    @OnClick({R.id.rightLayout, R.id.iv_edit_2, R.id.iv_door, R.id.layout_open_net, R.id.layout_issue_card})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            //更多操作
            case R.id.rightLayout:
                showPopupDialog();
                break;
            //编辑
            case R.id.iv_edit_2:
                // The edit screen receives the currently loaded deviceBean under "commBean".
                intent = new Intent(this, E3EditActivity.class);
                intent.putExtra("commBean", deviceBean);
                startActivity(intent);
                break;
            //大图预览
            case R.id.iv_door:
                // The preview opens only when a device is loaded and has an image URL. That URL is
                // wrapped as a one-item list whose first value is empty.
                if(deviceBean != null && !StringUtils.isEmptyString(deviceBean.getImage())) {
                    ArrayList<ImageItemBean> commBeans = new ArrayList<>();
                    commBeans.add(new ImageItemBean("", deviceBean.getImage()));
                    Intent imageIntent = new Intent(this, ImagePreviewActivity.class);
                    imageIntent.putExtra("ImageList", commBeans);
                    startActivity(imageIntent);
                }
                break;
            //开门
            case R.id.layout_open_net:
                // The open-door request uses doorId from the intent rather than deviceBean, so it
                // does not depend on the details having loaded.
                showLoading("正在开门");
                ManageApi.openDoor(doorType, doorId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("开门成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            //选择卡片
            case R.id.layout_issue_card:
                // This only starts the chooser. Cards are issued when a CardDetailEvent arrives at
                // the subscriber above.
                intent = new Intent(this, ChooseCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    //显示popup操作列表
    private void showPopupDialog() {
        // The select listener matches entries by list position, so the order of these three items
        // must match cases 0, 1 and 2.
        final SelectPopupWindow popupWindow = new SelectPopupWindow(this);
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(new MultiItemEntity("0", "更换设备"));
        items.add(new MultiItemEntity("0", "加装设备"));
        items.add(new MultiItemEntity("0", "删除设备"));
        // The popup width is two fifths of the screen width; for example, a 1080 px wide screen
        // gives 432.
        popupWindow.show(AppConfig.screenWidth * 2 / 5, R.mipmap.login_head_bg, items);
        // The showAsDropDown overload with a gravity argument exists only from KitKat (API 19) on,
        // so older versions skip this anchored display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(rightIcon, 20, -30, Gravity.RIGHT);
        }
        popupWindow.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, List items, int position) {
                popupWindow.dismiss();
                switch (position) {
                    //更换设备
                    case 0:
                        // Replace and add both open ChooseDeviceTypeActivity with the same extras.
                        // They differ only in changeType, "1" for replace and "2" for add.
                        Intent intent = new Intent(E3DetailActivity.this, ChooseDeviceTypeActivity.class);
                        intent.putExtra("commBean", deviceBean);
                        intent.putExtra("changeType", "1");
                        intent.putExtra("doorType", doorType);
                        startActivity(intent);
                        break;
                    //加装设备
                    case 1:
                        intent = new Intent(E3DetailActivity.this, ChooseDeviceTypeActivity.class);
                        intent.putExtra("commBean", deviceBean);
                        intent.putExtra("changeType", "2");
                        intent.putExtra("doorType", doorType);
                        startActivity(intent);
                        break;
                    //删除设备
                    case 2:
                        final CommWarmInfoDialog dialog = new CommWarmInfoDialog(E3DetailActivity.this);
                        dialog.showMessage("确认删除该门禁吗？（注：如果删除门禁时设备离线，需手动清空设备上的数据）");
                        dialog.setListener(new OnItemSelectListener() {
                            @Override
                            public void onItemSelect(View v, List items, int position) {
                                // Position 0 of the confirm dialog only closes it; any other
                                // position sends the delete request.
                                if (position == 0) {
                                    dialog.dismiss();
                                } else {
                                    // Delete takes the door type and id from the loaded bean, not
                                    // from the doorType field.
                                    ManageApi.deleteDoor(deviceBean.getDoorType(), deviceBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<CommResult> response) {
                                            ToastUtils.showLong("删除成功");
                                            // On success, other screens are told to refresh, and
                                            // this screen closes because its device no longer
                                            // exists.
                                            RefreshNotifier.notifyChanged(true);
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
        // Restores full window opacity when the popup closes, undoing the dimming applied below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置popWindow背景恢复全景
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //设置popWindow背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha while the popup is open.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }


    @Subscribe
    public void onEventMainThread(DoorRefreshEvent event) {
        // Only an event whose refresh flag is true reloads. The reload runs all of loadDoorDetail,
        // including the title bar setup and the wait dialog.
        if (event.isRefresh()) {
            loadDoorDetail();
        }
    }

}
