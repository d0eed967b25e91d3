/*
 * Shows a splash view that fades in, then picks the next screen from the cached login state.
 * initView records a start time, starts the animation and fetches manager info, whose result is
 * cached when it arrives. If a username and password are cached it logs in with them, otherwise it
 * goes straight to the login path. Every outcome ends in setStatusBarTranslucent, which holds
 * navigation until two seconds after initView began.
 */
package com.calnovia.manage.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.callback.RequestCallback2;
import com.calnovia.manage.comm.entity.result.ApiResult;
import com.calnovia.manage.comm.util.AccountManager;
import com.calnovia.manage.comm.util.LoginCacheUtils;
import com.calnovia.manage._comm.util.StringUtils;

public class SplashActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private boolean navigated = false;
    private long startTime;

    // Opens the next screen once the splash has been visible for at least two seconds
    private void setStatusBarTranslucent(final boolean b) {
        long currentTime = System.currentTimeMillis() - startTime;
        // Time still owed to the two-second minimum. For example, a reply after 500 ms gives 1500,
        // while a reply after 3000 ms gives -1000, which is clamped to 0.
        long dt = 2000 - currentTime;
        if (dt < 0) {
            dt = 0;
        }
        // Posting through rootLayout runs the Runnable on the UI thread, where starting an
        // activity is allowed.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // True leads to the main home screen and false to the login screen. Calling finish
                // in both branches removes the splash from the back stack.
                if(b) {
                    startActivity(new Intent(SplashActivity.this,MainHomeActivity.class));
                    SplashActivity.this.finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    SplashActivity.this.finish();
                }
            }
        }, dt);
    }


    @Override
    protected void initView() {
        // Taken before any request starts, so the two-second floor is counted from here and not
        // from the reply.
        startTime = System.currentTimeMillis();
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
        animation.setDuration(1000);
        rootLayout.startAnimation(animation);

        // Navigation does not wait for this call, so the cached manager info may still be missing
        // when the next screen opens.
        ApiClient.fetchInfo(this, new RequestCallback2<ApiResult>() {
            @Override
            public void onSuccess(ApiResponse<ApiResult> response) {
                LoginCacheUtils.saveManagerInfo(response.getData().getResult());
            }
        });
        // Auto-login needs both values, so an empty username or an empty password sends the user
        // to the login screen.
        if (StringUtils.isEmpty(LoginCacheUtils.getUsername())
                || StringUtils.isEmpty(LoginCacheUtils.getPassword())) {
            setStatusBarTranslucent(false);
        } else {
            // Both callbacks navigate, so a failed login still leaves the splash, but it goes to
            // login instead of home.
            AccountManager.getInstance().login(this, LoginCacheUtils.getUsername(), LoginCacheUtils.getPassword(), new RequestCallback2() {
                @Override
                public void onSuccess(ApiResponse response) {
                    setStatusBarTranslucent(true);
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    setStatusBarTranslucent(false);
                }
            });
        }
    }

    /**
     * Left empty so that back presses are ignored while the splash decides where to go.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintManager.setTintColor(android.R.color.transparent);
        setContentView(R.layout.activity_splash);
        // Must be assigned before initView, which animates this view and later posts the
        // navigation on it.
        rootLayout = (LinearLayout) findViewById(R.id.splash_root);
        initView();
    }
}
