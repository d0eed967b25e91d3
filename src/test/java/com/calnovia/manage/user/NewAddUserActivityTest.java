/*
 * Checks which screen each way of adding a resident opens from NewAddUserActivity and the addType
 * it hands on. The config stored in AppPrefs chooses between the name form and the identity check,
 * and village type 4 together with that config sends the work-proof way to the short phone form.
 * Every tap first lets a second of looper time pass so the screen accepts it.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.user.activity.*;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first step of adding a resident, the way of adding him chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewAddUserActivityTest {
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        forgetLastTaps();
        // A fresh screen per test, so config set in one test is applied to a screen built after it
        // only within that test.
        screen = Robolectric.buildActivity(NewAddUserActivity.class, new Intent()).setup().get();
    }

    /** Taps the way, checks the screen it opened and returns the addType handed to it. */
    private String tap(int way, Class<? extends Activity> next) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen drops a tap within half a second of another
        click(screen.findViewById(way));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The started screen must be exactly the expected class.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Returns the addType extra so each test can check the code its way passes on.
        return intent.getStringExtra("addType");
    }

    @Test
    public void scanOpensThePhoneForm() {
        assertEquals("1", tap(R.id.ll_scan_add, AddPhoneUserActivity.class));
    }

    @Test
    public void contractAndWorkProofOpenTheNameFormOrTheIdentityCheck() {
        assertEquals("2", tap(R.id.ll_upload_rent_add, AddUserNameActivity.class));
        assertEquals("3", tap(R.id.ll_upload_employee_add, AddUserNameActivity.class));
        // With isNeedIdentity set to 1 in the stored config, the same two ways open the identity
        // check instead, keeping their addType.
        AppPrefs.setConfig("{\"data\":{\"isNeedIdentity\":\"1\"}}");
        assertEquals("2", tap(R.id.ll_upload_rent_add, AuthInfoActivity.class));
        assertEquals("3", tap(R.id.ll_upload_employee_add, AuthInfoActivity.class));
    }

    @Test
    public void workProofInVillageKind4OpensTheShortForm() {
        AppPrefs.setConfig("{\"data\":{\"isNeedIdentity\":\"1\"}}");
        AppPrefs.setVillageType("4");
        // The village type alone changes only the work-proof way here; its addType stays 3.
        assertEquals("3", tap(R.id.ll_upload_employee_add, AddPhoneSimpleActivity.class));
    }
}
