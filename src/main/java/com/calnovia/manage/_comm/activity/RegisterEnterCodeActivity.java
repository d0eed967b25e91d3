/*
 * Second registration step. It shows the mobile number from the RegisterRequest passed under
 * "commBean", requests an SMS code for that number and runs a 60-second resend countdown on
 * codeTimeCount. When the input widget reports a complete code, the code is checked with the
 * server. On success the number is stored under "check_mobile" and the same request object moves
 * on to SetPasswordActivity. On failure the error is shown and resend is unlocked at once.
 * countdownSeconds and countdownTask are shared by startCountdown, that failure path and the
 * resend click.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.SharedPrefUtils;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.VerificationCodeInputView;

public class RegisterEnterCodeActivity extends BaseActivity implements VerificationCodeInputView.OnInputListener {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.verification_code)
    VerificationCodeInputView verificationCode;
    @Bind(R.id.tv_error_info)
    TextView tvErrorInfo;
    @Bind(R.id.code_time_count)
    TextView codeTimeCount;

    private RegisterRequest registerRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_register_enter_code);
        ButterKnife.bind(this);
        // initData and both later callbacks read getMobile from this object without checking it,
        // so the caller must always supply the "commBean" extra.
        registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
        initData();
    }

    protected void initData() {
        initTitleBar(R.drawable.ave_red_status, "", "");
        tvPhone.setText(registerRequest.getMobile());
        verificationCode.setOnInputListener(this);
        // Code type "5" is sent here and again on resend. The response body is ignored, so the
        // countdown starts whether or not the send succeeds.
        ManageApi.sendMsgCode(registerRequest.getMobile(), "5", new ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
            }
        });
        startCountdown();
    }


    private long countdownSeconds;
    /**
     * Each call resets the count to 60, disables the view and shows the 60 at once; the first tick
     * is posted a second later.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        // A disabled view gets no clicks, so resend cannot start a second tick chain while one is
        // running; only one countdownTask is ever pending.
        codeTimeCount.setEnabled(false);
        codeTimeCount.setText("重发验证码（" + countdownSeconds + "）");
        codeTimeCount.postDelayed(countdownTask, 1000);
    }

    /**
     * Each tick decrements before it tests the count. From 60 the label shows 59, 58 … 1 on
     * successive seconds. The 60th tick reaches 0, re-enables the view and does not repost, which
     * ends the chain.
     */
    private Runnable countdownTask = new Runnable() {
        @Override public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                codeTimeCount.setText("重发验证码（" + countdownSeconds + "）");
                codeTimeCount.postDelayed(this, 1000);
            } else {
                codeTimeCount.setEnabled(true);
                codeTimeCount.setText("重发验证码");
                codeTimeCount.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onInput() {
    }

    @Override
    public void onComplete(final String content) {
        hideKeyboard(this);
        //验证短信验证码
        ManageApi.checkAppCode(registerRequest.getMobile(), content, new ResponseCallback.ResultCallback<CommResult>() {
            // On a valid code, the number is saved before navigation. finish removes this screen,
            // so going back from password setup skips code entry.
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                //验证成功，跳转设置密码
                SharedPrefUtils.putDefaultString(App.getInstance(), "check_mobile", registerRequest.getMobile());
                Intent intent = new Intent(RegisterEnterCodeActivity.this, SetPasswordActivity.class);
                intent.putExtra("commBean", registerRequest);
                startActivity(intent);
                finish();
            }
            // On a rejected code, the server's message is shown. The pending tick is cancelled
            // through the shared countdownTask reference, so resend is usable at once instead of
            // after the countdown.
            @Override public void onError(Throwable throwable, String code) {
                super.onError(throwable, code);
                tvErrorInfo.setVisibility(View.VISIBLE);
                tvErrorInfo.setText(throwable.getMessage());

                codeTimeCount.setEnabled(true);
                codeTimeCount.setText("重发验证码");
                codeTimeCount.removeCallbacks(countdownTask);
            }
        });
    }

    /**
     * Reached only while the view is enabled. It wipes the entered digits and hides the old error
     * before the new code is requested and the countdown restarts.
     */
    @OnClick({R.id.code_time_count})
    public void onViewClicked() {
        //重新获取验证码
        verificationCode.clearCode();
        tvErrorInfo.setVisibility(View.INVISIBLE);

        ManageApi.sendMsgCode(registerRequest.getMobile(), "5", new ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
            }
        });

        startCountdown();

    }
}
