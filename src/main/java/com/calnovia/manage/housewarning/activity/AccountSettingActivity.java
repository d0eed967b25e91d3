/*
 * Account settings screen with three actions. The change-password row opens ChangePwdActivity, the
 * layoutLogout row opens AccountSafeActivity, and the sign-out button asks for confirmation before
 * logging out. The prompt dialog is created on the first tap with its text and listener, and
 * reused later. When confirmed, the session is force-logged-out and LoginActivity becomes the root
 * of a new task.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ChangePwdActivity;
import com.calnovia.manage._comm.activity.LoginActivity;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;

/**
 * 账号管理、设置
 */

public class AccountSettingActivity extends BaseActivity {
    @Bind(R.id.layout_changePassword)
    RelativeLayout layoutChangePassword;
    @Bind(R.id.layout_logout)
    RelativeLayout layoutLogout;
    @Bind(R.id.bt_signOut)
    Button btSignOut;
    /**
     * Built lazily on the first sign-out tap and kept for reuse.
     */
    private CommWarmPromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.ic_comm_back, "", "");
        initView();
    }

    protected void initView() {
        layoutChangePassword.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(AccountSettingActivity.this, ChangePwdActivity.class));
            }
        });
        layoutLogout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Despite the field name, this row opens AccountSafeActivity, where the
                // account-destruction flow lives.
                startActivity(new Intent(AccountSettingActivity.this, AccountSafeActivity.class));
            }
        });
        btSignOut.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(AccountSettingActivity.this);
                    promptDialog.showWithBackground(R.mipmap.ic_comm_warm_prompt, "你确定要退出登录吗?", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View v, View dialog, int type) {
                            // Type 0 only closes the dialog; every other type logs out.
                            if (type == 0) {
                                promptDialog.dismiss();
                            } else {
                                promptDialog.dismiss();
                                // The session is ended before navigating, so LoginActivity starts
                                // without the previous login.
                                SessionManager.getInstance().forceLogout();
                                // NEW_TASK together with CLEAR_TASK empties the existing task, so
                                // Back cannot return to the logged-in screens.
                                startActivity(new Intent(AccountSettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                        }
                    });
                }
                promptDialog.show();
            }
        });
    }
}
