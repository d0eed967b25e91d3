/*
 * Robolectric tests of the visitor screens, run against a ManageServer that setUp starts on the
 * app's manageApiUrl and tearDown stops. Most tests build an activity, wait for server data to
 * appear, and check the requests in the order the server recorded them. They then tap a view and
 * check the Intent the screen started. Some tests go on to build the next activity from that
 * Intent. The tap helper clicks, runs the queued main-looper work, and returns the started Intent.
 */
package com.calnovia.manage.visitor;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.visitor.activity.VisitorChooseActivity;
import com.calnovia.manage.visitor.activity.VisitorCodeListActivity;
import com.calnovia.manage.visitor.activity.VisitorDetailActivity;
import com.calnovia.manage.visitor.activity.VisitorListActivity;
import com.calnovia.manage.visitor.activity.VisitorOpenDoorRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Visitors: the menu, invitation records and one invitation, the visitors' door openings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VisitorRecordsTest {
    /**
     * Each test reads requests() from index 0, so it relies on the fresh server started in setUp
     * for that test.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The server listens on the same base URL the app reads from R.string.manageApiUrl, so the
        // screens' own calls reach it.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each tap sees only the activity
     * that this tap started. It gives null when the tap started nothing.
     */
    static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs everything queued on the main looper, so a click handler that posts its work has
        // started its activity before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void menuOpensTheVisitorLists() {
        Activity screen = Robolectric.buildActivity(VisitorChooseActivity.class).setup().get();

        // The three taps run in turn on one screen, and each one pops its own Intent.
        assertEquals(VisitorCodeListActivity.class.getName(), tap(screen, R.id.invitedVisitorRecord).getComponent().getClassName());
        assertEquals(VisitorListActivity.class.getName(), tap(screen, R.id.visitorRecord).getComponent().getClassName());
        Intent doors = tap(screen, R.id.openDoorRecord);
        assertEquals(OpenDoorRecordActivity.class.getName(), doors.getComponent().getClassName());
        // The door-openings entry passes userType as the string "6", not an int extra.
        assertEquals("6", doors.getStringExtra("userType"));
    }

    @Test
    public void invitationOpensItsDetailWithTheFullMobile() throws Exception {
        Activity list = Robolectric.buildActivity(VisitorCodeListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The list comes from the server, so the test waits for the visitor's name before it reads
        // any row.
        waitFor(() -> findText(root, "孔访客") != null);
        assertEquals("/aboapi/bvisitor/getVisitorRecord", server.requests().get(0).path);
        // findViewById returns the first view with this id, which here belongs to the first
        // invitation's row.
        assertEquals("08:00-18:00", ((TextView) list.findViewById(R.id.tv_time)).getText().toString());
        list.findViewById(R.id.tv_enter).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VisitorDetailActivity.class.getName(), next.getComponent().getClassName());
        // Building the detail from the captured Intent hands it the extras the list put there.
        Activity detail = Robolectric.buildActivity(VisitorDetailActivity.class, next).setup().get();
        TextView mobile = detail.findViewById(R.id.tvMobile);
        // The mobile number is first shown masked: 139, four stars, then the last four digits
        // 0021.
        waitFor(() -> mobile.getText().toString().equals("139****0021"));
        // The detail's request is the server's second and carries the invitation id 401 from the
        // list row.
        assertEquals("401", server.requests().get(1).params.get("id"));
        // The date, three spaces, then the start and end times joined by " - ".
        assertEquals("2026-12-14   08:00 - 18:00", ((TextView) detail.findViewById(R.id.tvDate)).getText().toString());
        // Tapping the number makes a third request, with id "u401" and userType "6", and the full
        // number replaces the masked one.
        mobile.performClick();

        waitFor(() -> mobile.getText().toString().equals("13900000021"));
        ManageServer.Request shown = server.requests().get(2);
        assertEquals("u401", shown.params.get("id"));
        assertEquals("6", shown.params.get("userType"));
    }

    @Test
    public void visitorDoorOpeningsAreSearchedAndOpened() throws Exception {
        Activity screen = Robolectric.buildActivity(VisitorOpenDoorRecordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "东门") != null);
        assertEquals("6", server.requests().get(0).params.get("userType"));
        // The search box is the EditText with id tv_title.
        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("孔");
        // Triggers the same path as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The search sends a second request with the typed text as kw.
        waitFor(() -> server.requests().size() == 2);
        assertEquals("孔", server.requests().get(1).params.get("kw"));
        // The list reloads with the search results, so the test waits again before it clicks.
        waitFor(() -> findText(root, "东门") != null);
        ((View) findText(root, "东门").getParent()).performClick();
        // findText gives the text view, and its parent is the row that takes the click. That row
        // opens the detail with id "R6" and userType "5".
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenDoorRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R6", next.getStringExtra("id"));
        assertEquals("5", next.getStringExtra("userType"));
    }
}
