package com.calnovia.manage._comm.util;

import android.content.Context;
import android.content.Intent;

import com.calnovia.manage._comm.activity.LoginActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;

/**
 * Login and logout of the manager account. The session itself is kept by AppPrefs: a login saves
 * token, user and village there; a logout removes them.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Logs in with user name and password. A direct login (no account list to choose from, no weak
     * password to change) is saved as the session before the callback hears of it.
     */
    public void login(final String userName, final String password, final HttpCallbacks.ResponseCallback<LoginResult> callback) {
        ManageApi.loginByPwd(userName, password, new HttpCallbacks.ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(BaseResponse<LoginResult> response) {
                LoginResult result = response.getData();
                if (result != null && result.getList() == null && !result.isWeekPwd())
                    handleLoginResult(true, userName, password, result);
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable ex, String code) {
                callback.onError(ex, code);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Marks the session logged in (or not) and keeps the user name; a non-empty password is kept
     * for the login form. A result, when given, is saved as the session (see saveLoginResult).
     */
    public void handleLoginResult(boolean loggedIn, String userName, String password, LoginResult result) {
        if (result != null)
            saveLoginResult(result);
        AppPrefs.setUserName(userName);
        if (password != null && password.length() > 0)
            AppPrefs.setPwd(password);
        AppPrefs.setLoggedIn(loggedIn);
    }

    /** Saves token, user and village of a login answer. */
    public void saveLoginResult(LoginResult result) {
        AppPrefs.setTokenId(result.getTokenId());
        AppPrefs.setUserId(result.getId());
        AppPrefs.setSysUserName(result.getRealName());
        AppPrefs.setUserType(result.getUserType());
        AppPrefs.setGroupType(result.getGroupType());
        AppPrefs.setVillageId(result.getVillageId());
        AppPrefs.setVillageName(result.getVillageName());
        AppPrefs.setVillageType(result.getVillageType());
    }

    /** Makes the village the current one. */
    public void saveVillage(VillageListBean village) {
        AppPrefs.setVillageId(village.getVillageId());
        AppPrefs.setVillageName(village.getVillageName());
        AppPrefs.setVillageType(village.getVillageType());
    }

    /** Drops the session; the saved user name and password stay for the login form. */
    public void clearSession() {
        AppPrefs.clearSession();
    }

    public void forceLogout() {
        clearSession();
    }

    /** Drops the session and the saved user name and password (the account was cancelled). */
    public void clearLoginInfo() {
        clearSession();
        AppPrefs.setUserName("");
        AppPrefs.setPwd("");
    }

    /**
     * The login expired: drops the session and opens the login screen as a new task. Unless
     * keepScreens, every open screen is closed.
     */
    public void redirectToLogin(Context context, boolean keepScreens, HttpCallback callback) {
        clearSession();
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(keepScreens ? Intent.FLAG_ACTIVITY_NEW_TASK
                        : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        if (!keepScreens)
            AppManager.getInstance().finishAllActivity();
    }
}
