/*
 * Runs SessionManager's login and logout paths against the real AppPrefs store. A LoginResult
 * parsed by Gson is handed to handleLoginResult, then forceLogout or clearLoginInfo is called and
 * the stored values are read back. forceLogout clears the session but keeps the phone number and
 * password, while clearLoginInfo clears those too.
 */
package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnovia.manage._comm.entity.result.LoginResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    /**
     * The JSON fields map onto AppPrefs below: tokenId to the token, id to the user id, realName
     * to the user name, plus groupType, villageId and villageName.
     */
    private static LoginResult login() {
        return new Gson().fromJson("{\"tokenId\":\"tk1\",\"id\":\"u7\",\"realName\":\"Li\",\"userType\":\"a\","
                + "\"groupType\":\"5\",\"villageId\":\"v1\",\"villageName\":\"East\",\"villageType\":\"2\"}", LoginResult.class);
    }

    @Test
    public void loginIsKeptAndLogoutDropsSessionButKeepsCredentials() {
        // The phone number and password passed here are what AppPrefs keeps as the user name and
        // password.
        SessionManager.getInstance().handleLoginResult(true, "13800000000", "pw1", login());

        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("tk1", AppPrefs.getTokenId());
        // The token must be visible both in the stored preferences and in UserSession.
        assertEquals("tk1", UserSession.getTokenId());
        assertEquals("u7", AppPrefs.getUserId());
        assertEquals("Li", AppPrefs.getSysUserName());
        assertEquals("5", AppPrefs.getGroupType());
        assertEquals("v1", AppPrefs.getVillageId());
        assertEquals("East", AppPrefs.getVillageName());

        SessionManager.getInstance().forceLogout();

        assertFalse(AppPrefs.isLoggedIn());
        // Cleared values read back as empty strings, not null.
        assertEquals("", AppPrefs.getTokenId());
        assertEquals("", AppPrefs.getVillageId());
        assertEquals("13800000000", AppPrefs.getUserName());
        assertEquals("pw1", AppPrefs.getPwd());
    }

    @Test
    public void cancelledAccountForgetsCredentialsToo() {
        SessionManager.getInstance().handleLoginResult(true, "13800000000", "pw1", login());

        SessionManager.getInstance().clearLoginInfo();

        assertEquals("", AppPrefs.getTokenId());
        assertEquals("", AppPrefs.getUserName());
        assertEquals("", AppPrefs.getPwd());
    }
}
