/*
 * Lets the user change the login password. onCreate reads whether the screen was opened for a weak
 * password. onClick validates the three entries, encrypts the old and new passwords and sends them
 * with ManageApi.updatePassword. A successful response logs the session out and opens
 * LoginActivity. The weakPwd flag, set once from the intent, also hides the notice layout and
 * changes what Back does.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.DesEncryptor;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_pwd_new)
    EditText editPwdNew;
    @Bind(R.id.edit_confirm)
    EditText editConfirm;
    @Bind(R.id.layout_vip_notice)
    View layoutVipNotice;

    /**
     * Read once in onCreate from the isWeakPwd extra, false when the extra is missing, then
     * consulted by hideWeakTip and onBackPressed.
     */
    private boolean weakPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must come after setContentView, because the views are looked up in that layout;
        // hideWeakTip below needs layoutVipNotice already bound.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back, "", null);

        Intent intent = getIntent();
        weakPwd = intent.getBooleanExtra("isWeakPwd", false);// 是否弱密码

        hideWeakTip();
    }

    /**
     * 弱密码时隐藏提示框
     */
    protected void hideWeakTip() {
        if (weakPwd) {
            // INVISIBLE keeps the layout's space reserved, so the form below it does not move up.
            layoutVipNotice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (weakPwd) {
            // With a weak password, Back closes every activity that AppManager tracks, not just
            // this one.
            AppManager.getInstance().finishAllActivity();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btnSave)
    public void onClick() {
        String pwd = editPwd.getText().toString();
        String pwdNew = editPwdNew.getText().toString();
        String confirm = editConfirm.getText().toString();

        // The checks stop at the first failure with a toast, in this order: empty old password,
        // empty new password, empty confirmation, StringUtils.isValidPassword on the new one, then
        // equality of new and confirmation.
        if (StringUtils.isEmptyString(pwd)) {
            ToastUtils.showLong("请输入原密码");
            return;
        }
        if (StringUtils.isEmptyString(pwdNew)) {
            ToastUtils.showLong("请输入新密码");
            return;
        }
        if (StringUtils.isEmptyString(confirm)) {
            ToastUtils.showLong("请确认新密码");
            return;
        }
        if (!StringUtils.isValidPassword(pwdNew)) {
            ToastUtils.showLong("密码不满足'6-12位，由字母、数字、特殊字符任意2种及以上组成'要求");
            return;
        }
        if (!pwdNew.equals(confirm)) {
            ToastUtils.showLong("新密码与确认密码不一致");
            return;
        }
        // The loading dialog opened here is closed by dismissDialogs in the callback's onFinish.
        showLoading("正在修改密码");
        // Both passwords are DES-encrypted and then Base64-encoded; this happens only after
        // validation, so the checks above see plain text.
        pwd = StringUtils.encodeBase64Bytes(DesEncryptor.encryptDes(pwd));
        pwdNew = StringUtils.encodeBase64Bytes(DesEncryptor.encryptDes(pwdNew));

        HttpCallbacks.ResponseCallback.ResultCallback<CommResult> callback = new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }

            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("修改密码成功，请重新登录");
                // The session is forced to log out before LoginActivity starts, and after that
                // finishAllActivity closes the tracked activities.
                SessionManager.getInstance().forceLogout();
                startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                AppManager.getInstance().finishAllActivity();
            }
        };

        ManageApi.updatePassword(pwd, pwdNew, callback);
    }


}
