/*
 * Signs accounts in from the launcher, switches each into the village with id "13" and type "4",
 * and follows that village's warning and new-resident screens, asserting the parameters the local
 * server records. Two helpers bring a manager or a police account into that village. openEntry and
 * tapOpen then walk from screen to screen, each taking the intent the last screen started and
 * opening it. The tests read requests through server.last(path), which they treat as null until
 * that path has been hit. setUp starts a fresh server for each test and tearDown stops it.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.menuEntry;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.logIn;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.open;
import static com.calnovia.manage._comm.activity.StartScreensTest.find;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage.housewarning.activity.HouseWarningManageActivity;
import com.calnovia.manage.housewarning.activity.IDNFHouseWarnActivity;
import com.calnovia.manage.housewarning.activity.WarnManageActivity;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.AddPhoneSimpleActivity;
import com.calnovia.manage.user.activity.AddPhoneUserActivity;
import com.calnovia.manage.user.activity.AuthInfoActivity;
import com.calnovia.manage.user.activity.CheckCodeActivity;
import com.calnovia.manage.user.activity.ChooseAddressActivity;
import com.calnovia.manage.user.activity.NewAddUserActivity;
import com.calnovia.manage.user.activity.NewUserManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's second village, 江畔小区 (type "4", residents added after an identity check): the
 * launcher's accounts switch to it from their home, and its screens take their type-"4" and
 * identity routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IdentityVillageTest {
    private Context app;
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ManageServer.start(app.getString(R.string.manageApiUrl));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The manager's home: the title's switcher, the village tapped, and back on the home with its settings. */
    private Activity managerInTheSecondVillage() throws Exception {
        Activity home = logIn(app, "13800000000", false);
        // Checks that the home grid shows the 住户管理 entry before the title's right text is tapped
        // to open the village switcher.
        menuEntry(home, 2, "住户管理");
        tap(home.findViewById(R.id.rightText));
        // Robolectric only records the started intent, so the home is paused here and resumed
        // below by hand to act out leaving it for the switcher and coming back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        Activity switcher = open(StartFromLauncherTest.started(home));
        ListView list = switcher.findViewById(R.id.listView);
        // The switcher is expected to list two villages; position 1 is the second one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // getView builds a detached row for position 1, and tapping its radio button picks that
        // village.
        tap(find(list.getAdapter().getView(1, null, list), RadioButton.class));
        // The switcher finishing shows that the choice was taken.
        waitFor(switcher::isFinishing);
        // Remembers how many requests came before the resume, so the wait below only looks at
        // requests sent after it; the settings call made at login would otherwise satisfy the wait
        // at once.
        int settings = server.requests().size();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitFor(() -> server.requests().subList(settings, server.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/managerClient/buser/getHomeSettingV2")) && findText(home.findViewById(R.id.tv_left_menu), "江畔小区") != null);
        // The switch must have stored this village id and type; the type-4 routes in the tests
        // depend on them.
        assertEquals("13", AppPrefs.getVillageId());
        assertEquals("4", AppPrefs.getVillageType());
        return home;
    }

    /**
     * Unlike tapOpen, this does not advance the clock before the tap, so it is used for the first
     * tap on the home.
     */
    private static Activity openEntry(Activity home, String name) throws Exception {
        tapMenuEntry(home, 2, name);
        return open(StartFromLauncherTest.started(home));
    }

    /** A tap on a screen that drops taps within half a second of the last one, and the screen it opens. */
    private static Activity tapOpen(Activity screen, int id) throws Exception {
        // Idling the main looper a full second puts the tap well past the dropped-tap window, even
        // right after the previous tap on the same screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen.findViewById(id));
        return open(StartFromLauncherTest.started(screen));
    }

    @Test
    public void theWarningCentreOfTheManagerOpensTheType4HouseWarnings() throws Exception {
        Activity home = managerInTheSecondVillage();
        Activity centre = openEntry(home, "预警管理");
        assertEquals(WarnManageActivity.class, centre.getClass());
        // In this village the centre's layout1 tile must lead to IDNFHouseWarnActivity.
        Activity warnings = tapOpen(centre, R.id.layout1);
        assertEquals(IDNFHouseWarnActivity.class, warnings.getClass());
        // The list call goes out once the warning screen loads, and it must carry the switched
        // village's id.
        waitFor(() -> server.last("/managerClient/bzf/getList") != null);
        assertEquals("13", server.last("/managerClient/bzf/getList").params.get("villageId"));
        ((ViewPager) warnings.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> server.last("/managerClient/bzf/getWhiteList") != null);
        assertEquals("13", server.last("/managerClient/bzf/getWhiteList").params.get("villageId"));
        View root = warnings.getWindow().getDecorView();
        waitFor(() -> findText(root, "江畔小区8栋302") != null);
        // rowShowing finds the row that holds the text; its delete control opens a confirm dialog,
        // and the dialog's right button sends the call.
        rowShowing(root, "江畔小区8栋302").findViewById(R.id.tvDelete).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> server.last("/managerClient/bzf/setWhite") != null);
        // A delete here sends isWhite "0", and ids is a JSON array string holding the one row's
        // id.
        assertEquals("0", server.last("/managerClient/bzf/setWhite").params.get("isWhite"));
        assertEquals("[\"BW13\"]", server.last("/managerClient/bzf/setWhite").params.get("ids"));
    }

    @Test
    public void addingAResidentTakesTheIdentityRoute() throws Exception {
        Activity home = managerInTheSecondVillage();
        Activity residents = openEntry(home, "住户管理");
        assertEquals(NewUserManagerActivity.class, residents.getClass());
        // ll_add_user opens the chooser of ways to add a resident; each way below is tapped from
        // this same chooser.
        Activity ways = tapOpen(residents, R.id.ll_add_user);
        assertEquals(NewAddUserActivity.class, ways.getClass());

        // The work proof in a type-"4" village asks for the phone first, then the identity.
        Activity phone = tapOpen(ways, R.id.ll_upload_employee_add);
        assertEquals(AddPhoneSimpleActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.et_user_phone)).setText("13912345678");
        // btn_next_2 leads from the phone step to the identity form.
        Activity identity = tapOpen(phone, R.id.btn_next_2);
        assertEquals(AuthInfoActivity.class, identity.getClass());
        ((EditText) identity.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) identity.findViewById(R.id.et_identity)).setText("110101199003071233");
        tap(identity.findViewById(R.id.bt_submit));
        waitFor(() -> server.last("/aboapi/buserV2/getUserByIdentity") != null);
        assertEquals("110101199003071233", server.last("/aboapi/buserV2/getUserByIdentity").params.get("identity"));
        // This manager route sends addType "3"; the police account's route further down sends "2".
        assertEquals("3", server.last("/aboapi/buserV2/getUserByIdentity").params.get("addType"));
        // started reads the intent without opening it, so the address chooser is checked by class
        // name only.
        assertEquals(ChooseAddressActivity.class.getName(), StartFromLauncherTest.started(identity).getComponent().getClassName());

        // The lease contract goes straight to the identity, and the scan after the phone's code.
        assertEquals(AuthInfoActivity.class, tapOpen(ways, R.id.ll_upload_rent_add).getClass());
        Activity scan = tapOpen(ways, R.id.ll_scan_add);
        assertEquals(AddPhoneUserActivity.class, scan.getClass());
        ((EditText) scan.findViewById(R.id.et_user_phone)).setText("13912345678");
        Activity code = tapOpen(scan, R.id.bt_get_code);
        assertEquals(CheckCodeActivity.class, code.getClass());
        waitFor(() -> server.last("/aboapi/buserV2/getCode") != null);
        // Typing the code is enough to move on: no submit tap follows, and the next screen and the
        // checkCode parameter are read right after the text is set.
        find(code.findViewById(R.id.verification_code), EditText.class).setText("123456");
        Intent next = StartFromLauncherTest.started(code);
        assertEquals(AuthInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", server.last("/aboapi/buserV2/checkCode").params.get("code"));
    }

    /** The police home of the account: its switcher, the village searched and tapped, and back on the home with its settings. */
    private Activity policeInTheSecondVillage(String user) throws Exception {
        Activity home = logIn(app, user, false);
        // A police home reaches the switcher through iv_switch instead of the title tap the
        // manager home uses.
        tap(home.findViewById(R.id.iv_switch));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        Activity switcher = open(StartFromLauncherTest.started(home));
        EditText search = switcher.findViewById(R.id.tv_search);
        // Searching for the one character narrows the list; the wait below expects two villages
        // and the second one is clicked.
        search.setText("江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView villages = switcher.findViewById(R.id.lv_village);
        waitFor(() -> villages.getAdapter().getCount() == 2);
        // performItemClick with a null view hands position 1 and id 1 straight to the list's
        // item-click listener.
        villages.performItemClick(null, 1, 1);
        waitFor(switcher::isFinishing);
        int settings = server.requests().size();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // This home loads its settings from getHomeSetting, not the manager's V2 call, and the
        // menu-type flag must be set before the home is returned.
        waitFor(() -> server.requests().subList(settings, server.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/aboapi/buser/getHomeSetting")) && SettingFlags.isHomeMenuTypeOne());
        assertEquals("4", AppPrefs.getVillageType());
        return home;
    }

    @Test
    public void aPoliceUserFreezesAndWhitelistsType4HouseWarnings() throws Exception {
        Activity home = policeInTheSecondVillage("13800000007");
        RecyclerView rows = home.findViewById(R.id.recycle_view);
        // The warning tile sits in the recycler's second row, which is only built once it is
        // scrolled to, so the lambda scrolls each time it is checked until the tile's view exists.
        waitFor(() -> {
            rows.scrollToPosition(1);
            return home.findViewById(R.id.to_house_warning) != null;
        });
        tap(home.findViewById(R.id.to_house_warning));
        Activity warnings = open(StartFromLauncherTest.started(home));
        assertEquals(HouseWarningManageActivity.class, warnings.getClass());
        View root = warnings.getWindow().getDecorView();
        waitFor(() -> findText(root, "8栋1单元101") != null && findText(root, "8栋2单元302") != null);

        // The freeze control opens a confirmation, and the update call then carries the row's
        // entity id and status "102".
        rowShowing(root, "8栋1单元101").findViewById(R.id.tv_freeze).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> server.last("/aboapi/sysFault/update") != null);
        assertEquals("f13", server.last("/aboapi/sysFault/update").params.get("entityId"));
        assertEquals("102", server.last("/aboapi/sysFault/update").params.get("status"));

        // Same row, second action: adding its house to the whitelist sends houseId, a different
        // field from the freeze call's entityId.
        rowShowing(root, "8栋1单元101").findViewById(R.id.tv_add_to_whitelist).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> server.last("/aboapi/whiteHouse/add") != null);
        assertEquals("h13", server.last("/aboapi/whiteHouse/add").params.get("houseId"));

        // A whitelisted house (warn type "001") leaves the whitelist on delete.
        waitFor(() -> findText(root, "8栋2单元302") != null);
        rowShowing(root, "8栋2单元302").findViewById(R.id.tvDelete).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> server.last("/aboapi/whiteHouse/del") != null);
        assertEquals("w13", server.last("/aboapi/whiteHouse/del").params.get("entityId"));
    }

    @Test
    public void aPoliceUsersNewResidentStartsWithTheIdentity() throws Exception {
        Activity home = policeInTheSecondVillage("13800000008");
        // Here the entry is looked up in grid 1, not the grid 2 the manager home uses, and it
        // opens the identity form directly with no phone step.
        tapMenuEntry(home, 1, "开卡");
        Activity identity = open(StartFromLauncherTest.started(home));
        assertEquals(AuthInfoActivity.class, identity.getClass());
        ((EditText) identity.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) identity.findViewById(R.id.et_identity)).setText("110101199003071233");
        tap(identity.findViewById(R.id.bt_submit));
        waitFor(() -> server.last("/aboapi/buserV2/getUserByIdentity") != null);
        // The police route sends addType "2", where the manager's work-proof route sends "3".
        assertEquals("2", server.last("/aboapi/buserV2/getUserByIdentity").params.get("addType"));
        assertEquals(ChooseAddressActivity.class.getName(), StartFromLauncherTest.started(identity).getComponent().getClassName());
    }
}
