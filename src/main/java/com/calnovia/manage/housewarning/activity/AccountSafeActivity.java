/*
 * Account security screen whose only action is destroying the account. Tapping the layout_destroy
 * row shows a confirmation dialog, which is built once and then reused. Any click the dialog
 * reports dismisses it and calls cancelBuser with the current user id. On success the screen
 * clears the stored login, opens LoginActivity and finishes. The flow is the same as in
 * AccountCancellationActivity; only the trigger view and the title differ.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.LoginActivity;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.UserInfoUtils;
import com.calnovia.manage._comm.widget.LogoutInfoDialog;

/**
 * 账号安全
 */

public class AccountSafeActivity extends BaseActivity {
    @Bind(R.id.layout_destroy)
    RelativeLayout layout_destroy;
    private LogoutInfoDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        // The title bar gets the back icon and empty title and right text.
        initTitleBar(R.mipmap.ic_comm_back, "", "");
        initView();
    }

    protected void initView() {
        layout_destroy.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog and its callback are created only on the first tap; later taps skip
                // this block.
                if (logoutDialog == null) {
                    logoutDialog = new LogoutInfoDialog(AccountSafeActivity.this);
                    logoutDialog.setCallback(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View v, View dialog, int type) {
                            // The callback ignores the click type, so any click the dialog reports
                            // triggers the request.
                            logoutDialog.dismiss();
                            ManageApi.cancelBuser(UserInfoUtils.getUserId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    ToastUtils.showLong("注销成功");
                                    // Login info is cleared before the login screen starts, and
                                    // finish removes this screen from the stack.
                                    SessionManager.getInstance().clearLoginInfo();
                                    startActivity(new Intent(AccountSafeActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                        }
                    });
                }
                // Reached on every tap, both after creation and on reuse.
                logoutDialog.show();
            }
        });
    }
}
