/*
 * Runs the login screen. It fills the fields from saved preferences, requires the user to accept a
 * safety notice before each attempt, then calls SessionManager.login and routes by the result. A
 * result with an account list goes to account selection, and a weak password forces a password
 * change. Otherwise user type "g" or "h" opens PoliceHomeActivity and any other type opens
 * MainHomeActivity. Tapping login only opens the notice; the real login runs when the notice's
 * confirm button posts a message to loginHandler.
 */
package com.calnovia.manage._comm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.SafeInfoDialog;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;

import java.util.ArrayList;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity {


    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    /**
     * Kept as fields so the success callback can pass the same trimmed values on to account
     * selection.
     */
    private String username;
    private String password;
    private SafeInfoDialog safeInfoDialog;


    /**
     * 用户登录
     */
    private void login() {
        // Both values are trimmed, so leading and trailing spaces are not sent and a password of
        // only spaces counts as empty.
        username = etUser.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (StringUtils.isEmptyString(username)) {
            ToastUtils.showLong("请输入用户名");
            return;
        }
        if (StringUtils.isEmptyString(password)) {
            ToastUtils.showLong("请输入密码");
            return;
        }

        showLoading(getString(R.string.msg_loading));

        SessionManager.getInstance().login(username, password, new HttpCallbacks.ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(BaseResponse<LoginResult> response) {
                final LoginResult result = response.getData();
                // A non-null list, even an empty one, takes precedence over the weak-password and
                // user-type checks. This branch does not finish, so going back returns to this
                // screen.
                if (result.getList() != null) {
                    // Passing an ArrayList to putExtra uses the Serializable overload, so its
                    // elements must be Serializable too.
                    ArrayList list = new ArrayList<>();
                    list.addAll(result.getList());
                    Intent intent = new Intent(LoginActivity.this, SelectAccountLoginActivity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("tokenId", result.getTempTokenId());
                    intent.putExtra("username", LoginActivity.this.username);
                    intent.putExtra("password", LoginActivity.this.password);
                    startActivity(intent);
                } else if (result.isWeekPwd()) {//如果是简单密码
                    ToastUtils.show("密码设置过于简单，请重新设置");
                    Intent intent = new Intent(LoginActivity.this, ChangePwdActivity.class);
                    intent.putExtra("isWeakPwd", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent;
                    if (!TextUtils.isEmpty(result.getUserType())) {
                        // Types "g" and "h" go to the police home. Any other type, including an
                        // empty one, goes to the main home.
                        if (result.getUserType().equals("g") || result.getUserType().equals("h")) {
                            intent = new Intent(LoginActivity.this, PoliceHomeActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, MainHomeActivity.class);
                        }
                    } else {
                        intent = new Intent(LoginActivity.this, MainHomeActivity.class);
                    }

                    // The whole result is passed as "CommBean", so LoginResult must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("CommBean", result);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e, String message) {
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    /**
     * The dialog is created once and reused. Button type 0 only closes it; any other value stores
     * consent in preferences, closes the dialog, and starts the login through the handler.
     */
    private void showSafeInfoDialog() {
        if (safeInfoDialog == null) {
            safeInfoDialog = new SafeInfoDialog(this);
            safeInfoDialog.setCallback(new DialogClickListener() {
                @Override
                public void onDialogClick(View clickedView, View dialogView, int buttonType) {
                    if (buttonType == 0) {
                        safeInfoDialog.dismiss();
                    } else {
                        AppPrefs.setSafeAgree(true);
                        safeInfoDialog.dismiss();
                        // Message 1 runs login from the main thread's message queue after the
                        // dialog is closed; message 0 does nothing.
                        loginHandler.sendEmptyMessage(1);
                    }
                }
            });
        }
        safeInfoDialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:

                    break;
                case 1:
                    login();
                    break;
            }
        }
    };

    /**
     * These ids must match the view bindings. The login button shows the notice every time, even
     * after consent has been stored.
     */
    @OnClick({R.id.btn_login, R.id.tv_reset_pwd, R.id.tv_register})
    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                showSafeInfoDialog();
                break;
            case R.id.tv_reset_pwd:
                startActivity(new Intent(LoginActivity.this, ResetPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, ChooseAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initData runs before the fields are filled: it clears any session and records the
        // current version code.
        initData();
        // Fills in the saved user name and password, so a returning user only needs to tap login
        // and accept the notice.
        etUser.setText(AppPrefs.getUserName());
        etPassword.setText(AppPrefs.getPwd());
    }

    protected void initData() {
        initTitleBar(R.drawable.ic_back, "", "");
        setHideKeyboardOnTouch(true);
        checkUpdate();
        // The session is cleared each time this activity is created, so reaching this screen
        // always ends the previous login.
        SessionManager.getInstance().clearSession();
        AppPrefs.setVersionCode(AppConfig.versionCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    /**
     * Opens the privacy policy in H5ContainerActivity. The public method taking one View matches
     * the signature Android requires for android:onClick handlers.
     */
    public void privacyClick(View v) {
        Intent intent = new Intent(this, H5ContainerActivity.class);
        intent.putExtra("urlData", context.getResources().getString(R.string.url_service_terms));
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Opens the terms of use the same way, using a different string resource and title.
     */
    public void lowClick(View v) {
        Intent intent = new Intent(this, H5ContainerActivity.class);
        intent.putExtra("urlData", context.getResources().getString(R.string.url_service_terms2));
        intent.putExtra("title", "使用条款");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
