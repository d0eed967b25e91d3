/*
 * Exercises the warning management lists under Robolectric against a local ManageServer:
 * long-unopened residents, open door sensors, warned cards and house warnings. Each test builds
 * one activity and reaches a loaded row through row, going through firstPage when the list sits in
 * a ViewPager. It then checks either the intent a tap starts, through clicked, or the request that
 * a dialog, filter popup or search sends, read back with server.last(path). setUp starts the
 * server, clears the remembered tap and stores village 12. tearDown stops the server.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.CardWarnLogActivity;
import com.calnovia.manage.housewarning.activity.CardWarnManageActivity;
import com.calnovia.manage.housewarning.activity.DoorWarnActivity;
import com.calnovia.manage.housewarning.activity.DoorWarnDoorActivity;
import com.calnovia.manage.housewarning.activity.DoorWarnNumActivity;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;
import com.calnovia.manage.housewarning.activity.IDNFHouseWarnActivity;
import com.calnovia.manage.housewarning.activity.LongNoOpenManageActivity;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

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

/** Doors long unopened, door sensor warnings, card warnings and house warnings, each with its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WarningManageScreensTest {
    /**
     * Fresh for each test. last(path) returns the newest request to that path, so a check after a
     * filter or search sees the later params.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // Bound to manageApiUrl, the same string resource the screens build their request URLs
        // from.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Without this, the first click of a test could be refused as a quick repeat of the
        // previous test's last tap.
        forgetLastTaps();
        // The door and house-warning requests are expected to send this 12 as villageId, and the
        // card list passes it on as an extra.
        AppPrefs.setVillageId("12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The row at the position of the list under root, once loaded. */
    private static View row(View root, int position) throws Exception {
        RecyclerView list = root.findViewById(R.id.recycleView);
        // Waits for more than position items, so position is zero-based. It then idles the main
        // looper so the holder for that position is laid out; otherwise
        // findViewHolderForAdapterPosition can return null.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View firstPage(Activity screen) {
        // Takes child 0 of the viewpager as the first tab's page. Searching that page for
        // recycleView keeps row from finding a list on another tab.
        return ((ViewGroup) screen.findViewById(R.id.viewpager)).getChildAt(0);
    }

    private static Intent clicked(Activity screen, View v) {
        // Taps the view and returns the next intent the activity started, or null if it started
        // none. Each call takes the intent off the queue, so consecutive checks do not see each
        // other's intent.
        click(v);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void longUnopenedListOpensTheResident() throws Exception {
        // timeType "3" with timeName "15" sets up the fifteen-day bucket. The list request sends
        // the time type as type, and each row shows the day count.
        Activity screen = Robolectric.buildActivity(LongNoOpenManageActivity.class,
                new Intent().putExtra("timeType", "3").putExtra("timeName", "15")).setup().get();
        View item = row(firstPage(screen), 0);
        assertNotNull(findText(item, "15天未开门"));
        assertEquals("3", server.last("/managerClient/vlnOpen/findByPage").params.get("type"));

        // Opening a row starts the user detail screen with the row's user id U21 and userType "2".
        Intent next = clicked(screen, item.findViewById(R.id.layout_content));
        assertEquals(NewUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U21", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("userType"));
    }

    @Test
    public void longUnopenedFilterAndSearchSendTheirValues() throws Exception {
        Activity screen = Robolectric.buildActivity(LongNoOpenManageActivity.class,
                new Intent().putExtra("timeType", "3").putExtra("timeName", "15")).setup().get();
        row(firstPage(screen), 0);
        // The filter popup has a type tab and a type list. Picking list position 3 and confirming
        // is expected to reload with uType "2", so the list position and the value sent differ.
        click(screen.findViewById(R.id.rightLayout));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tab_type_layout));
        ((ListView) popup.findViewById(R.id.type_list_view)).performItemClick(null, 3, 3);
        click(popup.findViewById(R.id.popup_confirm_button));
        waitFor(() -> "2".equals(server.last("/managerClient/vlnOpen/findByPage").params.get("uType")));

        // The title bar's tv_title doubles as the search box. The IME search action, rather than a
        // button, starts the query.
        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "周".equals(server.last("/managerClient/vlnOpen/findByPage").params.get("searchName")));
        // The chosen filter survives the search: the request that carries the keyword still sends
        // uType "2".
        assertEquals("2", server.last("/managerClient/vlnOpen/findByPage").params.get("uType"));
    }

    @Test
    public void longUnopenedResidentIsWhitelisted() throws Exception {
        Activity screen = Robolectric.buildActivity(LongNoOpenManageActivity.class,
                new Intent().putExtra("timeType", "3").putExtra("timeName", "15")).setup().get();
        // Whitelisting first shows a confirm dialog. After bt_right, the row's id goes out in a
        // JSON array together with isWhite "1".
        click(row(firstPage(screen), 0).findViewById(R.id.tv_add_to_whitelist));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"N1\"]", server.last("/managerClient/vlnOpen/setWhite").params.get("ids"));
        assertEquals("1", server.last("/managerClient/vlnOpen/setWhite").params.get("isWhite"));
    }

    @Test
    public void doorWarningsShowCountsAndOpenTheOpenDoors() throws Exception {
        Activity screen = Robolectric.buildActivity(DoorWarnActivity.class, new Intent()).setup().get();
        // The row is searched for across the whole window here. The header labels show counts over
        // a total, 4/7 and 3/7, taken from the screen's result.
        assertNotNull(findText(row(screen.getWindow().getDecorView(), 0), "4次未关"));
        assertEquals("4/7", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
        assertEquals("3/7", ((TextView) screen.findViewById(R.id.tv_2)).getText().toString());
        // Each header block starts its own screen. clicked takes the next started intent after
        // each tap, so the second check reads only the second block's intent.
        assertEquals(DoorWarnDoorActivity.class.getName(),
                clicked(screen, screen.findViewById(R.id.layout_1)).getComponent().getClassName());
        assertEquals(DoorWarnNumActivity.class.getName(),
                clicked(screen, screen.findViewById(R.id.layout_warn_2)).getComponent().getClassName());
    }

    @Test
    public void openDoorsAreListedAndFiltered() throws Exception {
        Activity screen = Robolectric.buildActivity(DoorWarnDoorActivity.class, new Intent()).setup().get();
        assertNotNull(findText(row(screen.getWindow().getDecorView(), 0), "2栋1单元门磁"));
        assertEquals("12", server.last("/managerClient/doorCloseAlarm/getOpenStatusList").params.get("villageId"));

        click(screen.findViewById(R.id.rightLayout));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On this popup the type list position matches the value sent: position 2 is expected as
        // type "2", unlike the long-unopened filter above.
        click(popup.findViewById(R.id.vfp_row_type));
        ((ListView) popup.findViewById(R.id.vfp_listview_type)).performItemClick(null, 2, 2);
        click(popup.findViewById(R.id.vfp_btn_confirm));
        waitFor(() -> "2".equals(server.last("/managerClient/doorCloseAlarm/getOpenStatusList").params.get("type")));
    }

    @Test
    public void oftenOpenDoorsAreListed() throws Exception {
        Activity screen = Robolectric.buildActivity(DoorWarnNumActivity.class, new Intent()).setup().get();
        // Uses the same whole-window row lookup as the open-door screen, and its rows show the
        // unclosed count, here 9.
        assertNotNull(findText(row(screen.getWindow().getDecorView(), 0), "9次未关"));
        assertEquals("12", server.last("/managerClient/doorCloseAlarm/getDoorAlarmNumList").params.get("villageId"));
    }

    @Test
    public void warnedCardOpensItsLog() throws Exception {
        Activity screen = Robolectric.buildActivity(CardWarnManageActivity.class, new Intent()).setup().get();
        // The card list sits on the first pager page, so the lookup goes through firstPage.
        View item = row(firstPage(screen), 0);
        assertNotNull(findText(item, "预警次数3"));

        // Opening a card starts its log screen with the card number and the stored village id.
        // These are the same two extras CardWarnLogActivity is built with in WarningLogsTest.
        Intent next = clicked(screen, item.findViewById(R.id.layout_content));
        assertEquals(CardWarnLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0012345678", next.getStringExtra("cardId"));
        assertEquals("12", next.getStringExtra("villageId"));
    }

    @Test
    public void warnedCardIsBlacklisted() throws Exception {
        Activity screen = Robolectric.buildActivity(CardWarnManageActivity.class, new Intent()).setup().get();
        // Freezing a card goes through the confirm dialog and then sends the row id CW1, in a JSON
        // array, to the blacklist path.
        click(row(firstPage(screen), 0).findViewById(R.id.tv_freeze));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"CW1\"]", server.last("/managerClient/cardWarn/addBlack").params.get("ids"));
    }

    @Test
    public void cardSearchSendsTheKeyword() throws Exception {
        Activity screen = Robolectric.buildActivity(CardWarnManageActivity.class, new Intent()).setup().get();
        // Waits for the first row so the search runs on a loaded list. The wait below then matches
        // only the request that carries the keyword.
        row(firstPage(screen), 0);
        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("钱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "钱".equals(server.last("/managerClient/cardWarn/getWarnCardPage").params.get("searchName")));
    }

    @Test
    public void houseWarningOpensTheHouse() throws Exception {
        Activity screen = Robolectric.buildActivity(IDNFHouseWarnActivity.class, new Intent()).setup().get();
        View item = row(firstPage(screen), 0);
        assertNotNull(findText(item, "阳光小区1栋101"));
        // The default house-warning request asks for status "0" and the stored village id.
        assertEquals("0", server.last("/managerClient/bzf/getList").params.get("status"));
        assertEquals("12", server.last("/managerClient/bzf/getList").params.get("villageId"));

        Intent next = clicked(screen, item.findViewById(R.id.layout_content));
        assertEquals(HwHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's house id H5 is the only extra the test checks on the house detail intent.
        assertEquals("H5", next.getStringExtra("houseId"));
    }

    @Test
    public void houseWarningIsConfirmed() throws Exception {
        Activity screen = Robolectric.buildActivity(IDNFHouseWarnActivity.class, new Intent()).setup().get();
        // Confirming a house warning sends the row id Z1 as a JSON array together with status "1".
        click(row(firstPage(screen), 0).findViewById(R.id.tvSubmit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"Z1\"]", server.last("/managerClient/bzf/update").params.get("ids"));
        assertEquals("1", server.last("/managerClient/bzf/update").params.get("status"));
    }

    @Test
    public void houseWarningFilterSendsTheType() throws Exception {
        Activity screen = Robolectric.buildActivity(IDNFHouseWarnActivity.class, new Intent()).setup().get();
        row(firstPage(screen), 0);
        // This popup uses its own ids. Position 1 of its menu is expected to go out as warmType
        // "1" once complete is tapped.
        click(screen.findViewById(R.id.rl_right));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.pop_loucheng));
        ((ListView) popup.findViewById(R.id.tv_loucheng_menu)).performItemClick(null, 1, 1);
        click(popup.findViewById(R.id.complete));
        waitFor(() -> "1".equals(server.last("/managerClient/bzf/getList").params.get("warmType")));
    }
}
