/*
 * Startup screen that, on the first launch, shows an agreement dialog and otherwise starts
 * initialisation at once. Initialisation runs App.initAll, sends the startClient request, which
 * stores the client id and user type in AppPrefs, and then routes from the stored token and user
 * name. When the user agrees, message 1 is posted to the handler, so both launch paths end in the
 * same initAll-then-loadConfig sequence. Back presses are swallowed, so the user cannot leave
 * during startup.
 */
package com.calnovia.manage._comm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.NetworkUtils;
import com.calnovia.manage._comm.widget.AgreeInfoDialog;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;

/**
 * 引导页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Created lazily by showAgreeDialog; the null check there keeps a single dialog instance.
     */
    private AgreeInfoDialog agreeDialog = null;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 does work. It is sent after the user accepts the agreement and
            // repeats the init steps that onCreate runs for returning users.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    App.getInstance().initAll();
                    loadConfig();
                    break;
            }
        }
    };

    private void loadConfig() {
        // On success this stores the client id. When a user type comes back, it also stores the
        // user id and a numeric system user type derived from that type.
        ManageApi.startClient(new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                CommResult result = response.getData();
                AppPrefs.setClientId(result.getClientId());
                if (result.getUserType() != null) {
                    AppPrefs.setUserType(result.getUserType());
                    AppPrefs.setUserId(result.getUserId());
                    // Maps the letter type to a system type: "a" gives "1", "h" gives "2" and "g"
                    // gives "3". Any other letter leaves the previous system type in place.
                    if (AppPrefs.getUserType().equals("a")) {
                        AppPrefs.setSysUserType("1");
                    } else if (AppPrefs.getUserType().equals("g")) {
                        AppPrefs.setSysUserType("3");
                    } else if (AppPrefs.getUserType().equals("h")) {
                        AppPrefs.setSysUserType("2");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        // Routing is decided here from the stored token and user name, right after the request
        // above is sent. If either value is empty, the user goes down the not-logged-in path.
        if (StringUtils.isEmptyString(AppPrefs.getTokenId())
                || StringUtils.isEmptyString(AppPrefs.getUserName())) {
            navigate(false);
            return;
        }
        // With both a token and a user name stored, the saved session is restored before routing
        // to a home screen.
        SessionManager.getInstance().handleLoginResult(true, AppPrefs.getUserName(),
                "", null);
        navigate(true);
    }

    private void showAgreeDialog() {
        if (agreeDialog == null) {
            agreeDialog = new AgreeInfoDialog(this);
            agreeDialog.setListener(new DialogClickListener() {
                @Override
                public void onClick(View dialog, View itemView, int position) {
                    // Position 0 is the decline choice: the activity closes and the first-enter
                    // and agreed flags stay unchanged. Any other position records acceptance and
                    // posts message 1 to start initialisation.
                    if (position == 0) {
                        agreeDialog.dismiss();
                        finish();
                    } else {
                        AppPrefs.setFirstEnterApp(false);
                        AppPrefs.setAgreed(true);
                        agreeDialog.dismiss();
                        handler.sendEmptyMessage(1);
                    }
                }
            });
            agreeDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlLayout_splash);

        // 应用已在运行、只是被带回前台时，不再重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // First-time launches wait for the agreement dialog; later launches initialise
        // immediately.
        if (AppPrefs.isFirstEnterApp()) {
            showAgreeDialog();
        } else {
            App.getInstance().initAll();
            loadConfig();
        }
    }

    private void navigate(boolean canLogin) {
        // User types "g" and "h" open PoliceHomeActivity. Every other type, including an empty
        // one, opens MainHomeActivity.
        if (canLogin) {
            // 登录
            if (!TextUtils.isEmpty(AppPrefs.getUserType())) {
                if (AppPrefs.getUserType().equals("g") || AppPrefs.getUserType().equals("h")) {
                    Intent intent = new Intent(this, PoliceHomeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainHomeActivity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, MainHomeActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            // Without a token, a user still flagged as logged in gets the same home routing when
            // the network is down. Otherwise the login screen opens.
            if (!NetworkUtils.isNetworkAvailable(this) && AppPrefs.isLoggedIn()) { // 无网络，且已经登录
                if (!TextUtils.isEmpty(AppPrefs.getUserType())) {
                    if (AppPrefs.getUserType().equals("g") || AppPrefs.getUserType().equals("h")) {
                        Intent intent = new Intent(this, PoliceHomeActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, MainHomeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, MainHomeActivity.class);
                    startActivity(intent);
                }
                finish();
            } else {
                startActivity(new Intent(this, LoginAndRegisterActivity.class));
                finish();
            }
        }
        // Runs on every path, after finish has already been called, and records the current
        // version code.
        AppPrefs.setVersionCode(AppConfig.versionCode);
    }

    @Override
    public void onBackPressed() {
        // 禁止“退出”
    }

}
