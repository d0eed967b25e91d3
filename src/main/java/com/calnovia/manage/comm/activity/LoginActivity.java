/*
 * Login screen prefilled from cached credentials. onCreate tints the status bar, inflates and
 * binds the layout, then calls initView, so the text fields exist before they are filled. A tap on
 * the login button trims both inputs and rejects an empty one with a toast. It then shows a
 * progress indicator and hands the credentials to the account manager. On success it opens the
 * home screen and finishes itself, and the indicator is closed from the callback's onFinish.
 * Pressing back twice within two seconds exits the app.
 */
package com.calnovia.manage.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.callback.RequestCallback;
import com.calnovia.manage.comm.util.AccountManager;
import com.calnovia.manage.comm.util.ActivityStack;
import com.calnovia.manage.comm.util.LoginCacheUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.edit_user)
    EditText editUser;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    private String username;
    private String password;

    @Override
    protected void initView() {
        // Whatever the cache returns is shown as-is in both fields, so a previous login is offered
        // again.
        editUser.setText(LoginCacheUtils.getUserName());
        editPwd.setText(LoginCacheUtils.getPassword());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 这句话必须写，否则利用getIntent()来获取新数据
        // 将无法获取到最新的Intent
        setIntent(intent);
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. A second press
        // 1500 ms later exits; one 2500 ms later only re-arms the timer.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ActivityStack.getInstance().exitApp();
        } else {
            ToastUtils.show("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载布局文件，开始布局绘制
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tintManager.setStatusBarTintResource(R.color.colorAccentDark);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    @OnClick({R.id.btn_login})
    public void onClick(View v) {
        // The base class sees the click first; the switch below then acts only on the login
        // button.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_login:
                {
                    // Trimming turns input of only spaces into an empty string before the checks.
                    username = editUser.getText().toString().trim();
                    password = editPwd.getText().toString().trim();

                    if (StringUtils.isEmpty(username)) {
                        ToastUtils.show("请输入用户名");
                        return;
                    }
                    if (StringUtils.isEmpty(password)) {
                        ToastUtils.show("请输入密码");
                        return;
                    }
                    // The progress indicator is closed only in onFinish below, not in onSuccess or
                    // onFailure.
                    showProgress(getString(R.string.warn_login));
                    AccountManager.getInstance().login(this, username, password, new RequestCallback() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            startActivity(new Intent(LoginActivity.this, MainHomeActivity.class));
                            // Finishing removes the login screen, so back from the home screen
                            // does not return here.
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {

                        }

                        @Override
                        public void onFinish() {
                            dismissProgress();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
