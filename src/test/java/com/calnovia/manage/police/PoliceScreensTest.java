/*
 * Drives the police report screens under Robolectric against a ManageServer started for each test
 * at the app's configured API address. Each test checks what a screen shows, which requests
 * reached the server and which screen a tap asks to start. Each test builds one activity with the
 * extras that screen reads, then uses waitFor to pause until server data appears in the view tree.
 * Recorded requests are read in arrival order from server.requests(). A tap is checked through the
 * Intent it asked to start, and only the detail screen is then built from that Intent to check its
 * own fields and request.
 */
package com.calnovia.manage.police;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelDetailActivity;
import com.calnovia.manage.police.activity.FollowUserActivity;
import com.calnovia.manage.police.activity.UserAreaFormsActivity;
import com.calnovia.manage.police.activity.UserPoliceFormsActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Police reports: the followed persons list (a tapped person opens in detail) and the area report chart load from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PoliceScreensTest {
    /**
     * A new server is made in every setUp and stopped in every tearDown, and the tests read its
     * request index 0 as the first call made by the screen under test.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The address comes from the manageApiUrl string resource the app itself uses, so the
        // screens' requests arrive at this server.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Runs before any screen is built in the test, so no tap remembered by ScreenTests from an
        // earlier test is left over.
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is stopped either
        // way.
        server.stop();
    }

    @Test
    public void followedPersonsOfTypeALoad() throws Exception {
        // The type extra "1" is the value the request's type parameter must echo, and it goes with
        // the A-class heading asserted below.
        Activity screen = Robolectric.buildActivity(FollowUserActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        View root = screen.getWindow().getDecorView();

        // The list fills asynchronously, so rows are counted only once the first person's name is
        // in the view tree.
        waitFor(() -> findText(root, "王建国") != null);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The heading's number and the adapter's item count both have to be 2, so header and list
        // are built from the same answer.
        assertEquals("A类人数：2", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        // Index 0 is the list load, and pageNo "1" shows that paging starts at one, not zero.
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/puser/getUser", request.path);
        assertEquals("1", request.params.get("type"));
        assertEquals("1", request.params.get("pageNo"));
    }

    @Test
    public void aFollowedPersonOpensTheirDetail() throws Exception {
        // villageId is given here so the test can follow it through two hops, from the list to the
        // detail and from the detail to the door record screen.
        Activity screen = Robolectric.buildActivity(FollowUserActivity.class,
                new Intent().putExtra("type", "1").putExtra("villageId", "12")).setup().get();
        View root = screen.getWindow().getDecorView();
        rowShowing(root, "王建国").performClick();

        // Robolectric does not launch the next activity; getNextStartedActivity returns the Intent
        // the list asked to start, and the test builds the detail from it by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DeploymentPersonnelDetailActivity.class, next).setup().get();
        // Name and address are asserted right after setup, before the detail request is awaited.
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("湖畔花园3栋201", ((TextView) detail.findViewById(R.id.tv_dp_address)).getText().toString());
        // The getUserDetail call is awaited separately, and the id it carries, u81, belongs to the
        // tapped person.
        waitFor(() -> server.last("/aboapi/puser/getUserDetail") != null);
        assertEquals("u81", server.last("/aboapi/puser/getUserDetail").params.get("id"));
        // The door record entry must forward the same villageId, "12", that entered at the list
        // screen.
        detail.findViewById(R.id.to_open_door_record).performClick();
        assertEquals("12", shadowOf(detail).getNextStartedActivity().getStringExtra("villageId"));
    }

    @Test
    public void areaReportShowsCountsAndOpensTheStation() throws Exception {
        // No extras are given, so the first request carries an empty code, which is checked at the
        // end.
        Activity screen = Robolectric.buildActivity(UserAreaFormsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // The count cell only appears after the server's answer has been drawn, so this wait also
        // covers the total asserted next.
        waitFor(() -> findText(root, "18/25") != null);
        assertEquals("42", ((TextView) screen.findViewById(R.id.tv_all_num)).getText().toString());
        ((View) findText(root, "18/25").getParent()).performClick();

        // The parent of the count text is the row that was tapped. The started Intent targets the
        // station report and carries the row's CommNameCodeBean with code 330102.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserPoliceFormsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("330102", ((CommNameCodeBean) next.getSerializableExtra("CommBean")).getCode());
        // The area level sends code as an empty string rather than leaving it out, while the
        // station level sends its own code.
        assertEquals("", server.requests().get(0).params.get("code"));
    }

    @Test
    public void stationReportAreaOpensItsFollowedPersons() throws Exception {
        // The station screen takes its area as a serialized CommNameCodeBean under CommBean, the
        // same extra the area report puts on its Intent.
        Intent intent = new Intent().putExtra("CommBean", new CommNameCodeBean("330102", "城东派出所"));
        Activity screen = Robolectric.buildActivity(UserPoliceFormsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();

        waitFor(() -> findText(root, "12/17") != null);
        // The report request is filtered by the station code taken from that bean.
        assertEquals("330102", server.requests().get(0).params.get("code"));
        ((View) findText(root, "12/17").getParent()).performClick();

        // A station row opens the followed persons list, passing the row's own code 330103 as a
        // plain string extra, not as a bean.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("330103", next.getStringExtra("code"));
    }
}
