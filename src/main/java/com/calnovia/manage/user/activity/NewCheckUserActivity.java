/*
 * Shows one resident's record for review and lets the reviewer approve, reject or delete it.
 * onCreate reads the user id, type, village id and push flag from the intent, then loadUserInfo
 * fetches the record, fillUserInfo draws it and seeds checkRequest, and switchToUserVillage may
 * switch the saved village. Edits made through dialogs and through events received from EventBus
 * are written into the one shared checkRequest, which the pass and fail buttons send to
 * ManageApi.authUser. Most click and event handlers read userInfo without a null check, so they
 * depend on a load having succeeded first. A successful submit or delete sets RefreshNotifier's
 * flag and closes the screen.
 */
package com.calnovia.manage.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.RoomBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.AuthUserRequest;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.NewUserInfoResult;
import com.calnovia.manage._comm.event.AuthStatusEvent;
import com.calnovia.manage._comm.event.DateEvent;
import com.calnovia.manage._comm.event.DeviceSelectEvent;
import com.calnovia.manage._comm.event.NameChangedEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.RoomSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.ChooseReasonDialog;
import com.calnovia.manage._comm.widget.ChooseVillageHouseDialog;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.widget.SelectExpirationDateDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.umzid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewCheckUserActivity extends BaseActivity {

    /**
     * From the "id" extra. It is sent with every ManageApi call made here and passed on to each
     * sub-screen this activity opens.
     */
    private String userId;
    /**
     * Null until the first successful load. After that it is updated in place by the dialogs and
     * events, so the rows and the branches in onViewClicked follow the latest local edits.
     */
    private NewUserInfoResult userInfo;
    private ChooseReasonDialog reasonDialog;
    /**
     * One instance is shared by the pass and delete buttons. Each click calls setListener again,
     * so the listener always belongs to the button tapped last.
     */
    private CommWarmPromptDialog warmPromptDialog;
    /**
     * Built on the first tap using the start and end times of the record loaded at that moment.
     * Later taps reuse it, so a reload does not change the range it was built with.
     */
    private SelectExpirationDateDialog expirationDialog;
    /**
     * Created once and changed in place by clicks, events and fillUserInfo. It holds userId in id,
     * userType in name, the range start in roomId, the range end in ownerId, a house or room id in
     * cardNo, the type code in phone, the display name in startTime, and isAuth, deviceId and
     * reason for the submit.
     */
    private AuthUserRequest checkRequest = new AuthUserRequest();
    /**
     * From the "userType" extra. Code calls equals on it directly, so it must not be null once
     * fillUserInfo, pass or fail runs. Values other than "1" and "2" leave deviceId unset on
     * submit.
     */
    private String userType;
    private ChooseVillageHouseDialog villageHouseDialog;
    /**
     * When true, a record that the server reports as authenticated shows a notice and closes the
     * screen instead of being shown.
     */
    private boolean fromPushMsg;
    /**
     * From the "villageId" extra. If it is empty or already matches the saved village, no switch
     * happens.
     */
    private String villageId;

    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.layout_house)
    LinearLayout layoutHouse;
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.layout_type)
    LinearLayout layoutType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_add_time)
    LinearLayout layoutAddTime;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;
    @Bind(R.id.tv_real)
    TextView tvReal;
    @Bind(R.id.layout_real)
    RelativeLayout layoutReal;
    @Bind(R.id.tv_face_real)
    TextView tvFaceReal;
    @Bind(R.id.layout_face_real)
    RelativeLayout layoutFaceReal;
    @Bind(R.id.tv_other_real)
    TextView tvOtherReal;
    @Bind(R.id.layout_other_real)
    LinearLayout layoutOtherReal;
    @Bind(R.id.tv_set_door)
    TextView tvSetDoor;
    @Bind(R.id.layout_set_door)
    LinearLayout layoutSetDoor;
    @Bind(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @Bind(R.id.layout_expiration_date)
    LinearLayout layoutExpirationDate;
    @Bind(R.id.bt_check_pass)
    Button btCheckPass;
    @Bind(R.id.bt_check_fail)
    Button btCheckFail;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.image_auth)
    ImageView imageAuth;
    @Bind(R.id.image_face_auth)
    ImageView imageFaceAuth;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.layout_reason)
    LinearLayout layoutReason;
    @Bind(R.id.divide_reason)
    View divideReason;
    @Bind(R.id.tv_set_monitor)
    TextView tvSetMonitor;
    @Bind(R.id.layout_set_monitor)
    LinearLayout layoutSetMonitor;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.layout_card)
    LinearLayout layoutCard;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_village_name)
    TextView tv_village_name;

    /**
     * Rejection reasons shown by the fail dialog. They come from the loaded record's error list
     * and stay empty when no load has succeeded.
     */
    private List<MultiItemEntity> reasons = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Views must be bound before EventBus registration and before loading, because the event
     * handlers and load callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_check_user);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        villageId = getIntent().getStringExtra("villageId");
        // id and name are set only here and never change afterwards, so every submit carries this
        // user's id and type.
        checkRequest.setId(userId);
        checkRequest.setName(userType);
        // A missing extra defaults to false, which takes the plain load path.
        fromPushMsg = getIntent().getBooleanExtra("fromPushMsg", false);
        initTitleBar(R.drawable.warn_user_filter, "审核住户信息", "");
        loadUserInfo();
    }

    /**
     * Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
     * this activity and deliver events to it after it has finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 1 marks real-name verification and type 2 marks face verification on userInfo, then
     * redraws that row in the same way fillUserInfo does. Other types are ignored. userInfo must
     * already be loaded.
     */
    @Subscribe
    public void onEventMainThread(AuthStatusEvent event) {
        switch (event.getType()) {
            case 1:
                userInfo.setIsReal("1");
                if (userInfo.isReal()) {//已实名
                    imageAuth.setVisibility(View.VISIBLE);
                    tvReal.setText("");
                } else {
                    imageAuth.setVisibility(View.GONE);
                    tvReal.setText("未实名");
                }
                break;
            case 2:
                userInfo.setHaveFace("1");
                if (userInfo.isHaveFace()) {//已认证
                    imageFaceAuth.setVisibility(View.VISIBLE);
                    tvFaceReal.setText("");
                } else {
                    imageFaceAuth.setVisibility(View.GONE);
                    tvFaceReal.setText("未认证");
                }
                break;
        }
    }


    /**
     * Handles every clickable row and button on the screen. Most branches read userInfo, so a tap
     * before the first load succeeds hits a null record.
     */
    @OnClick({R.id.iv_back, R.id.layout_name, R.id.layout_house, R.id.layout_type, R.id.layout_real,
            R.id.layout_face_real, R.id.layout_other_real, R.id.layout_set_door, R.id.layout_set_monitor,
            R.id.layout_expiration_date, R.id.bt_check_pass, R.id.bt_check_fail, R.id.bt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The new name is not returned here. The NameChangedEvent handler updates both the
            // name row and the request.
            case R.id.layout_name:
                Intent intent = new Intent(NewCheckUserActivity.this, ChangeUserNameActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            // The dialog is created once. Its room listener is replaced on every tap, and each
            // pick updates both the shown house and checkRequest.
            case R.id.layout_house:
                if (villageHouseDialog == null)
                    villageHouseDialog = new ChooseVillageHouseDialog(this);
                villageHouseDialog.show(userInfo.getUnitId(), userInfo.getHouseId());
                villageHouseDialog.setOnRoomSelectedListener(new RoomSelectListener() {
                    @Override
                    public void onRoomSelected(String villageId, RoomBean room) {
                        villageHouseDialog.dismiss();
                        // The label joins the names with nothing between them. For example,
                        // building "B1", unit "U2" and room "301" give "B1U2301".
                        userInfo.setHouseName(room.getBuildingName() + room.getUnitName() + room.getRoomName());
                        tvHouse.setText(userInfo.getHouseName());
                        checkRequest.setCardNo(room.getRoomId());
                    }
                });
                villageHouseDialog.show();
                break;
            // Passes the current type code. The DateEvent handler applies whatever new code comes
            // back.
            case R.id.layout_type:
                Intent intent1 = new Intent(NewCheckUserActivity.this, ChangeUserTypeActivity.class);
                intent1.putExtra("type", userInfo.getType());
                startActivity(intent1);
                break;
            // A verified user opens the read-only real-name screen. An unverified one opens the
            // info form with isEdit set to true.
            case R.id.layout_real:
                if (userInfo.isReal()) {// 已实名
                    Intent intent2 = new Intent(NewCheckUserActivity.this, RealVerifiedActivity.class);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(NewCheckUserActivity.this, AuthInfoActivity.class);
                    intent2.putExtra("isEdit", true);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    startActivity(intent2);
                }

                break;
            // A user who is already face-verified opens LeaseContractActivity with type "2".
            // Otherwise the face capture screen opens in edit mode.
            case R.id.layout_face_real:
                if (userInfo.isHaveFace()) {// 已认证
                    Intent intent2 = new Intent(NewCheckUserActivity.this, LeaseContractActivity.class);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    intent2.putExtra("type", "2");
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(NewCheckUserActivity.this, AddFaceUserActivity.class);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    intent2.putExtra("isEdit", true);
                    startActivity(intent2);
                }
                break;
            // If a document exists, it is viewed through LeaseContractActivity with type "3" and
            // the user's type code. Otherwise a gallery pick limited to one image is uploaded
            // right away.
            case R.id.layout_other_real:
                if (userInfo.isHaveHouseImg()) {
                    Intent intent2 = new Intent(NewCheckUserActivity.this, LeaseContractActivity.class);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    intent2.putExtra("type", "3");
                    intent2.putExtra("dataType", userInfo.getType());
                    startActivity(intent2);
                } else {
                    openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first picked item is used. This relies on the gallery
                            // returning at least one result when onResult fires.
                            LocalMedia pic = result.get(0);
                            uploadAuthImage(pic.getRealPath());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, 1);
                }

                break;
            // The door and monitor rows open the same screen and differ only in deviceType, using
            // "door" or "device". These are the same keys passed to distributeDevice when the rows
            // are filled.
            case R.id.layout_set_door:
                Intent intent2 = new Intent(NewCheckUserActivity.this, SetDoorActivity.class);
                intent2.putExtra("id", userId);
                intent2.putExtra("userType", userType);
                intent2.putExtra("deviceType", "door");
                startActivity(intent2);
                break;
            case R.id.layout_set_monitor:
                Intent intent3 = new Intent(NewCheckUserActivity.this, SetDoorActivity.class);
                intent3.putExtra("id", userId);
                intent3.putExtra("userType", userType);
                intent3.putExtra("deviceType", "device");
                startActivity(intent3);
                break;
            case R.id.layout_expiration_date:
                if (expirationDialog == null)
                    expirationDialog = new SelectExpirationDateDialog(this, userInfo.getStartTime(), userInfo.getEndTime());
                // A chosen range goes into roomId and ownerId, the same slots fillUserInfo seeds
                // and the pass check reads back.
                expirationDialog.setListener(new SelectExpirationDateDialog.OnExpirationRangeListener() {
                    @Override
                    public void onRangeSelected(String startTime, String endTime) {
                        checkRequest.setRoomId(startTime);
                        checkRequest.setOwnerId(endTime);
                        tvExpirationDate.setText(startTime + " 至 " + endTime);
                    }
                });
                expirationDialog.show();
                break;
            // isAuth "1" means pass. deviceId becomes "0" for type "1" and "1" for type "2". Both
            // ends of the range must be non-empty before the confirmation dialog appears.
            // Otherwise a toast names the missing end and nothing is sent.
            case R.id.bt_check_pass:
                checkRequest.setIsAuth("1");
                if (userType.equals("1"))
                    checkRequest.setDeviceId("0");
                else if (userType.equals("2"))
                    checkRequest.setDeviceId("1");
                if (StringUtils.isEmptyString(checkRequest.getRoomId())) {
                    ToastUtils.showLong("请选择有效期起始时间");
                    return;
                }
                if (StringUtils.isEmptyString(checkRequest.getOwnerId())) {
                    ToastUtils.showLong("请选择有效期截止时间");
                    return;
                }
                if (warmPromptDialog == null)
                    warmPromptDialog = new CommWarmPromptDialog(this);
                warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "确认审核通过？", "取消", "确认");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View left, View right, int code) {
                        warmPromptDialog.dismiss();
                        // Code 1 confirms. Any other code only closes the prompt, and checkRequest
                        // keeps the isAuth and deviceId set above.
                        if (code == 1) {
                            showWaitDialog();
                            // Sends the whole checkRequest, including every edit made since load.
                            // onFinish clears the wait dialog whether the call succeeds or fails.
                            ManageApi.authUser(checkRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> result) {
                                    ToastUtils.showLong("提交成功");
                                    RefreshNotifier.setNeedRefresh(true);
                                    // On success the detail screen for the same user opens and
                                    // this one closes, so the reviewer cannot submit twice from
                                    // here.
                                    Intent intent = new Intent(NewCheckUserActivity.this, NewUserDetailActivity.class);
                                    intent.putExtra("id", userId);
                                    intent.putExtra("userType", userType);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable t, String msg) {
                                    super.onError(t, msg);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissDialogs();
                                }
                            });
                        }
                    }
                });
                warmPromptDialog.show();
                break;
            // isAuth "2" means fail. deviceId becomes "1" for type "1" and "2" for type "2".
            // Picking a reason sends the request at once, with no confirmation step.
            case R.id.bt_check_fail: {
                checkRequest.setIsAuth("2");
                if (userType.equals("1"))
                    checkRequest.setDeviceId("1");
                else if (userType.equals("2"))
                    checkRequest.setDeviceId("2");
                if (reasonDialog == null)
                    reasonDialog = new ChooseReasonDialog(this);
                reasonDialog.showReasons(reasons, "审核不通过原因");
                // A final local copy of userId for the anonymous callbacks below. It holds the
                // same value as the field.
                final String userId = this.userId;
                reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reasonId, String text) {
                        reasonDialog.dismiss();
                        // Stores the chosen reason's id, not its text. fillUserInfo matches that
                        // id against the error list to show the reason label.
                        checkRequest.setReason(reasonId);
                        showWaitDialog();
                        ManageApi.authUser(checkRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> result) {
                                ToastUtils.showLong("提交成功");
                                RefreshNotifier.setNeedRefresh(true);
                                Intent intent = new Intent(NewCheckUserActivity.this, NewUserDetailActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("userType", userType);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissDialogs();
                            }
                        });
                    }
                });
                reasonDialog.show();
                break;
            }
            // Deletion always asks for confirmation first, and only code 1 sends the request.
            case R.id.bt_delete:
                if (warmPromptDialog == null)
                    warmPromptDialog = new CommWarmPromptDialog(this);
                warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "账号删除后， 将不再享有该小区开门权限， 确认删除？", "取消", "确认");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View left, View right, int code) {
                        warmPromptDialog.dismiss();
                        if (code == 1) {
                            showWaitDialog();
                            // On success the flag is set after finish() is called, which still
                            // runs because finish only schedules the close.
                            ManageApi.deleteUser(userId, userType, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> result) {
                                    ToastUtils.showLong("删除成功");
                                    NewCheckUserActivity.this.finish();
                                    RefreshNotifier.setNeedRefresh(true);
                                }

                                @Override
                                public void onError(Throwable t, String msg) {
                                    super.onError(t, msg);
                                    dismissDialogs();
                                }
                            });
                        }
                    }
                });
                warmPromptDialog.show();
                break;
        }
    }

    private void uploadAuthImage(String imagePath) {
        // Builds the target from the compress folder and the picked file's name. For example,
        // "/sdcard/DCIM/a.jpg" becomes "<compress dir>/a.jpg".
        String targetPath = FileUtils.getCompressImgPath(context) +
                "/" + StringUtils.getFileNameFromPath(imagePath);
        // Passes 75 to the compressor and writes into the compress folder under the file name
        // derived from the picked path. The compressed copy is deleted once the upload succeeds or
        // fails.
        final String compressPath = BitmapUtils.compress(imagePath, targetPath, 75);
        showWaitDialog();
        // Uses ResponseCallback directly, so success, error and finish are each handled here. The
        // wait dialog closes in onFinish either way.
        ManageApi.uploadOtherImage(userId, userType, new File(compressPath), new HttpCallbacks.ResponseCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> result) {
                ToastUtils.showLong("提交成功");
                // Marks a document as present locally without reloading. The label then follows
                // the same type rules as fillUserInfo: "2" or "21" shows the lease contract label,
                // "22" shows the employment proof label, and any other type keeps the old text.
                userInfo.setHaveHouseImg("1");
                if (userInfo.isHaveHouseImg()) {
                    switch (userInfo.getType()) {
                        case "21":
                        case "2":
                            tvOtherReal.setText("租赁合同");
                            break;
                        case "22":
                            tvOtherReal.setText("在职证明");
                            break;
                    }
                } else tvOtherReal.setText("未提交");
                layoutOtherReal.setVisibility(View.VISIBLE);
                FileUtils.deleteFile(compressPath);
            }

            @Override
            public void onError(Throwable t, String msg) {
                FileUtils.deleteFile(compressPath);
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    /**
     * Does nothing while userInfo is null. It writes each record field to its row and seeds
     * checkRequest so that a pass with no edits resubmits the loaded values. It also starts the
     * door lookup, and the monitor lookup when the type is "1"; those rows fill in later.
     */
    private void fillUserInfo() {
        if (userInfo != null) {

            tv_village_name.setText(userInfo.getVillageName());

            tvName.setText(userInfo.getName());
            tvPhone.setText(userInfo.getMobile());
            tvCard.setText(userInfo.getCardId());
            tvHouse.setText(userInfo.getHouseName());
            tvType.setText(userInfo.getTypeText());
            tvAddTime.setText(userInfo.getAddTime());
            // Seeds the range from the server. If either end is empty, pass stays blocked until a
            // range is picked in the dialog.
            checkRequest.setRoomId(userInfo.getStartTime());
            checkRequest.setOwnerId(userInfo.getEndTime());
            tvExpirationDate.setText(this.userInfo.getStartTime() + " 至 " + this.userInfo.getEndTime());
            tvFrom.setText(userInfo.getAddTypeName(context));

            // Hides the ID card row when the card id is empty.
            if (StringUtils.isEmptyString(userInfo.getCardId())) {
                layoutCard.setVisibility(View.GONE);
            } else layoutCard.setVisibility(View.VISIBLE);

            if (userInfo.isReal()) {
                imageAuth.setVisibility(View.VISIBLE);
                tvReal.setText("");
            } else {
                imageAuth.setVisibility(View.GONE);
                tvReal.setText("未实名");
            }

            if (userInfo.isHaveFace()) {
                imageFaceAuth.setVisibility(View.VISIBLE);
                tvFaceReal.setText("");
            } else {
                imageFaceAuth.setVisibility(View.GONE);
                tvFaceReal.setText("未认证");
            }

            // The supporting-document row exists only for type codes "2", "21" and "22". Every
            // other type hides it.
            if (userInfo.getType().equals("2") || userInfo.getType().equals("21") ||
                    userInfo.getType().equals("22")) {
                if (userInfo.isHaveHouseImg()) {
                    switch (userInfo.getType()) {
                        case "21":
                        case "2":
                            tvOtherReal.setText("租赁合同");
                            break;
                        case "22":
                            tvOtherReal.setText("在职证明");
                            break;
                    }
                } else tvOtherReal.setText("未提交");
                layoutOtherReal.setVisibility(View.VISIBLE);
            } else layoutOtherReal.setVisibility(View.GONE);

            // The reason row and its divider appear only when isAuthenticate is "2".
            if (userInfo.getIsAuthenticate().equals("2")) {
                divideReason.setVisibility(View.VISIBLE);
                layoutReason.setVisibility(View.VISIBLE);
            } else {
                divideReason.setVisibility(View.GONE);
                layoutReason.setVisibility(View.GONE);
            }

            // Uses the id from the loaded record, not the intent field.
            showDoorDevices(userInfo.getId(), userType);

            if (userType.equals("1")) {
                layoutSetMonitor.setVisibility(View.VISIBLE);
                // The monitor lookup is only made for userType "1". For any other type the row
                // stays hidden.
                ManageApi.distributeDevice(userId, userType, "device",
                        new HttpCallbacks.ResponseCallback.ResultCallback<DeviceResult>() {
                            @Override
                            public void onSuccess(BaseResponse<DeviceResult> result) {
                                List<DeviceListBean> monitors = result.getData().getList();
                                StringBuilder builder = new StringBuilder();
                                // A separator is added after each owned name except the last list
                                // item, and a trailing one is then removed. For example, A owned,
                                // B owned and C not owned gives "A、B、", which becomes "A、B".
                                for (int i = 0; i < monitors.size(); i++) {
                                    DeviceListBean monitorBean = monitors.get(i);
                                    if (monitorBean.isHave()) {
                                        builder.append(monitorBean.getName());
                                        if (i != (monitors.size() - 1))
                                            builder.append("、");
                                    }
                                }
                                String monitorsStr = builder.toString();
                                if (monitorsStr.endsWith("、"))
                                    monitorsStr = monitorsStr.substring(0, monitorsStr.length() - 1);
                                tvSetMonitor.setText(monitorsStr);
                            }
                        });
            } else layoutSetMonitor.setVisibility(View.GONE);

            // These seeds are overwritten later when a room is picked, a type event arrives or a
            // name event arrives.
            checkRequest.setCardNo(userInfo.getHouseId());
            checkRequest.setPhone(userInfo.getType());
            checkRequest.setStartTime(userInfo.getName());
            // The list is rebuilt only when the record has errors, so an empty list leaves the
            // previous reasons in place. A reason whose id matches the record's reason also sets
            // the reason label.
            if (userInfo.getErrList().size() > 0) {
                reasons.clear();
                for (int i = 0; i < userInfo.getErrList().size(); i++) {
                    if (!StringUtils.isEmptyString(userInfo.getReason()) &&
                            userInfo.getErrList().get(i).getId().equals(userInfo.getReason()))
                        tvReason.setText(userInfo.getErrList().get(i).getName());
                    reasons.add(userInfo.getErrList().get(i));
                }
            }
        }
    }

    /**
     * Switches the saved session village only when the intent named a different village. The toast
     * says "company" when the returned village type is "3" and "community" for any other type.
     */
    private void switchToUserVillage() {
        if (!StringUtils.isEmptyString(villageId) && !villageId.equals(AppPrefs.getVillageId())) {
            ManageApi.updateHouseUser(new StatusRequest(villageId), new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> result) {
                    // Falls back to the app name when the server returns an empty name.
                    SessionManager.getInstance().saveVillage(new VillageListBean(villageId,
                            (!StringUtils.isEmptyString(result.getData().getName())) ? result.getData().getName() : getString(R.string.app_name),
                            String.valueOf(result.getData().getVillageType())));
                    if (result.getData().getVillageType().equals("3"))
                        ToastUtils.showLong("已自动切换为当前用户公司");
                    else ToastUtils.showLong("已自动切换为当前用户小区");
                }
            });
        }
    }

    /**
     * Shows a loading message and calls dismissDialogs when the request finishes, whether or not
     * it succeeded. An error before any user has loaded closes this screen.
     */
    protected void loadUserInfo() {
        showLoading("正在请求用户信息…");
        ManageApi.getUserInfo(userId, userType, new HttpCallbacks.ResponseCallback<NewUserInfoResult>() {
            @Override
            public void onSuccess(BaseResponse<NewUserInfoResult> result) {
                // A push-opened screen checks isAuthenticated first. An already reviewed user gets
                // a dialog that cannot be cancelled, and its button closes the screen.
                if (fromPushMsg) {
                    boolean isCheck = result.getData().isAuthenticated();
                    if (isCheck) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewCheckUserActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle("温馨提示");
                        builder.setMessage("该用户已被审核");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        // keep type and house chosen before the reload
                        String type = null;
                        String houseName = null;
                        String houseId = null;
                        // On the first load userInfo is null, so nothing is carried over. House
                        // values are restored only when the earlier type was non-null.
                        if (userInfo != null) {
                            type = userInfo.getType();
                            houseName = userInfo.getHouseName();
                            houseId = userInfo.getHouseId();
                        }
                        userInfo = result.getData();
                        if (type != null) {
                            userInfo.setType(type);
                            userInfo.setHouseId(houseId);
                            userInfo.setHouseName(houseName);
                        }
                        fillUserInfo();
                    }
                } else {
                    // The plain path replaces userInfo completely, dropping any edits made
                    // locally.
                    userInfo = result.getData();
                    fillUserInfo();
                }
                // Runs after both paths, including after the "already reviewed" dialog is shown.
                switchToUserVillage();
            }

            @Override
            public void onError(Throwable t, String msg) {
                if (userInfo == null) {
                    finish();
                }
            }


            @Override
            public void onFinish() {
                dismissDialogs();
            }

            // Left empty because the loading message is shown before the request starts.
            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Lists the door devices the user already has. A separator goes after every owned name and the
     * last one is trimmed, so A owned and B not owned gives "A". No owned doors gives an empty
     * row.
     */
    private void showDoorDevices(String userId, String userType) {
        ManageApi.distributeDevice(userId, userType, "door",
                new HttpCallbacks.ResponseCallback.ResultCallback<DeviceResult>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceResult> result) {
                        List<DeviceListBean> doors = result.getData().getList();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < doors.size(); i++) {
                            DeviceListBean bean = doors.get(i);
                            if (bean.isHave()) {
                                builder.append(bean.getName());
                                builder.append("、");
                            }
                        }
                        String devicesStr = builder.toString();
                        if (devicesStr.endsWith("、"))
                            devicesStr = devicesStr.substring(0, devicesStr.length() - 1);
                        tvSetDoor.setText(devicesStr);
                    }
                });
    }

    /**
     * value is the new type code. It goes into the request's phone slot and onto userInfo, so
     * later document labels and the dataType sent to LeaseContractActivity use it. text is the
     * label shown.
     */
    @Subscribe
    public void onEventMainThread(DateEvent event) {
        checkRequest.setPhone(event.getValue());
        String value = event.getText();
        String inputValue = event.getValue();

        userInfo.setType(inputValue);
        tvType.setText(value);
    }

    /**
     * Puts the new name into the request's startTime slot, which is the slot fillUserInfo seeds
     * with the loaded name.
     */
    @Subscribe
    public void onEventMainThread(NameChangedEvent event) {
        checkRequest.setStartTime(event.getName());
        tvName.setText(event.getName());
    }

    /**
     * A null device list is ignored. Names are joined with two spaces, so A, B and C give "A  B
     * C". A deviceType of "door" updates the door row, and any other value updates the monitor
     * row.
     */
    @Subscribe
    public void onEventMainThread(DeviceSelectEvent event) {
        if (event.getDevices() != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < event.getDevices().size(); i++) {
                builder.append(event.getDevices().get(i).getName());
                if (i != event.getDevices().size() - 1)
                    builder.append("  ");
            }
            if (event.getDeviceType().equals("door"))
                tvSetDoor.setText(builder.toString());
            else tvSetMonitor.setText(builder.toString());
        }
    }


}
