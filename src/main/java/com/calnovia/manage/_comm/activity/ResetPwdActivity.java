/*
 * Resets a password by SMS. The user enters a phone number, asks for a code of type "6", then
 * submits the code and the new password twice. onClick handles both the get-code view and the
 * confirm button. Confirm checks its inputs in a fixed order, shows the first failing message, and
 * otherwise calls forgetPassword while a loading dialog is up. On success the phone number is
 * saved through AppPrefs.setUserName and the screen closes.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ave_red_status, "", null);
        initData();
    }

    protected void initData() {
        setHideKeyboardOnTouch(true);
    }


    private long countdownSeconds;
    /**
     * Shows "60秒" at once, then every second counts down 59 … 1. At 0 it re-enables the view with
     * the get-code text. A fresh Runnable is made per call and no reference is kept, so nothing
     * else can cancel it. The view is disabled meanwhile, so only one chain runs.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        tvGetCode.setEnabled(false);
        tvGetCode.setText(countdownSeconds + "秒");
        tvGetCode.postDelayed(new Runnable() {
            @Override public void run() {
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    tvGetCode.setText(countdownSeconds + "秒");
                    tvGetCode.postDelayed(this, 1000);
                    tvGetCode.setFocusable(false);
                } else {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                    tvGetCode.removeCallbacks(this);
                }
            }
        }, 1000);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The number is trimmed for the send request. The confirm branch trims it
                // too.
                if(!StringUtils.isPhone(editPhone.getText().toString().trim())) {
                    ToastUtils.showLong("请输入正确的手机号码");
                    return;
                }
                // The send response is ignored, so the countdown starts even if the request fails.
                ManageApi.sendMsgCode(editPhone.getText().toString().trim(), "6", new ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                    }
                });
                startCountdown();
                break;
            case R.id.btn_confirm:
                final String phone = editPhone.getText().toString().trim();
                // Only the phone is trimmed. The code and both passwords are sent exactly as
                // typed, spaces included.
                final String code = editCode.getText().toString();
                final String pwd = editPwd.getText().toString();
                String pwdConfirm = editPwdConfirm.getText().toString();

                // The checks run in order: phone format, code present, password present, confirm
                // present, the two match, then strength. So mismatched passwords are reported
                // before a weak one. Each failure returns without contacting the server.
                if(!StringUtils.isPhone(phone)) {
                    ToastUtils.showLong("请输入正确的手机号码");
                    return;
                }
                if(StringUtils.isEmptyString(code)) {
                    ToastUtils.showLong("请输入手机验证码");
                    return;
                }
                if(StringUtils.isEmptyString(pwd)) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                if(StringUtils.isEmptyString(pwdConfirm)) {
                    ToastUtils.showLong("请确认密码");
                    return;
                }
                if(!pwd.equals(pwdConfirm)) {
                    ToastUtils.showLong("密码与确认密码不一致");
                    return;
                }
                // The toast describes the rule enforced by isValidPassword: 6 to 12 characters,
                // using at least two of letters, digits and special characters.
                if(!StringUtils.isValidPassword(pwd)) {
                    ToastUtils.showLong("密码不满足'6-12位，由字母、数字、特殊字符任意2种及以上组成'要求");
                    return;
                }
                // The dialog opened here is dismissed in the callback's onFinish, not in
                // onSuccess.
                showLoading("正在提交密码信息");
                // The argument order is phone, new password, then code.
                ManageApi.forgetPassword(phone, pwd, code, new ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> stringBaseResponse) {
                        // The reset number becomes the stored user name before the toast and
                        // finish.
                        AppPrefs.setUserName(phone);
                        ToastUtils.showLong("重置密码成功，请使用新密码登录");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });

                break;
        }
    }

}
