/*
 * Logs three police-type accounts in from the launcher and walks each from the home's grid entries
 * into its report and followed-person screens. The tests check both the screen class each tap
 * starts and the code or id the local server receives. entry and rowOf tap, then return the
 * started intent after checking it against an expected class; open turns that intent into the
 * running screen. Each test ends in villagesOpenTheirDoorRecords, which shares the village picker
 * and door-record checks across all three accounts. setUp and tearDown give each test its own
 * server.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.menuEntry;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.logIn;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.open;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.started;
import static com.calnovia.manage._comm.activity.StartScreensTest.find;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelDetailActivity;
import com.calnovia.manage.police.activity.FollowUserActivity;
import com.calnovia.manage.police.activity.PoliceLoginLogActivity;
import com.calnovia.manage.police.activity.PoliceStationFormsActivity;
import com.calnovia.manage.police.activity.UserAreaFormsActivity;
import com.calnovia.manage.police.activity.UserPoliceFormsActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The README's accounts of user types 7 (市局), 8 (派出所) and 9 (分局) log in from the launcher to
 * the home whose 布控人员, 报表中心 and 开门记录 entries open their police screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PoliceTypeAccountsTest {
    /**
     * Read at construction; JUnit creates a new instance for each test, so each one reads the
     * application Robolectric set up for it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(app.getString(R.string.manageApiUrl));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cityAccountOpensAreaFormsStationFormsAndVillages() throws Exception {
        Activity home = logIn(app, "13800000070", false);
        assertEquals(MainHomeActivity.class, home.getClass());
        // The home's settings call carries the account's user id.
        assertEquals("7070", server.last("/managerClient/buser/getHomeSettingV2").params.get("userId"));

        Activity areas = open(entry(home, "布控人员", UserAreaFormsActivity.class));
        // Rows are picked by the counts they display, such as 18/25 here and 12/17 below.
        Activity stations = open(rowOf(areas, "18/25", UserPoliceFormsActivity.class));
        Activity followed = open(rowOf(stations, "12/17", FollowUserActivity.class));
        // The two list calls carry different codes, 330102 and 330103, each checked against the
        // last request on its own path.
        assertEquals("330102", server.last("/aboapi/puser/getUserStatis").params.get("code"));
        waitFor(() -> findText(followed.getWindow().getDecorView(), "王建国") != null);
        assertEquals("330103", server.last("/aboapi/puser/getUser").params.get("code"));

        Activity forms = open(entry(home, "报表中心", PoliceStationFormsActivity.class));
        waitFor(() -> findText(forms.getWindow().getDecorView(), "城东派出所") != null);
        // For this account the warning line names the 市局 role in its fixed wording.
        assertEquals("当前账号角色为市局，所辖人员登录情况如下：", ((TextView) forms.findViewById(R.id.tvWarn)).getText().toString());

        villagesOpenTheirDoorRecords(home);
    }

    @Test
    public void stationAccountOpensFollowedPersonsLoginLogAndVillages() throws Exception {
        Activity home = logIn(app, "13800000080", false);
        assertEquals(MainHomeActivity.class, home.getClass());

        Activity followed = open(entry(home, "布控人员", FollowUserActivity.class));
        waitFor(() -> findText(followed.getWindow().getDecorView(), "王建国") != null);
        // The row is looked up by the name text, so this runs only after the wait above has seen
        // that name.
        Activity detail = open(rowOf(followed, "王建国", DeploymentPersonnelDetailActivity.class));
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> server.last("/aboapi/puser/getUserDetail") != null);
        // The detail call sends the followed person's id.
        assertEquals("u81", server.last("/aboapi/puser/getUserDetail").params.get("id"));

        Activity log = open(entry(home, "报表中心", PoliceLoginLogActivity.class));
        waitFor(() -> findText(log.getWindow().getDecorView(), "陈警官") != null);

        villagesOpenTheirDoorRecords(home);
    }

    @Test
    public void districtAccountOpensPoliceFormsStationFormsAndVillages() throws Exception {
        Activity home = logIn(app, "13800000090", false);
        assertEquals(MainHomeActivity.class, home.getClass());

        // The district account starts at the station forms, skipping the area forms the city
        // account opens first.
        Activity stations = open(entry(home, "布控人员", UserPoliceFormsActivity.class));
        Activity followed = open(rowOf(stations, "18/25", FollowUserActivity.class));
        waitFor(() -> findText(followed.getWindow().getDecorView(), "王建国") != null);
        // For this account, getUser carries 330102, the same code the city account's stats call
        // sent.
        assertEquals("330102", server.last("/aboapi/puser/getUser").params.get("code"));

        Activity forms = open(entry(home, "报表中心", PoliceStationFormsActivity.class));
        waitFor(() -> findText(forms.getWindow().getDecorView(), "城东派出所") != null);

        villagesOpenTheirDoorRecords(home);
    }

    /** 开门记录 (the open-door log right without the card record) lists the police code's villages; one opens its door records. */
    private void villagesOpenTheirDoorRecords(Activity home) throws Exception {
        Intent pick = entry(home, "开门记录", SwitchVillageActivity.class);
        // The picker is started with a code extra that is present but empty.
        assertEquals("", pick.getStringExtra("code"));
        Activity villages = open(pick);
        ListView list = villages.findViewById(R.id.listView);
        // Two villages are expected; the radio button of the first one is tapped.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView builds a detached row for position 0, and its radio button takes the click.
        tap(find(list.getAdapter().getView(0, null, list), android.widget.RadioButton.class));
        Intent records = started(villages);
        assertEquals(OpenDoorRecordActivity.class.getName(), records.getComponent().getClassName());
        open(records);
        waitFor(() -> server.last("/managerClient/bdoor/getODRecordV2") != null);
        // The door-record call carries the picked village's id.
        assertEquals("12", server.last("/managerClient/bdoor/getODRecordV2").params.get("villageId"));
    }

    /** Taps the home grid's entry of that title; the screen it starts, checked to be the one expected. */
    private static Intent entry(Activity home, String title, Class<? extends Activity> expected) throws Exception {
        menuEntry(home, 2, title);
        // The menu drops a tap within 500 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapMenuEntry(home, 2, title);
        // started reads the intent the home has just started; the caller decides whether to open
        // it.
        Intent next = started(home);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Once the screen shows the text (the answer has come), taps the list row holding it; the screen it starts. */
    private static Intent rowOf(Activity screen, String text, Class<? extends Activity> expected) throws Exception {
        tap(rowShowing(screen.getWindow().getDecorView(), text));
        Intent next = started(screen);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
