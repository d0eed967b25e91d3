/*
 * Settings screen for the signed-in manager. It loads the manager's profile through ManageApi and
 * fills in the name, address, community, QR id, phone and role. From here the user can toggle
 * notifications, switch community, change the password, log out, open other pages and check for
 * app updates. onCreate registers with EventBus and onDestroy unregisters, and a RefreshEvent4
 * with isRefresh true reloads the data. Click handling depends on managerInfo, which is set only
 * after getManagerInfo succeeds. checkUpdate runs silently on each load and with dialogs when the
 * user asks for it.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.calnovia.manage._comm.event.RefreshEvent4;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.UpdateManager;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage._comm.widget.UpdateWarnDialog;
import com.calnovia.manage.housewarning.activity.AccountCancellationActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_village_QR)
    TextView tvVillageQR;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.icon_switch_village)
    ImageView iconSwitchVillage;
    @Bind(R.id.switch_notify)
    SwitchCompat switchNotify;
    @Bind(R.id.layout_village)
    LinearLayout layoutVillage;
    /**
     * The last profile loaded. It stays null until the first successful getManagerInfo, and
     * onClick ignores every tap while it is null.
     */
    private ManagerInfoResult managerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.selector_back, getString(R.string.txt_setting), "设置");
        // Paired with the unregister in onDestroy, so onEventMainThread receives events only
        // between the two calls.
        EventBus.getDefault().register(this);
        findViewById(R.id.layout_update_phone).setVisibility(View.GONE);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent4 event) {
        if (event.isRefresh()) {//刷新数据
            loadData();
        }
    }

    protected void loadData() {
        // User types "7", "8" and "9" never see the community row. The check only hides the row,
        // so other types keep the layout's visibility. getUserType() is dereferenced here, so it
        // must not return null.
        if (AppPrefs.getUserType().equals("7")||AppPrefs.getUserType().equals("9")||AppPrefs.getUserType().equals("8")){
            layoutVillage.setVisibility(View.GONE);
        }
        // The wait dialog is closed in onFinish. checkUpdate(false) starts its own request
        // straight afterwards, without waiting for this one.
        showWaitDialog();
        ManageApi.getManagerInfo(new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {

            @Override
            public void onSuccess(BaseResponse<ManagerInfoResult> twResponse) {
                managerInfo = twResponse.getData();
                showManagerInfo(managerInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
        checkUpdate(false);
    }

    /**
     * Fills the views from the fetched profile, then attaches the notification listener.
     * setChecked runs before the listener is set, so showing the saved state does not send an
     * update.
     */
    private void showManagerInfo(final ManagerInfoResult info) {
        tvUser.setText(info.getName());
        tvAddress.setText(info.getAddress());
        tvVillage.setText(info.getVillageName());
        tvVillageQR.setText(info.getQrCodeId());
        tvPhone.setText(info.getPhone());
        // The role row is made visible only when a role is present; an empty role leaves it as the
        // layout set it.
        if (!StringUtils.isEmptyString(info.getRole())) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setText(info.getRole());
        }

        // The switch icon appears only when the list holds more than one community; a null list or
        // a list of one hides it.
        if (info.getVillageList()!=null&&info.getVillageList().size()>1){//可切换
            iconSwitchVillage.setVisibility(View.VISIBLE);

        }else {
            iconSwitchVillage.setVisibility(View.GONE);
        }

        switchNotify.setChecked(info.isNotice());
        // Each call of showManagerInfo, which happens on every reload, replaces this listener with
        // a new one.
        switchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatusRequest request = new StatusRequest();
                // Keeps a reference to this listener so onError can detach it and reattach it.
                final CompoundButton.OnCheckedChangeListener listener = this;
                // enabled is the state the user just chose; on failure the switch is set to its
                // opposite.
                final boolean enabled = switchNotify.isChecked();
                // Sends the switch's current state. The success body is ignored; a failed
                // update restores the switch (ManageApi shows the reason).
                request.setEnabled(switchNotify.isChecked());
                if (AppPrefs.getUserType().equals("7")||AppPrefs.getUserType().equals("9")||AppPrefs.getUserType().equals("8")){
                    //这些用户类型不提交通知设置
                }else{
                    showWaitDialog();
                    ManageApi.updateHouseUser(request, new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }

                        @Override
                        public void onSuccess(BaseResponse<ManagerInfoResult> response) {

                        }

                        @Override
                        public void onError(Throwable ex, String code) {
                            // The listener is removed during the revert so that setChecked does
                            // not fire onCheckedChanged and send a second update. For example,
                            // turning the switch on and getting an error sets it back to off
                            // silently.
                            switchNotify.setOnCheckedChangeListener(null);
                            switchNotify.setChecked(!enabled);
                            switchNotify.setOnCheckedChangeListener(listener);
                        }
                    });
                }
            }
        });
        //这里更新对应的小区
        //保存切换小区信息
        SessionManager.getInstance().saveVillage(new VillageListBean(info.getVillageId(), info.getVillageName(),info.getVillageType()));
    }

    @Override
    @OnClick({R.id.layout_safe, R.id.layout_village, R.id.layout_address_qr, R.id.layout_change_pwd,
            R.id.layout_update_phone, R.id.tv_btn_logout, R.id.layout_about, R.id.layout_check_version})
    public void onClick(View view) {
        // The base class handles the click first; this method then returns early until managerInfo
        // is loaded.
        super.onClick(view);
        if (null == managerInfo) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_safe://安全


                Intent intent = new Intent(this, AccountCancellationActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.layout_update_phone:
                intent = new Intent(SettingActivity.this, UpdateInfoActivity.class);
                intent.putExtra("UpdateInfoType", "phone");
                if (!StringUtils.isEmptyString(managerInfo.getPhone())) {
                    intent.putExtra("content", managerInfo.getPhone());
                }
                startActivity(intent);
                break;
            case R.id.tv_btn_logout:
                // Dialog position 0 just cancels. Position 1 forces a logout of the session, opens
                // the login screen and finishes this activity before dismissing the dialog.
                final CommWarnDialog warnDialog = new CommWarnDialog(this);
                warnDialog.showMessage("你确定要退出登录吗?");
                warnDialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List selects, int position) {
                        switch (position) {
                            case 0:
                                warnDialog.dismiss();
                                break;
                            case 1:
                                SessionManager.getInstance().forceLogout();
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                finish();
                                warnDialog.dismiss();
                                break;
                        }
                    }
                });
                warnDialog.show();
                break;
            case R.id.layout_village:
                // A SettingFlags value of "0" selects the simple switch screen, which opens only
                // when there is more than one community. Any other value, including null, opens
                // SwitchVillageMoreActivity without checking the list.
                if (SettingFlags.getSettingString()!=null&&SettingFlags.getSettingString().equals("0")){
                    if (managerInfo.getVillageList()!=null&&managerInfo.getVillageList().size()>1){
                        intent = new Intent(this, SwitchVillageActivity.class);
                        intent.putExtra("CommBean", managerInfo);
                        startActivity(intent);
                    }else {
                        ToastUtils.showLong("没有小区/公司可以切换");
                    }

                }else {
                    intent = new Intent(this, SwitchVillageMoreActivity.class);
                    intent.putExtra("CommBean", managerInfo);
                    startActivity(intent);
                }

                break;
            case R.id.layout_address_qr:
                intent = new Intent(SettingActivity.this, UpdateAddressQRActivity.class);
                intent.putExtra("isVillage", true);
                // The QR screen gets the stored community id from AppPrefs rather than from
                // managerInfo, together with the profile's QR code id.
                intent.putExtra("id", AppPrefs.getVillageId());
                intent.putExtra("qrCodeId", managerInfo.getQrCodeId());
                startActivity(intent);
                break;
            case R.id.layout_check_version:
                checkUpdate(true);
                break;
            case R.id.layout_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate(final boolean showDialog) {
        // false is the background check from loadData: no loading dialog and no toasts, and a
        // non-success response only removes tvVersion's compound drawables. true is the check the
        // user asks for, which shows progress and then either the update dialog or the server's
        // message.
        if (showDialog) {
            showLoading("正在检测新版本");
        }
        ManageApi.checkAppUpdate(new HttpCallbacks.ResponseCallback.ResultCallback<UpdateResult>() {
            @Override
            public void onSuccess(BaseResponse<UpdateResult> response) {
                final UpdateResult result = response.getData();
                if (!showDialog) {
                    if (!response.isSuccess()) {
                        tvVersion.setCompoundDrawables(null, null, null, null);
                    }
                    return;
                }
                // On a success response the result goes to UpdateWarnDialog. Otherwise the
                // drawable is cleared and the server's message is shown as a toast.
                if (response.isSuccess()) {
                    final UpdateWarnDialog updateDialog = new UpdateWarnDialog(SettingActivity.this);
                    updateDialog.showResult(result);
                    updateDialog.setListener(new OnItemSelectListener() {
                        @Override
                        public void onItemSelect(View view, List selects, int position) {
                            switch (position) {
                                case 0://更新
                                    // Position 0 downloads the APK. Progress is pushed to the
                                    // dialog only while the dialog is showing.
                                    UpdateManager.getInstance().downloadApk(SettingActivity.this, result, new UpdateManager.UpdateListener() {
                                        @Override
                                        public void onProgress(long progress) {
                                            if (updateDialog.isShowing()) {
                                                updateDialog.updateProgress((int) progress);
                                            }
                                        }

                                        @Override
                                        public void onFinished(boolean success) {
                                            dismissDialogs();
                                            // If the download fails and the update is forced, the
                                            // dialog is shown again so the download is offered
                                            // once more; a successful download closes the dialog.
                                            if (!success) {
                                                ToastUtils.showLong("更新失败");
                                                if (result.isForceUpdate()) {
                                                    updateDialog.show();
                                                }
                                            } else {
                                                updateDialog.dismiss();
                                            }
                                        }
                                    });
                                    break;
                                case 1://关闭
                                    updateDialog.dismiss();
                                    // Closing a forced update also finishes this activity.
                                    if (result.isForceUpdate()) {
                                        finish();
                                    }
                                    break;
                            }
                        }
                    });
                    updateDialog.show();
                } else {
                    tvVersion.setCompoundDrawables(null, null, null, null);
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable t, String msg) {
                super.onError(t, msg);
                // The failure toast appears only for checks the user asked for.
                if (showDialog) {
                    ToastUtils.showLong("新版本检测失败");
                }
            }

            @Override
            public void onFinish() {
                // Shows the version label with AppConfig.versionName once the request finishes.
                // The loading dialog is dismissed only when this call opened it.
                super.onFinish();
                tvVersion.setVisibility(View.VISIBLE);
                tvVersion.setText(AppConfig.versionName);
                if (showDialog) {
                    dismissDialogs();
                }
            }
        });
    }
}
