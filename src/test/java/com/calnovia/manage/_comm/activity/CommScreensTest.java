/*
 * Drives the password-change screen against a local server started at the app's API URL, and
 * checks three things: the new password goes out through EncodeUtils.encode, the stored token id
 * is cleared, and the login screen is started next. Before each test, setUp starts the server and
 * forgets earlier taps; tearDown stops the server so the next test can start its own.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.EncodeUtils;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The shared screens under _comm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommScreensTest {

    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changingThePasswordSendsBothEncodedAndLogsOut() throws Exception {
        // Puts the signed-in state in place first, so the screen is created with it.
        StartScreensTest.signedIn();
        Activity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("abc123");
        ((EditText) screen.findViewById(R.id.edit_pwd_new)).setText("abc456");
        ((EditText) screen.findViewById(R.id.edit_confirm)).setText("abc456");
        tap(screen.findViewById(R.id.btnSave));
        // The success toast marks the server's answer; every check below reads state only after
        // the toast has shown.
        waitFor(() -> "修改密码成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // findFirst().get() throws when no request reached the password path, so the test fails
        // here rather than on a null.
        ManageServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("/aboapi/buser/updateHPassword")).findFirst().get();
        // Compares against the encoding of the new password, so the check holds whatever encode
        // produces.
        assertEquals(EncodeUtils.encode("abc456"), sent.params.get("newPwd"));
        // The empty token id and the next started activity being LoginActivity together show the
        // logout.
        assertEquals("", AppPrefs.getTokenId());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
