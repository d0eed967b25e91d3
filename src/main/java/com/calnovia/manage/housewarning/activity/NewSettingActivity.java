/*
 * Shows the signed-in manager's profile and settings page: masked phone, type, address, a
 * news-acceptance toggle and the app version. onCreate binds the views and calls loadData, which
 * fetches the manager info and starts a silent update check; a RefreshEvent4 with isRefresh true
 * repeats that load. The fetched ManagerInfoV2Result is kept in managerInfo and is later read by
 * the address and account-switch clicks. Clicks on the bound rows go through onViewClicked, which
 * opens other screens or runs checkVersion(true) to show the update dialog and drive the download.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.AboutUsActivity;
import com.calnovia.manage._comm.activity.SwitchAccountLoginActivity;
import com.calnovia.manage._comm.activity.SwitchVillageActivity;
import com.calnovia.manage._comm.activity.SwitchVillageMoreActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoV2Result;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.calnovia.manage._comm.enums.SystemUserGroupTypeEnum;
import com.calnovia.manage._comm.enums.SystemUserRoleTypeEnum;
import com.calnovia.manage._comm.event.RefreshEvent4;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.UpdateManager;
import com.calnovia.manage._comm.view.ActivityHelper;
import com.calnovia.manage.comm.view.RoundImageView;
import com.calnovia.manage._comm.view.StatusBarView;
import com.calnovia.manage._comm.widget.UpdateWarnDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class NewSettingActivity extends BaseActivity
{
    /**
     * These fields must stay non-private because the generated ViewBinder assigns them directly
     * from bind and clears them in unbind.
     */
    @Bind(R.id.view_return)
    View viewReturn;
    @Bind(R.id.view_setting)
    View viewSetting;
    @Bind(R.id.view_guide)
    View viewGuide;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_villageName)
    TextView tvVillageName;
    @Bind(R.id.tv_address_code)
    TextView tvAddressCode;
    @Bind(R.id.iv_head)
    RoundImageView ivHead;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.layout_address)
    RelativeLayout layoutAddress;
    @Bind(R.id.layout_aboutUs)
    RelativeLayout layoutAboutUs;
    @Bind(R.id.layout_version)
    RelativeLayout layoutVersion;
    @Bind(R.id.tb_accept_news)
    ToggleButton tbAcceptNews;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.status_bar)
    StatusBarView statusBarView;
    @Bind(R.id.tv_villageTitle)
    TextView tvVillageTitle;
    @Bind(R.id.iv_change_address)
    ImageView ivChangeAddress;
    @Bind(R.id.tv_switch)
    TextView tv_switch;
    /**
     * Null until the first getManagerInfoV2 call succeeds; it is replaced on each reload triggered
     * by RefreshEvent4.
     */
    private ManagerInfoV2Result managerInfo;

    /**
     * setContentView must come before ButterKnife.bind so the ids exist to be looked up, and the
     * views must be bound before loadData, whose callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        setContentView(R.layout.activity_new_setting);
        ButterKnife.bind(this);
        // Registered for the activity's whole life and unregistered in onDestroy, so refresh
        // events posted while another screen is on top still reload this page.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData can show dialogs and its callbacks can touch
     * views; events whose isRefresh is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent4 event)
    {
        if (event.isRefresh())
        {
            loadData();
        }
    }

    protected void loadData()
    {
        // The wait dialog is closed in onFinish, so it is dismissed whether the info request
        // succeeds or fails.
        showWaitDialog();
        ManageApi.getManagerInfoV2(new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoV2Result>()
        {
            @Override
            public void onSuccess(BaseResponse<ManagerInfoV2Result> response)
            {
                // Stored before fillUserInfo so the click handlers see the same data the screen
                // shows.
                managerInfo = response.getData();
                fillUserInfo(managerInfo);
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissDialogs();
            }
        });
        // Started alongside the info request rather than after it; with false it shows no loading
        // dialog or update dialog and only adjusts tvVersion.
        checkVersion(false);
    }


    /**
     * The id list matches the seven listeners set in the generated binder, and the switch below
     * picks the action by the clicked view's id.
     */
    @OnClick({R.id.view_return, R.id.view_setting, R.id.view_guide, R.id.layout_address, R.id.layout_aboutUs, R.id.layout_version,R.id.tv_switch})
    public void onViewClicked(View view)
    {
        // Clicks judged too quick by ClickUtils are dropped before any screen is opened, so one
        // tap cannot launch the same activity twice.
        if (ClickUtils.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {// 返回
            case R.id.view_return:
                finish();
                break;
            // 账号设置
            case R.id.view_setting:
                startActivity(new Intent(this, AccountSettingActivity.class));
                break;
            // 使用引导
            case R.id.view_guide:
                break;
            // 切换地址
            case R.id.layout_address:
                // Until the manager info has loaded, the address row does nothing, because the
                // choice of screen depends on the group type.
                if (managerInfo == null)
                {
                    break;
                }
                // VILLAGE and BUILDING group types open the single-village switcher; any other
                // group type, including a null one, opens SwitchVillageMoreActivity.
                if (SystemUserGroupTypeEnum.VILLAGE.getType().equals(managerInfo.getGroupType()) || SystemUserGroupTypeEnum.BUILDING.getType().equals(managerInfo.getGroupType())){
                    startActivity(new Intent(this, SwitchVillageActivity.class));
                }else {
                    startActivity(new Intent(this, SwitchVillageMoreActivity.class));
                }

                break;
            // 关于我们
            case R.id.layout_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            // 更新版本
            case R.id.layout_version:
                // true makes the check visible: a loading message, the update dialog on success,
                // and a toast on failure.
                checkVersion(true);
                break;
            case R.id.tv_switch:
                Intent intent = new Intent(NewSettingActivity.this, SwitchAccountLoginActivity.class);
                // The user list is copied into an ArrayList so it can be passed as a Serializable
                // extra under the key "list".
                ArrayList userList = new ArrayList<>();
                userList.addAll(managerInfo.getUserList());
                intent.putExtra("list", userList);
                startActivity(intent);
                break;
        }
    }

    private void fillUserInfo(ManagerInfoV2Result data)
    {
        // 设置用户手机号
        if (data.getPhone().length() == 11)
        {
            // An 11-character phone keeps its first three and last four characters, so
            // "12345678901" is shown as "123****8901"; any other length is shown as it is.
            tvName.setText(data.getPhone().substring(0, 3) + "****" + data.getPhone().substring(7));
        } else
        {
            tvName.setText(data.getPhone());
        }

        tvType.setText(data.getTypeName());

        tvVillageTitle.setText("让小区更智慧，让管理更智能");

        // For the AGENT role the whole address row is hidden and tvAddress is left unset; every
        // other role gets the address text.
        if (SystemUserRoleTypeEnum.AGENT.getCode().equals(data.getRoleType()))
        {
            layoutAddress.setVisibility(View.GONE);
        }else {
            tvAddress.setText(data.getAddress());
        }

        // The checked state is set before the listener is attached, so filling the toggle on the
        // first load does not send an update request.
        tbAcceptNews.setChecked(data.isAcceptNews());
        tbAcceptNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                StatusRequest request = new StatusRequest();
                // The request carries the toggle's current state, and the onSuccess callback does
                // nothing with the reply, so the toggle keeps whatever the user chose.
                request.setEnabled(tbAcceptNews.isChecked());
                showWaitDialog();
                ManageApi.updateHouseUser(request,
                        new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>()
                        {
                            @Override
                            public void onSuccess(BaseResponse<ManagerInfoResult> response)
                            {
                            }

                            @Override
                            public void onFinish()
                            {
                                super.onFinish();
                                dismissDialogs();
                            }
                        });
            }
        });

        // The switch-account link only appears when the user list has more than one entry; with
        // one or none it is hidden.
        if (data.getUserList().size()>1){
            tv_switch.setVisibility(View.VISIBLE);
        }else {
            tv_switch.setVisibility(View.GONE);
        }
    }

    /**
     * 获取最新版本信息
     */
    private void checkVersion(final boolean showDialog)
    {
        // showDialog decides the whole flow: false gives a silent check that only changes
        // tvVersion, true adds a loading message, the update dialog and error toasts.
        if (showDialog)
        {
            showLoading("正在检测新版本");
        }
        ManageApi.checkAppUpdate(new HttpCallbacks.ResponseCallback.ResultCallback<UpdateResult>()
        {
            @Override
            public void onSuccess(BaseResponse<UpdateResult> response)
            {
                // Read before the success check, because the dialog's listener and download
                // callbacks capture this result later.
                final UpdateResult result = response.getData();
                // In the silent path a failed response strips tvVersion's compound drawables, and
                // a successful one leaves the label untouched.
                if (!showDialog)
                {
                    if (!response.isSuccess())
                    {
                        tvVersion.setCompoundDrawables(null, null, null, null);
                    }
                    return;
                }
                if (response.isSuccess())
                {
                    // The dialog is built and shown only after a successful response and only in
                    // the visible path.
                    final UpdateWarnDialog dialog = new UpdateWarnDialog(NewSettingActivity.this);
                    dialog.showResult(result);
                    dialog.setListener(new OnItemSelectListener()
                    {
                        @Override
                        public void onItemSelect(View view, List items, int position)
                        {
                            switch (position)
                            {
                                // Position 0 starts the download through UpdateManager, passing
                                // the same result the dialog displayed.
                                case 0:
                                    // 开始更新
                                    UpdateManager.getInstance().startDownload(NewSettingActivity.this, result,
                                            new UpdateManager.UpdateListener()
                                            {
                                                @Override
                                                public void onProgress(long progress)
                                                {
                                                    // Progress is only pushed while the dialog is
                                                    // showing, and the long value is cast to int for
                                                    // updateProgress.
                                                    if (dialog.isShowing())
                                                    {
                                                        dialog.updateProgress((int) progress);

                                                    }
                                                }

                                                @Override
                                                public void onFinished(boolean success)
                                                {
                                                    // On failure the dialog is shown again only for a
                                                    // forced update; on success it is dismissed.
                                                    dismissDialogs();
                                                    if (!success)
                                                    {
                                                        ToastUtils.showLong("更新失败");
                                                        if (result.isForceUpdate())
                                                        {
                                                            dialog.show();
                                                        }
                                                    } else
                                                    {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });
                                    break;
                                // Position 1 closes the dialog, and for a forced update it also
                                // finishes this activity.
                                case 1:
                                    dialog.dismiss();
                                    if (result.isForceUpdate())
                                    {
                                        finish();
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.show();
                } else
                {
                    // A failed response in the visible path both removes the drawables and toasts
                    // the server's message.
                    tvVersion.setCompoundDrawables(null, null, null, null);
                    ToastUtils.showLong(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable t, String errorMsg)
            {
                super.onError(t, errorMsg);
                // Network errors only toast when the check was started by the user, so the silent
                // check at load stays quiet.
                if (showDialog)
                {
                    ToastUtils.showLong("新版本检测失败");
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Whatever the outcome, tvVersion is made visible with AppConfig.versionName; the
                // loading dialog is only dismissed when it was shown.
                tvVersion.setVisibility(View.VISIBLE);
                tvVersion.setText(AppConfig.versionName);
                if (showDialog)
                {
                    dismissDialogs();
                }
            }
        });
    }
}
