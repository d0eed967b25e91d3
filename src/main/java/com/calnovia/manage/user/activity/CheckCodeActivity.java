/*
 * Verifies a phone number with a code sent by the server: it shows the number in groups, asks for
 * a code as soon as the screen opens, and submits the code once the input view reports it
 * complete. A verified code opens AuthInfoActivity or AddUserNameActivity, depending on a setting
 * flag, and passes on the mobile and addType extras. One shared CountDownTimer locks the resend
 * view for 59 seconds after each successful send, and the error handlers unlock it.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.widget.VerificationCodeInputView;

/**
 * 输入验证码
 */
public class CheckCodeActivity extends BaseActivity {
    @Bind(R.id.verification_code)
    VerificationCodeInputView etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    private String phone;
    private String addType;

    /**
     * Created once and shared by the first send and every resend; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private CommWarmPromptDialog warmPromptDialog;

    protected void initViews() {
        initTitleBar(R.drawable.ic_close, "", "");
        // Groups the number 3-4-4, so "12345678901" becomes "123 4567 8901". The substrings need
        // at least seven characters. For a length other than eleven, the last group is still the
        // final four characters, so groups can overlap or skip digits.
        tvPhone.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(phone.length() - 4));
        etCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                ManageApi.checkCode(phone, code, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> result) {
                        // The flag picks the next screen. Only the auth route also passes isEdit
                        // as false.
                        if (SettingFlags.isHomeMenuTypeOne()) {
                            Intent intent = new Intent(CheckCodeActivity.this, AuthInfoActivity.class);
                            intent.putExtra("mobile", phone);
                            intent.putExtra("isEdit", false);
                            intent.putExtra("addType", addType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CheckCodeActivity.this, AddUserNameActivity.class);
                            intent.putExtra("mobile", phone);
                            intent.putExtra("addType", addType);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        super.onError(throwable, msg);
                        // A rejected code shows the error and re-enables the resend view, but a
                        // countdown that is still running disables it again on its next tick.
                        tvDesc.setText(throwable.getMessage());
                        tvGetCode.setText("重新获取验证码");
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_app_button));
                        tvGetCode.setEnabled(true);
                    }
                });

            }

            @Override
            public void onInputChange() {

            }
        });
        if (countDownTimer == null) {
            // 59000 ms with 1000 ms ticks: the first tick shows 59, and integer division truncates
            // each remaining time, so 58,600 ms reads as 58.
            countDownTimer = new CountDownTimer(59000, 1000) {
                @Override
                public void onTick(long l) {
                    // Disabling on every tick keeps the view locked for the whole countdown.
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(l / 1000 + "s后可重新发送");
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_app_button_gray));
                }

                @Override
                public void onFinish() {
                    tvGetCode.setText("重新获取验证码");
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_app_button));
                    tvGetCode.setEnabled(true);
                }
            };
        }
        // The timer must exist before this first request, because a successful send starts it.
        requestCode();
    }

    private void requestCode() {
        // Requests a code for the village stored in AppPrefs. Only a successful send starts the
        // countdown, so a failed send never triggers the 59-second lock.
        ManageApi.getBuserCode(phone, AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseResponse<CommResult> result) {
                countDownTimer.start();
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                super.onError(throwable, msg);
                // A "404" message ends the flow: a one-button dialog shows the error, and pressing
                // its button dismisses the dialog and finishes this screen, skipping the retry
                // setup below.
                if (msg.equals("404")) {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(CheckCodeActivity.this);
                    }
                    warmPromptDialog.showPrompt(throwable.getMessage(), "", "知道了");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onButtonClick(View dialog, View view, int position) {
                            warmPromptDialog.dismiss();
                            finish();
                        }
                    });
                    warmPromptDialog.show();
                    return;
                }
                // Any other failure shows the error and makes the resend view visible and enabled,
                // so the user can try again.
                tvDesc.setText(throwable.getMessage());
                tvGetCode.setText("重新获取验证码");
                tvGetCode.setEnabled(true);
                tvGetCode.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.tv_close})
    public void onClick(View v) {
        // Resend requests a new code and restarts the shared countdown once it is sent. initViews
        // normally builds the timer already, so the null branch covers the case where it has not.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(59000, 1000) {
                        @Override
                        public void onTick(long l) {
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText(l / 1000 + "s后可重新发送");
                            tvGetCode.setTextColor(getResources().getColor(R.color.color_app_button_gray));
                        }

                        @Override
                        public void onFinish() {
                            tvGetCode.setText("重新获取验证码");
                            tvGetCode.setTextColor(getResources().getColor(R.color.color_app_button));
                            tvGetCode.setEnabled(true);
                        }
                    };
                }
                // Disabled before the request so it cannot be tapped again while the request is
                // pending. requestCode re-enables it on a non-404 error; after a success, the
                // countdown keeps it disabled.
                tvGetCode.setEnabled(false);
                requestCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        ButterKnife.bind(this);
        // Registered so that finishSecondaryActivities, as called from ChooseAddressActivity, can
        // close this screen too.
        App.getInstance().pushSecondaryActivity(this);
        phone = getIntent().getStringExtra("phone");
        addType = getIntent().getStringExtra("addType");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from touching views after the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
