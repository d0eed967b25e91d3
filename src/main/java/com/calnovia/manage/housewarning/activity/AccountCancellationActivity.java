/*
 * Screen for cancelling the current account. Tapping the cancel text opens a confirmation dialog,
 * which is created on first use. Any click the dialog reports closes it and sends a cancel request
 * for the current user id. On success the screen clears the stored login, opens the login screen
 * and finishes. Views must be bound in onCreate before initView attaches the listener.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
 * 账号注销
 */

public class AccountCancellationActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind.
     */
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Created on the first tap and reused for later taps, so the callback is attached only once.
     */
    private LogoutInfoDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // Binding must come after setContentView so the views exist, and before initView, which
        // dereferences tvCancel.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        initTitleBar(R.mipmap.ic_comm_back, "账号注销", "");
        tvCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (logoutDialog == null) {
                    logoutDialog = new LogoutInfoDialog(AccountCancellationActivity.this);
                    logoutDialog.setCallback(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View v, View dialog, int type) {
                            // onDialogClick ignores its arguments, so any click the dialog reports
                            // dismisses it and starts the cancellation request.
                            logoutDialog.dismiss();
                            // Only onSuccess is overridden here, so this screen reacts only to a
                            // successful response.
                            ManageApi.cancelBuser(UserInfoUtils.getUserId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    ToastUtils.showLong("注销成功");
                                    // Stored login info is cleared before LoginActivity starts, so
                                    // the login screen opens without the old session.
                                    SessionManager.getInstance().clearLoginInfo();
                                    startActivity(new Intent(AccountCancellationActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });

                        }
                    });
                    logoutDialog.show();
                } else {
                    logoutDialog.show();
                }

            }
        });
    }
}
