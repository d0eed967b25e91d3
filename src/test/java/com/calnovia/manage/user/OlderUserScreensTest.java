/*
 * Exercises the older resident screens against a ManageServer started per test: the waiting tab of
 * the resident list, a resident's detail page, and the popup menu on that page. Replies arrive off
 * the main thread, so each test first waits for loaded text to appear, then checks the views, the
 * recorded request and the intent the screen started.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.SetDoorActivity;
import com.calnovia.manage.user.activity.UserCheckActivity;
import com.calnovia.manage.user.activity.UserDetailActivity;
import com.calnovia.manage.user.activity.UserManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older resident screens on ManageApi: the list of residents, the detail of one, its menu of doors and devices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OlderUserScreensTest {
    /**
     * Started in setUp and stopped in tearDown, so requests() holds only this test's calls.
     */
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
    public void listShowsWaitingResidentsAndOpensTheCheck() throws Exception {
        Activity screen = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits until a row showing the resident's name exists anywhere in the window.
        waitFor(() -> findText(root, "李四") != null);

        ViewGroup tabs = screen.findViewById(R.id.indicatorBar);
        // The first tab shows its count in full-width brackets; one resident is waiting.
        assertEquals("待审核（1）", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The first request recorded is the list load, sent with type 0 for the tab shown first.
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/buser/getUserList", request.path);
        assertEquals("0", request.params.get("type"));
        TextView name = findText(root, "李四");
        ((View) name.getParent()).findViewById(R.id.tv_enter_msg).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U1", next.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheResidentHisDoorsAndIdPhotos() throws Exception {
        Activity screen = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("id", "U1").putExtra("userType", "1")).setup().get();
        TextView doors = screen.findViewById(R.id.tv_lock);
        LinearLayout photos = screen.findViewById(R.id.layout_id_img);
        // Three conditions are waited on, since the door text, the two ID photos and the name can
        // arrive in separate updates.
        waitFor(() -> doors.length() > 0 && photos.getChildCount() == 2
                && ((TextView) screen.findViewById(R.id.tv_name)).length() > 0);

        assertEquals("东门", doors.getText().toString());
        assertEquals("通过", ((TextView) screen.findViewById(R.id.tv_auth)).getText().toString());
        assertEquals("正常", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("110101199003074514", ((TextView) screen.findViewById(R.id.tv_id)).getText().toString());
        // The menu button shows once the resident is loaded.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_right).getVisibility());
        // Found by path rather than by position, so other requests the screen makes do not affect
        // the check.
        ManageServer.Request info = server.requests().stream()
                .filter(r -> r.path.equals("/aboapi/buserV2/getUserInfo")).findFirst().get();
        assertEquals("1", info.params.get("userType"));

        // Tapping the second photo opens the preview at index 1.
        photos.getChildAt(1).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("Index", -1));
    }

    @Test
    public void menuOpensTheDoorsToAssign() throws Exception {
        Activity screen = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("id", "U1").putExtra("userType", "1")).setup().get();
        // The menu button is tapped only after it is visible.
        waitFor(() -> screen.findViewById(R.id.layout_right).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.layout_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The menu is the latest popup window the application showed; its first item opens door
        // assignment.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvBase);
        menu.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetDoorActivity.class.getName(), next.getComponent().getClassName());
        // The door kind is passed together with the resident's id and userType.
        assertEquals("door", next.getStringExtra("deviceType"));
        assertEquals("U1", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("userType"));
    }
}
