/*
 * Home menu reached after login. onCreate inflates and binds the layout, sets a title bar with a
 * user icon and starts a version check. When the check response reports success, an update dialog
 * appears. Its first choice downloads the new version; its second declines, closing this screen if
 * the update is forced. Tile taps open settings or house, user or device management, while four
 * tiles only show a not-ready toast. Back must be pressed twice within two seconds to exit.
 */
package com.calnovia.manage.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage.comm.callback.RequestCallback2;
import com.calnovia.manage.comm.util.ActivityStack;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.UpdateManager;
import com.calnovia.manage.comm.entity.result.VersionInfo;
import com.calnovia.manage.comm.view.RoundClipLinearLayout;
import com.calnovia.manage.comm.widget.UpdateWarnDialog;
import com.calnovia.manage.device.activity.DeviceManageActivity;
import com.calnovia.manage.house.activity.HouseManageActivity;
import com.calnovia.manage.user.activity.UserManageActivity;

import java.util.List;

public class MainHomeActivity extends BaseActivity {

    @Bind(R.id.layout_house_manage)
    RoundClipLinearLayout layoutHouseManage;
    @Bind(R.id.layout_tenement_manage)
    RoundClipLinearLayout layoutTenementManage;
    @Bind(R.id.layout_forms_manage)
    RoundClipLinearLayout layoutFormsManage;
    @Bind(R.id.layout_users_manage)
    RoundClipLinearLayout layoutUsersManage;
    @Bind(R.id.layout_device_manage)
    RoundClipLinearLayout layoutDeviceManage;
    @Bind(R.id.layout_discover_manage)
    RoundClipLinearLayout layoutDiscoverManage;
    @Bind(R.id.layout_operation_manage)
    RoundClipLinearLayout layoutOperationManage;

    @Override
    protected void initView() {

    }

    private void checkUpdate(){
        // The version check starts on every creation of this screen, before initView runs.
        ApiClient.checkVersion(this,new RequestCallback2<VersionInfo>(){

            @Override
            public void onSuccess(final ApiResponse<VersionInfo> result) {
                // The data is read before the success test but is only used inside the success
                // branch.
                final VersionInfo versionInfo = result.getData();
                // Any response that does not report success is ignored, and no dialog is shown.
                if(result.isSuccess()){
                    final UpdateWarnDialog updateWarnDialog = new UpdateWarnDialog(MainHomeActivity.this);
                    updateWarnDialog.showWarning(versionInfo);
                    // The listener is set before show is called, so it is in place by the time the
                    // dialog is visible.
                    updateWarnDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View dialogView, List convertViews, int index) {
                            // Index 0 starts the download and index 1 declines; other indexes do
                            // nothing and leave the dialog open.
                            switch (index) {
                                case 0:
                                    updateWarnDialog.dismiss();
                                    if (versionInfo.isForceUpdate()) {
                                        // Only a forced update puts a progress indicator over the
                                        // download. dismissProgress still runs in onFinish for
                                        // both kinds of update.
                                        showProgressCancelable("正在更新应用", false);
                                    }
                                    UpdateManager.getInstance().startUpdate(MainHomeActivity.this, versionInfo.getDownloadUrl(), new UpdateManager.UpdateListener() {
                                        @Override
                                        public void onProgress(long current) {

                                        }

                                        @Override
                                        public void onFinish(boolean success) {
                                            dismissProgress();
                                            // After a failed download a forced update reopens the
                                            // same dialog, so the user can retry or decline and
                                            // close the screen. An optional update only shows the
                                            // toast.
                                            if(!success) {
                                                ToastUtils.show("更新失败");
                                                if (versionInfo.isForceUpdate()) {
                                                    updateWarnDialog.show();
                                                }
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    updateWarnDialog.dismiss();
                                    // Declining a forced update finishes this screen; declining an
                                    // optional one only closes the dialog.
                                    if(versionInfo.isForceUpdate()){
                                        finish();
                                    }
                                    break;
                            }
                        }
                    });
                    updateWarnDialog.show();
                }
            }
        });
    }

    /**
     * 加载布局文件，开始布局绘制
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);

        setTitleBar(R.drawable.icon_title_user, getString(R.string.title_main_home), null);
        checkUpdate();
        initView();
    }

    @Override
    @OnClick({R.id.layout_left, R.id.layout_house_manage,R.id.layout_tenement_manage,R.id.layout_forms_manage,R.id.layout_users_manage,
            R.id.layout_device_manage,R.id.layout_discover_manage,R.id.layout_operation_manage})
    public void onClick(View v) {

        // This override does not call super.onClick, so base-class click handling is skipped for
        // these views.
        switch (v.getId()) {
            case R.id.layout_left:
                startActivity(new Intent(MainHomeActivity.this, SettingActivity.class));
                break;
            case R.id.layout_house_manage:
                startActivity(new Intent(MainHomeActivity.this, HouseManageActivity.class));
                break;
            case R.id.layout_tenement_manage:
                // Tenement, forms, discover and operation tiles share the same toast and open
                // nothing.
                ToastUtils.show("功能正在完善中…");
                break;
            case R.id.layout_forms_manage:
                ToastUtils.show("功能正在完善中…");
                break;
            case R.id.layout_users_manage:
                startActivity(new Intent(MainHomeActivity.this, UserManageActivity.class));
                break;
            case R.id.layout_device_manage:
                startActivity(new Intent(MainHomeActivity.this, DeviceManageActivity.class));
                break;
            case R.id.layout_discover_manage:
                ToastUtils.show("功能正在完善中…");
                break;
            case R.id.layout_operation_manage:
                ToastUtils.show("功能正在完善中…");
                break;
        }
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Same rule as the login screen: the first press only arms the two-second window, and a
        // second press inside it exits the whole app.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ActivityStack.getInstance().exitApp();
        } else {
            ToastUtils.show("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
