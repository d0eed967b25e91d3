/*
 * Drives the inspection form under Robolectric against a local ManageServer, opened the way the
 * vacant-house list opens it for house VH1. Each test gets a fresh server and screen from setUp,
 * and tearDown stops the server. The main test simulates a GPS fix, takes one picture through
 * takePhoto and submits. It then reads the request the server recorded and the intents the screen
 * started. The other two tests check that a refused save and a missing photo both leave the form
 * open.
 */
package com.calnovia.manage.inspect;

import static com.calnovia.manage.ScreenTests.handPicture;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.inspect.activity.AddInspectRecordActivity;
import com.calnovia.manage.inspect.activity.InspectRecordDetailActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddInspectRecordActivityTest {

    /**
     * Started fresh for each test at the app's configured API URL, so the screen's calls land here
     * and are kept in requests().
     */
    private ManageServer server;
    /**
     * The form under test, already created, started and resumed by setup() before any test body
     * runs.
     */
    private AddInspectRecordActivity screen;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // Stored before the screen is built, so anything reading it while the screen is created
        // sees V1.
        AppPrefs.setVillageId("V1");
        // Both location permissions are granted up front, so the screen can take the simulated fix
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // As VacantHouseActivity starts it for a house picked from the vacant list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInspectRecordActivity.class);
        intent.putExtra("vacantId", "VH1");
        intent.putExtra("vacantAddr", "3栋101");
        // addAgain is "0" for a first inspection; the records screen passes "1" when a house is
        // inspected again.
        intent.putExtra("addAgain", "0");
        screen = Robolectric.buildActivity(AddInspectRecordActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The camera hands back one picture, as PictureSelector reports a shot. */
    private void takePhoto() throws Exception {
        LinearLayout photos = screen.findViewById(R.id.layoutIdImg);
        // PictureSelector drops taps that come within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The last child of the photo row is tapped to open the picker; after one picture the row
        // holds two children, as the main test checks.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        handPicture(screen, "door.jpg", 40, 30);
    }

    @Test
    public void recordsAnInspectionWithPhotoAndPlace() throws Exception {
        assertEquals("3栋101", ((TextView) screen.findViewById(R.id.tv_house_name)).getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.5);
        here.setLatitude(30.25);
        // The fix goes through the shadow LocationManager, and the idle after it runs the
        // main-looper work, so the screen holds the place before the submit reads lon and lat.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.layoutIdImg)).getChildCount());

        screen.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after the save has gone through, so waiting on isFinishing also
        // waits for the upload request.
        waitFor(screen::isFinishing);
        ManageServer.Request sent = null;
        // The loop keeps the last matching request, not the first, if the save path was called
        // more than once.
        for (ManageServer.Request r : server.requests())
            if (r.path.equals("/managerClient/vacant/addInspectRecord")) sent = r;
        assertNotNull(sent);
        assertEquals("VH1", sent.params.get("vacantId"));
        // One picture gives imageSize 1 and a single part named image0.
        assertEquals("1", sent.params.get("imageSize"));
        assertEquals("(file)", sent.params.get("image0"));
        // The coordinates set on the simulated fix come back as strings in the request.
        assertEquals("120.5", sent.params.get("lon"));
        assertEquals("30.25", sent.params.get("lat"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Other activities may start before the detail screen, so intents are skipped until its
        // class turns up; if none does, next ends up null and the assertion below throws.
        while (next != null && !InspectRecordDetailActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(screen).getNextStartedActivity();
        assertEquals("VH1", next.getStringExtra("vacantId"));
    }

    @Test
    public void aRefusedRecordLeavesTheFormOpenForAnotherTry() throws Exception {
        // From here the save path answers with code 500 and this message, which the screen is
        // expected to show as a toast.
        server.fail("/managerClient/vacant/addInspectRecord", "500", "记录未保存");
        takePhoto();
        screen.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "记录未保存".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, shown while sending, must be closed again even though the save
        // failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRecordNeedsAPhoto() {
        screen.findViewById(R.id.bt_submit).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择门照片", ShadowToast.getTextOfLatestToast());
        // The missing picture is caught before any request is made, so the server saw nothing.
        assertTrue(server.requests().isEmpty());

        // Its 返回 closes the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.ib_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
