/*
 * Final step of registration: the user enters and confirms a password, and the screen submits the
 * registration data handed over by the previous screen. onCreate reads a RegisterRequest from the
 * intent extra "commBean". Text changes toggle the show-password icon. The next button validates
 * the input, writes the password into the request, Base64-encodes the face and ID-card images when
 * both are present, and calls ManageApi.register. The button stays disabled while a request is
 * running and is re-enabled on error or when the activity restarts; success opens the result
 * screen and finishes the secondary activities.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.FileBase64Encoder;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class SetPasswordActivity extends BaseActivity {
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_again)
    EditText et_password_again;
    @Bind(R.id.iv_show)
    ImageView ivShow;
    @Bind(R.id.iv_show_again)
    ImageView iv_show_again;
    @Bind(R.id.btn_next)
    Button btnNext;
    private RegisterRequest registerRequest;


    /**
     * Visibility toggles for the two password fields: 0 means masked and 1 means shown. Both start
     * at 0.
     */
    private int passwordShown;
    private int passwordAgainShown;
    protected void initTitleBar() {
        initTitleBar(R.drawable.level_back, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as a secondary activity; the success callback later calls
        // finishSecondaryActivities on the same App instance.
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
        initTitleBar();
    }

    @Override
    protected void onRestart() {
        // Returning to this screen from another activity re-enables the next button that a submit
        // disabled.
        super.onRestart();
        btnNext.setEnabled(true);
    }

    @OnTextChanged(R.id.et_password)
    public void onTextChange(CharSequence s) {
        // Shows the eye icon only while the first field has text. Clearing the field hides the
        // icon but leaves the masking mode and passwordShown as they were.
        if (!StringUtils.isEmptyString(s.toString())) {
            ivShow.setVisibility(View.VISIBLE);
        }else {
            ivShow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_show, R.id.iv_show_again, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                // Each tap flips between masked and plain text. For example, with passwordShown at
                // 0 a tap sets the ic_show icon, shows plain text and stores 1; the next tap
                // reverses all three.
                if (passwordShown == 0) {
                    ivShow.setImageResource(R.drawable.ic_show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordShown = 1;
                } else {
                    ivShow.setImageResource(R.drawable.ic_hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShown = 0;
                }
                break;
            case R.id.iv_show_again:
                if (passwordAgainShown == 0) {
                    iv_show_again.setImageResource(R.drawable.ic_show);
                    et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordAgainShown = 1;
                } else {
                    iv_show_again.setImageResource(R.drawable.ic_hide);
                    et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordAgainShown = 0;
                }
                break;
            case R.id.btn_next:
                // Both entries are trimmed before the checks, so " abc123 " and "abc123" compare
                // equal, and the trimmed value is the one that gets stored.
                String pwd = etPassword.getText().toString().trim();
                String pwd2 = et_password_again.getText().toString().trim();
                // Checks run in the order empty, format, match. The first failure shows a toast
                // and returns before anything is sent.
                if (StringUtils.isEmptyString(pwd)) {
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                if (!StringUtils.isValidPassword(pwd)) {
                    ToastUtils.showLong("密码不满足'6-12位，由字母、数字、特殊字符任意2种及以上组成'要求");
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    ToastUtils.showLong("两次输入的密码不一致");
                    return;
                }
                registerRequest.setPassword(pwd);
                // Disabled before the request so repeated taps cannot submit twice; onError and
                // onRestart turn it back on.
                btnNext.setEnabled(false);
                showLoading("正在提交注册信息");

                String faceImage = null;
                String idcardImage = null;
                // Images are encoded only when both paths are non-empty. If either path is
                // missing, both images are sent as null.
                if (!StringUtils.isEmptyString(registerRequest.getFaceImagePath()) && !StringUtils.isEmptyString(registerRequest.getIdcardImagePath())) {
                    faceImage = FileBase64Encoder.encodeFileToBase64(registerRequest.getFaceImagePath());
                    idcardImage = FileBase64Encoder.encodeFileToBase64(registerRequest.getIdcardImagePath());
                }
                ManageApi.register(registerRequest, faceImage,idcardImage, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        Intent intent = new Intent(SetPasswordActivity.this, RegisterResultActivity.class);
                        startActivity(intent);
                        App.getInstance().finishSecondaryActivities();
                    }

                    @Override
                    public void onError(Throwable t, String msg) {
                        // Only the button is restored here; onFinish closes the loading dialog.
                        btnNext.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }
                });
                break;
        }
    }

}
