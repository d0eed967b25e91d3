/*
 * Shows one resident's record to a manager and lets the manager change it: phone, card, face and
 * remote door access, house, validity range, freezing, approval, deletion and a supporting photo.
 * onCreate reads the id, user type, village and flag extras, seeds the shared AuthUserRequest and
 * calls loadUserInfo. loadUserInfo fetches NewUserInfoResult, fills the views in showUserInfo and
 * may switch the manager's current village. Almost every edit sets fields on that one userRequest,
 * sends it through ManageApi and reloads on success, so the screen reflects the server. EventBus
 * events, received between onCreate and onDestroy, also feed values into userRequest.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.app.App;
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
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.RemarkEvent;
import com.calnovia.manage._comm.event.SettingEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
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
import com.calnovia.manage.card.activity.AddCardActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.umzid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员详情
 */
public class NewUserDetailActivity extends BaseActivity {

    /**
     * Filled from the server's remarks in showUserInfo. A RemarkEvent also writes it at once,
     * before the update has returned.
     */
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    @Bind(R.id.tv_village_name)
    TextView tv_village_name;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_phone2)
    TextView tvPhone2;
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;

    @Bind(R.id.tv_real)
    TextView tvReal;    //实名认证
    @Bind(R.id.tv_face_real)
    TextView tvFaceReal;    //人脸认证
    @Bind(R.id.tv_other_real)
    TextView tvOtherReal;   //其他认证
    @Bind(R.id.tv_set_door)
    TextView tvSetDoor;
    @Bind(R.id.tv_set_monitor)
    TextView tvSetMonitor;
    /**
     * Its checked state is set from isMobileOpen on each load. A tap flips it before onViewClicked
     * runs, and the handler flips it back when the change is refused or cancelled.
     */
    @Bind(R.id.tb_action_phone)
    ToggleButton tbActionPhone;
    @Bind(R.id.tb_action_card)
    ToggleButton tbActionCard;
    @Bind(R.id.tb_action_face)
    ToggleButton tbActionFace;
    /**
     * Only reachable while layoutActionRemote is visible, which showUserInfo allows only when
     * phone opening is on.
     */
    @Bind(R.id.tb_action_remote)
    ToggleButton tbActionRemote;
    @Bind(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @Bind(R.id.tv_audit_time)
    TextView tvAuditTime;
    @Bind(R.id.tv_audit_man)
    TextView tvAuditMan;
    @Bind(R.id.image_auth)
    ImageView imageAuth;
    @Bind(R.id.image_face_auth)
    ImageView imageFaceAuth;
    @Bind(R.id.layout_other_real)
    LinearLayout layoutOtherReal;
    /**
     * One button with three meanings that showUserInfo picks: approve a pending account, unfreeze
     * a frozen one, or freeze an active one. The click case reads the same state through userInfo
     * and frozen.
     */
    @Bind(R.id.bt_freeze_account)
    Button btFreezeAccount;

    @Bind(R.id.layout_action_phone)
    LinearLayout layoutActionPhone;
    /**
     * Shown only while phone opening is on, so remote opening can be switched only on top of phone
     * opening.
     */
    @Bind(R.id.layout_action_remote)
    RelativeLayout layoutActionRemote;
    @Bind(R.id.remote_divide)
    View remoteDivide;
    @Bind(R.id.layout_set_monitor)
    LinearLayout layoutSetMonitor;

    @Bind(R.id.layout_open_log)
    LinearLayout layoutOpenLog;

    /**
     * Visible whenever the account counts as frozen or pending in showUserInfo; it shows the
     * stored reason and lets the manager pick another.
     */
    @Bind(R.id.layout_reason)
    LinearLayout layoutReason;
    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_from)
    TextView tvFrom;

    /**
     * Shown only when the user has a name; it toggles between masked and full name and phone.
     */
    @Bind(R.id.iv_show_name)
    ImageView ivShowName;
    @Bind(R.id.layout_card)
    LinearLayout layoutCard;

    /**
     * Hidden together with remark_line unless AppPrefs reports village type "4".
     */
    @Bind(R.id.layout_remark)
    LinearLayout layout_remark;
    @Bind(R.id.remark_line)
    View remark_line;

    /**
     * Null until the first load succeeds and replaced on each reload. Most click cases dereference
     * it, so they depend on a completed load.
     */
    private NewUserInfoResult userInfo;
    /**
     * True while the real name and full phone number are on screen. showUserInfo resets it to
     * false when it masks them again.
     */
    private boolean nameHidden;
    /**
     * Set in showUserInfo: true for pending and frozen accounts, false for active ones. The freeze
     * button uses it to choose between the unfreeze prompt and the freeze-reason dialog.
     */
    private boolean frozen;

    /**
     * Dialogs are created lazily and reused. Each use replaces the listener, so only the action
     * that showed the dialog last receives its button clicks.
     */
    private CommWarmPromptDialog warmPromptDialog;
    private ChooseVillageHouseDialog houseDialog;
    private SelectExpirationDateDialog expirationDialog;
    private ChooseReasonDialog reasonDialog;

    /**
     * Never reset after onCreate. Every field set by an earlier action is sent again with each
     * later updateUser or authUser call.
     */
    private AuthUserRequest userRequest = new AuthUserRequest();
    /**
     * The extras read in onCreate; userId and userType go to almost every ManageApi call,
     * villageId only to switchVillageIfNeeded and userFlag only to the delete path.
     */
    private String userId;
    private String userType;
    private String villageId;
    private String userFlag;

    /**
     * Rebuilt from the server's error list on each load. selectedReasonIndex stays -1 until an
     * entry's id matches the user's stored reason.
     */
    private List<MultiItemEntity> reasonList = new ArrayList<>();
    private int selectedReasonIndex = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_user_detail);
        // Binding has to happen before loadUserInfo or any event can touch the fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the Subscribe methods below only receive
        // events in between.
        EventBus.getDefault().register(this);

        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        villageId = getIntent().getStringExtra("villageId");
        userFlag = getIntent().getStringExtra("flag");
        userRequest.setId(userId);
        // The user type string is stored through setName, so every request built from userRequest
        // carries it in that field.
        userRequest.setName(userType);

        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the chosen device names with two spaces, e.g. devices A and B give "A  B". Type "door"
     * goes to the door row and any other type to the monitor row. A reload later rewrites both
     * rows through loadDevices with its own separator.
     */
    @Subscribe
    public void onEventMainThread(DeviceSelectEvent event) {
        if (event.getDevices() != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < event.getDevices().size(); i++) {
                builder.append(event.getDevices().get(i).getName());
                if (i != event.getDevices().size() - 1) {
                    builder.append("  ");
                }
            }

            if (event.getType().equals("door")) {
                tvSetDoor.setText(builder.toString());
            } else {
                tvSetMonitor.setText(builder.toString());
            }

        }
    }

    /**
     * One handler for every clickable view on this screen; it dispatches on the view id, and each
     * case below either opens another screen or runs a confirm-then-request flow.
     */
    @OnClick({R.id.iv_back, R.id.layout_house, R.id.iv_show_name, R.id.layout_phone, R.id.layout_type,
            R.id.layout_remark, R.id.layout_real, R.id.layout_face, R.id.layout_other_real, R.id.layout_set_door,
            R.id.layout_set_monitor, R.id.layout_open_log, R.id.tb_action_phone, R.id.tb_action_card,
            R.id.tb_action_face, R.id.tb_action_remote, R.id.layout_set_expir_date, R.id.layout_reason,
            R.id.bt_freeze_account, R.id.bt_delete, R.id.layout_remote_grant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Position 1 is the second button, the confirm label. Any other position only closes
            // the prompt.
            case R.id.bt_delete:
                if (warmPromptDialog==null){
                    warmPromptDialog=new CommWarmPromptDialog(this);
                }
                warmPromptDialog.showPrompt("账号删除后，将不再享有该小区开门权限，确认删除？","取消","确认");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View mDialogView, int position) {
                        warmPromptDialog.dismiss();
                            if (position==1){
                                showWaitDialog();
                                ManageApi.deleteUser(userId, userType, new ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> data) {
                                        ToastUtils.showLong("已成功删除该用户");
                                        // Both refresh flags are raised so other screens can
                                        // reload after the deletion.
                                        RefreshNotifier.setRefreshNeeded(true);
                                        RefreshNotifier.setRefreshListNeeded(true);
                                        finish();
                                        // A non-empty flag extra means the screen was opened from
                                        // a deeper flow, so the whole secondary stack is closed as
                                        // well, not just this screen.
                                        if (!StringUtils.isEmptyString(userFlag)){
                                            App.getInstance().finishSecondaryActivities();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e, String errorMsg) {
                                        // The wait dialog is dismissed only on error here, because
                                        // on success the activity finishes anyway.
                                        super.onError(e, errorMsg);
                                        dismissDialogs();
                                    }
                                });
                            }
                    }
                });

                warmPromptDialog.show();
                break;
            case R.id.bt_freeze_account:
                //2为待审核帐号
                if ("2".equals(userInfo.getIsAuthenticate())) {
                    // The value sent through setDeviceId is the status showUserInfo treats as
                    // active: "0" for user type 1 and "1" for user type 2.
                    if (userType.equals("1")) {
                        userRequest.setDeviceId("0");
                    } else if (userType.equals("2")) {
                        userRequest.setDeviceId("1");
                    }
                    userRequest.setIsAuth("1");
                    // Room id and owner id receive the start and end dates only when a range is
                    // picked in the expiration dialog on this screen. Approval is therefore
                    // refused until that dialog has been used, even if the server already has a
                    // range.
                    if (StringUtils.isEmptyString(userRequest.getRoomId())) {
                        ToastUtils.showLong("请选择有效期起始时间");
                        return;
                    }
                    if (StringUtils.isEmptyString(userRequest.getOwnerId())) {
                        ToastUtils.showLong("请选择有效期截止时间");
                        return;
                    }
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(this);
                    }
                    warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "确认审核通过？", "取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View v, View view, int position) {
                            warmPromptDialog.dismiss();
                            if (position == 1) {
                                showWaitDialog();
                                ManageApi.authUser(userRequest, new ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> data) {
                                        ToastUtils.showLong("提交成功");
                                        RefreshNotifier.setRefreshNeeded(true);
                                        loadUserInfo();
                                    }

                                    @Override
                                    public void onError(Throwable e, String errorMsg) {
                                        super.onError(e, errorMsg);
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
                    return;
                }

                // Trace: a type 1 user who is frozen gets "0" (unfreeze), an active one gets "1"
                // (freeze). A type 2 user gets "1" or "2" respectively. These match the status
                // codes the toggle guards treat as active and frozen.
                if (userType.equals("1")) {
                    if (frozen) {
                        userRequest.setDeviceId("0");
                    } else {
                        userRequest.setDeviceId("1");
                    }
                } else if (userType.equals("2")) {
                    if (frozen) {
                        userRequest.setDeviceId("1");
                    } else {
                        userRequest.setDeviceId("2");
                    }
                }
                // Both the reason dialog and the unfreeze prompt get listeners here, but only one
                // is shown below: freezing needs a reason, unfreezing only a confirmation.
                if (reasonDialog == null) {
                    reasonDialog = new ChooseReasonDialog(this);
                }
                reasonDialog.showReasons(reasonList, "请选择冻结原因");
                reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason, String reasonName) {
                        reasonDialog.dismiss();
                        userRequest.setReason(reason);
                        showWaitDialog();
                        ManageApi.updateUser(userRequest, new ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> data) {
                                ToastUtils.showLong("冻结成功");
                                RefreshNotifier.setRefreshNeeded(true);
                                RefreshNotifier.setRefreshListNeeded(true);
                                loadUserInfo();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissDialogs();
                            }
                        });
                    }
                });
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                warmPromptDialog.showPrompt("是否确认解冻该账号", "取消", "确定");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        warmPromptDialog.dismiss();
                        if (position == 1) {
                            // The unfreeze request reuses the deviceId chosen above and reloads on
                            // success.
                            ManageApi.updateUser(userRequest, new ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> data) {
                                    ToastUtils.showLong("解冻成功");
                                    RefreshNotifier.setRefreshNeeded(true);
                                    RefreshNotifier.setRefreshListNeeded(true);
                                    loadUserInfo();
                                }
                            });
                        }
                    }
                });
                // frozen is true for pending accounts too, but those returned earlier, so here
                // true always means unfreeze.
                if (frozen) {
                    warmPromptDialog.show();
                } else {
                    reasonDialog.show();
                }
                break;
            // With a stored face the contract viewer opens with type "2"; without one the face
            // entry screen opens in edit mode.
            case R.id.layout_face:
                if (userInfo.isHaveFace()) {
                    Intent intent = new Intent(this, LeaseContractActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("userType", userType);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AddFaceUserActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("userType", userType);
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                }
                break;
            case R.id.layout_other_real:
                //未提交证明时选择图片上传
                if (!userInfo.isHaveHouseImg()) {
                    // Only the first picked item is used; its real path is compressed and
                    // uploaded.
                    choosePicture(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            uploadPhoto(result.get(0).getRealPath());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, 1);
                } else {
                    // Once a proof exists, tapping the row shows it in the contract viewer with
                    // type "3" and the user's type code as dataType.
                    Intent intent = new Intent(this, LeaseContractActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("userType", userType);
                    intent.putExtra("type", "3");
                    intent.putExtra("dataType", userInfo.getType());
                    startActivity(intent);
                }
                break;
            // The dialog starts at the user's current village and house. A picked room goes to
            // changeHouse, which skips the request when the house is unchanged.
            case R.id.layout_house:
                if (houseDialog == null) {
                    houseDialog = new ChooseVillageHouseDialog(this);
                }
                houseDialog.show(userInfo.getVillageId(), userInfo.getHouseId());
                houseDialog.setOnRoomSelectedListener(new RoomSelectListener() {
                    @Override
                    public void onRoomSelected(String name, RoomBean room) {
                        houseDialog.dismiss();
                        changeHouse(room.getId());
                    }
                });
                houseDialog.show();
                break;
            // After a load the name shows "*" and the phone is masked, with nameHidden false. The
            // first tap shows the real values and sets it true; the next tap masks again.
            case R.id.iv_show_name:
                if (nameHidden) {
                    ivShowName.setImageResource(R.drawable.ic_show);
                    tvName.setText("*");
                    if (!StringUtils.isEmptyString(userInfo.getMobile())) {
                        // Keeps the first three and last four characters, e.g. 13812345678 becomes
                        // 138****5678.
                        String mobile1 = userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(userInfo.getMobile().length() - 4);

                        tvPhone.setText(mobile1);
                        tvPhone2.setText(mobile1);
                    }
                } else {
                    ivShowName.setImageResource(R.drawable.ic_hide);
                    tvName.setText(userInfo.getName());
                    tvPhone.setText(userInfo.getMobile());
                    tvPhone2.setText(userInfo.getMobile());
                }
                nameHidden = !nameHidden;
                break;
            case R.id.layout_phone:
                // Only type 2 users can open the phone editor; for other types the tap does
                // nothing.
                if ("2".equals(userType)) {
                    Intent intent = new Intent(this, ChangeUserNameActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
                break;
            case R.id.layout_remark:
                Intent intent1 = new Intent(this, ChangeUserNameActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.layout_real:
                if (userInfo.isReal()) {
                    Intent intent2 = new Intent(this, RealVerifiedActivity.class);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(this, AuthInfoActivity.class);
                    intent2.putExtra("isEdit", true);
                    intent2.putExtra("id", userId);
                    intent2.putExtra("userType", userType);
                    startActivity(intent2);
                }
                break;
            case R.id.layout_set_door:
                Intent intent6 = new Intent(this, SetDoorActivity.class);
                intent6.putExtra("id", userId);
                intent6.putExtra("userType", userType);
                intent6.putExtra("deviceType", "door");
                startActivity(intent6);
                break;
            case R.id.layout_set_monitor:
                Intent intent7 = new Intent(this, SetDoorActivity.class);
                intent7.putExtra("id", userId);
                intent7.putExtra("userType", userType);
                intent7.putExtra("deviceType", "device");
                startActivity(intent7);
                break;
            case R.id.layout_type:
                Intent intent3 = new Intent(this, ChangeUserTypeActivity.class);
                intent3.putExtra("type", userInfo.getType());
                startActivity(intent3);
                break;
            // Type 1 records are looked up by the server's userId from userInfo; other types use
            // the id passed in the extras.
            case R.id.layout_open_log:
                Intent intent4 = new Intent(this, OpenDoorRecordActivity.class);
                if ("1".equals(userType)) {
                    intent4.putExtra("userId", userInfo.getUserId());
                } else {
                    intent4.putExtra("userId", userId);
                }
                startActivity(intent4);
                break;
            case R.id.tb_action_card:
                //未冻结才可操作
                if ((userType.equals("1") && userInfo.getStatus().equals("1"))
                        || (userType.equals("2") && userInfo.getStatus().equals("2"))) {
                    tbActionCard.setChecked(!tbActionCard.isChecked());
                    ToastUtils.showLong("请先解冻账号，才可进行以下操作");
                    return;
                }

                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                // isChecked is the new state. Turning card opening on always asks the manager to
                // bind a card first.
                if (tbActionCard.isChecked()) {
                    warmPromptDialog.showPrompt("您还没有绑定卡片，开启刷卡开门请先绑定卡", "取消", "去绑定");
                } else {
                    warmPromptDialog.showPrompt("关闭刷卡开门后，将无法继续使用该卡开门，下次开启需重新绑定", "取消", "确定");
                }
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        // Position 0 is cancel, which undoes the flip the tap made.
                        if (position == 0) {
                            tbActionCard.setChecked(!tbActionCard.isChecked());
                        } else {
                            if (tbActionCard.isChecked()) {
                                //绑卡
                                Intent intent = new Intent(NewUserDetailActivity.this, AddCardActivity.class);
                                intent.putExtra("id", userInfo.getUserId());
                                intent.putExtra("userType", userType);
                                intent.putExtra("isEdit", true);
                                startActivity(intent);

                                // The toggle is set back off after opening the card screen; the
                                // real state arrives with the next reload.
                                tbActionCard.setChecked(false);
                            } else {
                                closeCardAccess();
                            }
                        }
                        warmPromptDialog.dismiss();
                    }
                });
                warmPromptDialog.show();
                break;
            case R.id.tb_action_face:
                //未冻结才可操作
                if ((userType.equals("1") && userInfo.getStatus().equals("1"))
                        || (userType.equals("2") && userInfo.getStatus().equals("2"))) {
                    tbActionFace.setChecked(!tbActionFace.isChecked());
                    ToastUtils.showLong("请先解冻账号，才可进行以下操作");
                    return;
                }

                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                // Turning face opening on needs a stored face. Without one the confirm button
                // leads to face entry instead of the request.
                if (tbActionFace.isChecked()) {
                    if (userInfo.isHaveFace()) {
                        warmPromptDialog.showPrompt("是否确认开启人脸开门", "取消", "确认");
                    } else {
                        warmPromptDialog.showPrompt("您还没录入人脸，开启人脸开门请先录入人脸", "取消", "去录入");
                    }
                } else {
                    warmPromptDialog.showPrompt("关闭人脸开门后，将无法继续使用人脸开门", "取消", "确定");
                }
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        if (position == 0) {
                            tbActionFace.setChecked(!tbActionFace.isChecked());
                        } else {
                            if (tbActionFace.isChecked()) {
                                if (!userInfo.isHaveFace()) {
                                    Intent intent5 = new Intent(NewUserDetailActivity.this, AddFaceUserActivity.class);
                                    intent5.putExtra("id", userId);
                                    intent5.putExtra("userType", userType);
                                    intent5.putExtra("isEdit", true);
                                    startActivity(intent5);

                                    tbActionFace.setChecked(false);
                                } else {
                                    openFaceAccess();
                                }
                            } else {
                                closeFaceAccess();
                            }
                        }
                        warmPromptDialog.dismiss();
                    }
                });
                warmPromptDialog.show();
                break;
            case R.id.tb_action_phone:
                //未冻结才可操作
                if ((userType.equals("1") && userInfo.getStatus().equals("1"))
                        || (userType.equals("2") && userInfo.getStatus().equals("2"))) {
                    tbActionPhone.setChecked(!tbActionPhone.isChecked());
                    ToastUtils.showLong("请先解冻账号，才可进行以下操作");
                    return;
                }

                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                // Phone opening is sent as "1" or "0" through setEndTime on the shared request.
                if (tbActionPhone.isChecked()) {
                    warmPromptDialog.showPrompt("是否确认开启手机开门", "取消", "确定");
                } else {
                    warmPromptDialog.showPrompt("关闭手机开门后，将无法继续使用手机开门、远程开门", "取消", "确定");
                }
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        if (position == 0) {
                            tbActionPhone.setChecked(!tbActionPhone.isChecked());
                        } else {
                            if (tbActionPhone.isChecked()) {
                                userRequest.setEndTime("1");
                            } else {
                                userRequest.setEndTime("0");
                            }
                            updateUserInfo();
                        }
                        warmPromptDialog.dismiss();
                    }
                });
                warmPromptDialog.show();
                break;
            case R.id.tb_action_remote:
                //未冻结才可操作
                if ((userType.equals("1") && userInfo.getStatus().equals("1"))
                        || (userType.equals("2") && userInfo.getStatus().equals("2"))) {
                    tbActionRemote.setChecked(!tbActionRemote.isChecked());
                    ToastUtils.showLong("请先解冻账号，才可进行以下操作");
                    return;
                }

                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                // Remote opening can be enabled only while phone opening is on. Otherwise the
                // prompt has an empty cancel label and just explains the rule.
                if (tbActionRemote.isChecked()) {
                    if (!tbActionPhone.isChecked()) {
                        warmPromptDialog.showPrompt("需先开启手机开门，才可开启远程开门", "", "知道了");
                    } else {
                        warmPromptDialog.showPrompt("是否确认开启远程开门", "取消", "确定");
                    }
                } else {
                    warmPromptDialog.showPrompt("关闭远程开门后，将无法继续使用远程开门", "取消", "确定");
                }
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        warmPromptDialog.dismiss();
                        if (position == 0) {
                            tbActionRemote.setChecked(!tbActionRemote.isChecked());
                        } else {
                            // While phone opening is off, any confirm only reverts the remote
                            // toggle and sends nothing.
                            if (!tbActionPhone.isChecked()) {
                                tbActionRemote.setChecked(!tbActionRemote.isChecked());
                                return;
                            }
                            if (tbActionRemote.isChecked()) {
                                // Remote opening is sent as "1" or "0" through setVillageId on the
                                // shared request.
                                userRequest.setVillageId("1");
                            } else {
                                userRequest.setVillageId("0");
                            }
                            updateUserInfo();
                        }
                    }
                });
                warmPromptDialog.show();
                break;
            case R.id.layout_reason:
                if (reasonDialog == null) {
                    reasonDialog = new ChooseReasonDialog(this);
                }
                reasonDialog.showReasons(reasonList, "请选择冻结原因");
                // The previously stored reason is preselected using the index found during the
                // last load.
                if (!StringUtils.isEmptyString(userInfo.getReason())) {
                    reasonDialog.selectReason(selectedReasonIndex);
                }
                reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String reason, String reasonName) {
                        reasonDialog.dismiss();
                        userRequest.setReason(reason);
                        showWaitDialog();
                        ManageApi.updateUser(userRequest, new ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> data) {
                                ToastUtils.showLong("冻结成功");
                                RefreshNotifier.setRefreshNeeded(true);
                                RefreshNotifier.setRefreshListNeeded(true);
                                loadUserInfo();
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
            case R.id.layout_set_expir_date:
                if (expirationDialog == null) {
                    // Created once with the range from the load at that moment; later reloads do
                    // not refresh the dialog's initial dates.
                    expirationDialog = new SelectExpirationDateDialog(this, userInfo.getStartTime(), userInfo.getEndTime());
                }
                expirationDialog.setListener(new SelectExpirationDateDialog.OnExpirationRangeListener() {
                    @Override
                    public void onRangeSelected(String startTime, String endTime) {
                        expirationDialog.dismiss();
                        // The start date goes into room id and the end date into owner id. Both
                        // are also the fields the approval path requires.
                        userRequest.setRoomId(startTime);
                        userRequest.setOwnerId(endTime);
                        tvExpirationDate.setText(startTime + " 至 " + endTime);
                        updateUserInfo();
                    }
                });
                expirationDialog.show();
                break;
            case R.id.layout_remote_grant:
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(this);
                }
                // Information only: the single button just closes the prompt and nothing is sent.
                warmPromptDialog.showPrompt("远程开门的作用是距离小区一定范围外可以开门", "", "知道了");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View v, View view, int position) {
                        warmPromptDialog.dismiss();
                    }
                });
                warmPromptDialog.show();
                break;
        }
    }

    /**
     * Sends the new house through setCardNo after confirmation. Choosing the current house returns
     * without a prompt.
     */
    private void changeHouse(String houseId) {
        if (userInfo.getHouseId().equals(houseId)) {
            return;
        }

        if (warmPromptDialog == null) {
            warmPromptDialog = new CommWarmPromptDialog(this);
        }
        warmPromptDialog.showPrompt("是否确认更改房屋", "取消", "确定");
        warmPromptDialog.setListener(new DialogClickListener() {
            @Override
            public void onDialogClick(View v, View view, int position) {
                warmPromptDialog.dismiss();
                if (position == 1) {
                    userRequest.setCardNo(houseId);
                    updateUserInfo();
                }
            }
        });
        warmPromptDialog.show();
    }

    private void uploadPhoto(String imagePath) {
        // The image is compressed at quality 75 into the compress folder under its original file
        // name. The copy is deleted once the upload succeeds or fails.
        final String compressImagePath = BitmapUtils.compressImage(imagePath, FileUtils.getCompressImgPath(context)
                + "/" + StringUtils.getFileNameFromPath(imagePath), 75);

        showWaitDialog();
        // Both success and error delete the compressed copy. onFinish hides the wait dialog in
        // either case.
        ManageApi.uploadOtherImage(userId, userType, new File(compressImagePath), new ResponseCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("提交成功");
                loadUserInfo();
                FileUtils.deleteFile(compressImagePath);
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                FileUtils.deleteFile(compressImagePath);
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    private void closeCardAccess() {
        showWaitDialog();
        // On success the reload brings the toggle back in line with the server. On error the
        // toggle keeps the state the user set.
        ManageApi.closeCardOpen(userId, userType, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("更新成功");
                loadUserInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    private void closeFaceAccess() {
        showWaitDialog();
        ManageApi.closeFaceOpen(userId, userType, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("更新成功");
                loadUserInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Applies the village-type and user-type visibility rules even before any user has loaded. All
     * values come from userInfo, and when it is null only the name toggle is hidden.
     */
    private void showUserInfo() {
        if (!"4".equals(AppPrefs.getVillageType())) {
            layout_remark.setVisibility(View.GONE);
            remark_line.setVisibility(View.GONE);
        }
        // Type 1 users get the phone-access row, the monitor row and the second phone view. Type 2
        // users get neither row and the first phone view.
        if (userType.equals("1")) {
            layoutActionPhone.setVisibility(View.VISIBLE);
            remoteDivide.setVisibility(View.VISIBLE);
            layoutSetMonitor.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
            tvPhone2.setVisibility(View.VISIBLE);
        } else if (userType.equals("2")) {
            layoutActionPhone.setVisibility(View.GONE);
            remoteDivide.setVisibility(View.GONE);
            layoutSetMonitor.setVisibility(View.GONE);
            tvPhone2.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
        }

        if (userInfo != null) {
            // A name always starts masked; the eye icon reveals it.
            if (!StringUtils.isEmptyString(userInfo.getName())) {
                nameHidden = false;
                ivShowName.setVisibility(View.VISIBLE);
                tvName.setText("*");
            } else {
                ivShowName.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmptyString(userInfo.getMobile())) {
                nameHidden = false;
                String mobile1 = userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(userInfo.getMobile().length() - 4);

                tvPhone.setText(mobile1);
                tvPhone2.setText(mobile1);
            }

            if (StringUtils.isEmptyString(userInfo.getCardId())) {
                layoutCard.setVisibility(View.GONE);
            } else {
                layoutCard.setVisibility(View.VISIBLE);
            }

            tv_village_name.setText(userInfo.getVillageName());

            tvCard.setText(userInfo.getCardId());
            tvHouse.setText(userInfo.getHouseName());
            tvType.setText(userInfo.getTypeText());
            tvAddTime.setText(userInfo.getAddTime());
            tvFrom.setText(userInfo.getAddTypeName(context));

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

            // Types 2 and 21 show a lease contract and type 22 a proof of employment once a proof
            // image exists. Other types hide the row.
            if (userInfo.getType().equals("2") || userInfo.getType().equals("21") || userInfo.getType().equals("22")) {
                layoutOtherReal.setVisibility(View.VISIBLE);
                if (userInfo.isHaveHouseImg()) {
                    switch (userInfo.getType()) {
                        case "2":
                            tvOtherReal.setText("租赁合同");
                            break;
                        case "21":
                            tvOtherReal.setText("租赁合同");
                            break;
                        case "22":
                            tvOtherReal.setText("在职证明");
                            break;
                    }
                } else {
                    tvOtherReal.setText("未提交");
                }
            } else {
                layoutOtherReal.setVisibility(View.GONE);
            }

            // Device names load asynchronously, so the door and monitor rows fill in after the
            // rest of the screen.
            loadDevices(userId, userType);

            tbActionPhone.setChecked(userInfo.isMobileOpen());
            tbActionCard.setChecked(userInfo.isCardOpen());
            tbActionFace.setChecked(userInfo.isFaceOpen());
            // The remote toggle is only synced while phone opening is on; otherwise its row is
            // hidden and its state left as it was.
            if (userInfo.isMobileOpen()) {
                layoutActionRemote.setVisibility(View.VISIBLE);
                tbActionRemote.setChecked(userInfo.isLongOpen());
            } else {
                layoutActionRemote.setVisibility(View.GONE);
            }

            tvExpirationDate.setText(userInfo.getStartTime() + " 至 " + userInfo.getEndTime());
            tvAuditTime.setText(userInfo.getAuthTime());

            tvAuditMan.setText(userInfo.getUpdateUser());

            // Pending audit wins over status. Type 1 is active only at status "0" and type 2 only
            // at status "1"; any other status shows the unfreeze button.
            if ("2".equals(userInfo.getIsAuthenticate())) {
                layoutReason.setVisibility(View.VISIBLE);
                btFreezeAccount.setText("审核通过");
                frozen = true;
            } else {
                if (userType.equals("1")) {
                    if (!userInfo.getStatus().equals("0")) {
                        layoutReason.setVisibility(View.VISIBLE);
                        btFreezeAccount.setText("解冻账号");
                        frozen = true;
                    } else {
                        layoutReason.setVisibility(View.GONE);
                        btFreezeAccount.setText("冻结账号");
                        frozen = false;
                    }
                } else if (userType.equals("2")) {
                    if (!userInfo.getStatus().equals("1")) {
                        layoutReason.setVisibility(View.VISIBLE);
                        frozen = true;
                        btFreezeAccount.setText("解冻账号");
                    } else {
                        layoutReason.setVisibility(View.GONE);
                        btFreezeAccount.setText("冻结账号");
                        frozen = false;
                    }
                }
            }

            // An empty error list leaves the previous reasonList in place. A stored reason that no
            // longer matches any entry leaves tvReason and selectedReasonIndex at their previous
            // values.
            if (userInfo.getErrList().size() > 0) {
                reasonList.clear();
                for (int i = 0; i < userInfo.getErrList().size(); i++) {
                    if (!StringUtils.isEmptyString(userInfo.getReason())) {
                        if (userInfo.getErrList().get(i).getId().equals(userInfo.getReason())) {
                            tvReason.setText(userInfo.getErrList().get(i).getName());
                            selectedReasonIndex = i;
                        }
                    }
                    reasonList.add(userInfo.getErrList().get(i));
                }
            }

            // A null remark leaves the field as it was, so a value set by RemarkEvent is not
            // cleared.
            if (userInfo.getRemarks() != null) {
                tv_remark.setText(userInfo.getRemarks());
            }
        } else {
            ivShowName.setVisibility(View.GONE);
        }
    }

    /**
     * On error the face toggle is flipped back, since the tap had already checked it.
     */
    private void openFaceAccess() {
        showWaitDialog();
        ManageApi.openFaceAccess(userId, userType, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("更新成功");
                loadUserInfo();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
                tbActionFace.setChecked(!tbActionFace.isChecked());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    private void switchVillageIfNeeded() {
        // Runs after every successful load. It acts only when a village id was passed in and
        // differs from the one stored in AppPrefs.
        if (!StringUtils.isEmptyString(villageId) && !villageId.equals(AppPrefs.getVillageId())) {
            ManageApi.updateHouseUser(new StatusRequest(villageId), new ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> data) {
                    // The saved village uses the server's name when present and the app name
                    // otherwise. Village type "3" changes the toast to the company wording.
                    SessionManager.getInstance().saveVillage(new VillageListBean(villageId,
                            !StringUtils.isEmptyString(data.getData().getVillageName()) ? data.getData().getVillageName() : getString(R.string.app_name),
                            String.valueOf(data.getData().getVillageType())));
                    if (data.getData().getVillageType().equals("3")) {
                        ToastUtils.showLong("已自动切换为当前用户公司");
                    } else {
                        ToastUtils.showLong("已自动切换为当前用户小区");
                    }
                }
            });
        }
    }

    private void updateUserInfo() {
        showWaitDialog();
        // Sends the whole shared request, so it carries every field any earlier action has set,
        // and reloads on success.
        ManageApi.updateUser(userRequest, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> data) {
                ToastUtils.showLong("更新成功");
                loadUserInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Reloads the whole screen from the server. Each successful change on this screen ends here.
     * An error before any user has loaded closes this screen.
     */
    protected void loadUserInfo() {
        // The title bar is reinitialised on every reload, not just once.
        initTitleBar(R.drawable.ic_back, "查看住户信息", "");
        showWaitDialog();
        ManageApi.getUserInfo(userId, userType, new ResultCallback<NewUserInfoResult>() {
            @Override
            public void onSuccess(BaseResponse<NewUserInfoResult> data) {
                userInfo = data.getData();

                showUserInfo();
                switchVillageIfNeeded();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // A failed reload after a successful one keeps the screen open with the old data.
                if (userInfo == null) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Door devices are always fetched; monitored devices only for type 1 users, whose monitor row
     * is visible. Only devices marked as held are listed, joined by "、", e.g. A and C out of A, B,
     * C give "A、C".
     */
    private void loadDevices(String id, String userType) {
        ManageApi.distributeDevice(id, userType, "door", new ResultCallback<DeviceResult>() {
            @Override
            public void onSuccess(BaseResponse<DeviceResult> data) {
                List<DeviceListBean> list = data.getData().getDevices();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    DeviceListBean bean = list.get(i);
                    if (bean.isHave()) {
                        if (builder.length() > 0) {
                            builder.append("、");
                        }
                        builder.append(bean.getName());
                    }
                }
                tvSetDoor.setText(builder.toString());
            }
        });

        if (userType.equals("1")) {
            ManageApi.distributeDevice(id, userType, "device", new ResultCallback<DeviceResult>() {
                @Override
                public void onSuccess(BaseResponse<DeviceResult> data) {
                    List<DeviceListBean> list = data.getData().getDevices();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        DeviceListBean bean = list.get(i);
                        if (bean.isHave()) {
                            if (builder.length() > 0) {
                                builder.append("、");
                            }
                            builder.append(bean.getName());
                        }
                    }
                    tvSetMonitor.setText(builder.toString());
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(AuthStatusEvent event) {
        // Only a positive status triggers a reload; zero or negative is ignored.
        if (event.getStatus() > 0) {
            loadUserInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(DateEvent event) {
        // The date from the event is sent through setPhone, then the whole request is submitted.
        userRequest.setPhone(event.getDate());
        updateUserInfo();
    }
    @Subscribe
    public void onEventMainThread(RemarkEvent event) {
        // The remark goes out through setBuildingId and is shown before the server answers. The
        // reload on success then shows the server's value.
        userRequest.setBuildingId(event.getRemark());
        tv_remark.setText(event.getRemark());
        updateUserInfo();
    }
    @Subscribe
    public void onEventMainThread(SettingEvent event) {
        // The setting value is sent through setAuthType along with every field already on the
        // request.
        userRequest.setAuthType(event.getValue());

        updateUserInfo();
    }
}
