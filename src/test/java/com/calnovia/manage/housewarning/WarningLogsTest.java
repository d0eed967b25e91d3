/*
 * Drives the door-warning, card-warning, exception-record, device-change and long-unopened screens
 * under Robolectric against a local ManageServer, checking what each screen shows, which request
 * it sends and which screen it starts next. Every test builds one activity through setup(), waits
 * for its list through row, and then reads two things: the newest request the server saw for an
 * endpoint path, and the next intent from the activity's shadow. setUp starts the server, clears
 * the remembered tap and stores village 12, which the list requests are expected to send back as
 * villageId. tearDown stops the server.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.theNextPageIsAskedForAtTheEnd;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionTagResult;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.device.activity.OpenDoorRecord2Activity;
import com.calnovia.manage.housewarning.activity.CardWarnLogActivity;
import com.calnovia.manage.housewarning.activity.ChangeDeviceRecordActivity;
import com.calnovia.manage.housewarning.activity.DoorWarnLogActivity;
import com.calnovia.manage.housewarning.activity.ExceptionRecordListActivity;
import com.calnovia.manage.housewarning.activity.LongNoOpenActivity;
import com.calnovia.manage.housewarning.activity.LongNoOpenManageActivity;
import com.calnovia.manage.housewarning.activity.NewOpenDoorRecordActivity;
import com.calnovia.manage.housewarning.activity.RecentExceptionRecordActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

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

/** Door sensor and card warning logs, a house's exception records, device changes, long-unopened doors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WarningLogsTest {
    /**
     * Started fresh in setUp for every test. Its last(path) gives the newest request for that
     * path, with the params by name, so a check made after a second request sees the later values.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The server listens on the app's own manageApiUrl string resource, so requests the
        // screens build from that resource reach it.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Clears the remembered time of the last tap, so the first click of this test is not
        // refused as a quick repeat of a tap from the previous test.
        forgetLastTaps();
        // The screens read the village id from the prefs. The door-warning and long-unopened
        // checks expect this "12" to come back as the villageId param.
        AppPrefs.setVillageId("12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the item view at a zero-based position of the screen's recycleView. It first waits
     * until the adapter holds more than position items, so row(screen, 1) waits for at least two
     * rows.
     */
    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // Idling the main looper lets the RecyclerView lay out items the adapter already counts.
        // Without it, findViewHolderForAdapterPosition can return null for such a row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void doorWarningsAreListedAndTheSelectedDeleted() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the first load
        // has begun before row starts waiting on its result.
        Activity screen = Robolectric.buildActivity(DoorWarnLogActivity.class, new Intent()).setup().get();
        assertNotNull(findText(row(screen, 1), "报警时间：2026-12-15 06:30:00至今"));
        // The total label follows the list result: two rows, the same two whose ids D1 and D2 are
        // deleted below.
        assertEquals("总数：2", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("12", server.last("/managerClient/doorCloseAlarm/getAlarmList").params.get("villageId"));

        // Select-all and then delete opens a confirm dialog, and bt_right confirms it. The
        // selected ids go out as one JSON array string, in list order.
        click(screen.findViewById(R.id.ivSelectAll));
        click(screen.findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"D1\",\"D2\"]", server.last("/managerClient/doorCloseAlarm/delAlarm").params.get("ids"));

        // Deleting from a row's own button sends a one-element array. Row 1 is the second row, so
        // its id is D2.
        click(row(screen, 1).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        // This needs waitFor because last() still returns the earlier two-id delete until the new
        // request arrives.
        waitFor(() -> "[\"D2\"]".equals(server.last("/managerClient/doorCloseAlarm/delAlarm").params.get("ids")));
    }

    @Test
    public void deletingNeedsASelection() {
        // Nothing is selected straight after setup. The assertion reads the toast without waiting,
        // so the prompt is shown within the click itself.
        Activity screen = Robolectric.buildActivity(DoorWarnLogActivity.class, new Intent()).setup().get();
        click(screen.findViewById(R.id.tvDelete));
        assertEquals("请选择需要删除的事件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardWarningOpensThatDaysDoorRecords() throws Exception {
        // The card log screen takes cardId and villageId from its intent, and its page request is
        // expected to pass the card id on unchanged.
        Activity screen = Robolectric.buildActivity(CardWarnLogActivity.class,
                new Intent().putExtra("cardId", "0012345678").putExtra("villageId", "12")).setup().get();
        View item = row(screen, 0);
        assertNotNull(findText(item, "开门次数35"));
        assertEquals("0012345678", server.last("/managerClient/cardWarn/getWarnCardLogPage").params.get("cardId"));
        // Tapping a day row starts OpenDoorRecord2Activity, with that row's day as a compact
        // digits-only string in the ymd extra. Only the intent is read; the next activity is never
        // built.
        click(item.findViewById(R.id.layout_content));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenDoorRecord2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("20261214", next.getStringExtra("ymd"));
    }

    @Test
    public void recentExceptionsShowTheirKindsAndOpenOne() {
        // Gson builds the tag counts that the screen receives as its Serializable commBean extra.
        // A zero count, here zfycCount 0, is what the hidden layout_zfyc row is checked against.
        HouseExceptionTagResult tags = new Gson().fromJson(
                "{\"openFrequentlyCount\":2,\"openFrequentlyLabel\":\"开门频繁2次\",\"exceptionLoginCount\":1,\"zfycCount\":0}",
                HouseExceptionTagResult.class);
        Activity screen = Robolectric.buildActivity(RecentExceptionRecordActivity.class,
                new Intent().putExtra("commBean", tags).putExtra("houseId", "H1")).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_zfyc).getVisibility());
        assertNotNull(findText(screen.getWindow().getDecorView(), "开门频繁2次"));
        // Opening the frequent-openings kind starts ExceptionRecordListActivity with type "1" and
        // passes houseId H1 through unchanged.
        click(screen.findViewById(R.id.layout_open_frequently));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExceptionRecordListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("H1", next.getStringExtra("houseId"));
    }

    @Test
    public void frequentOpeningsOpenThePersonsDoorRecords() throws Exception {
        // The type extra picks both the screen title and the label param of the detail request.
        // With "1", the frequent-openings title shows and label "1" is sent.
        Activity screen = Robolectric.buildActivity(ExceptionRecordListActivity.class,
                new Intent().putExtra("houseId", "H1").putExtra("type", "1")).setup().get();
        View item = row(screen, 0);
        assertEquals("开门频繁", ((TextView) screen.findViewById(R.id.tv_exception_title)).getText().toString());
        assertEquals("1", server.last("/sysFault/errCount/getErrDetail").params.get("label"));
        click(item.findViewById(R.id.layout_content));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewOpenDoorRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3栋2单元501", next.getStringExtra("houseName"));
        // The tapped row's bean travels as the Serializable commBean extra, and the house name
        // travels as a separate string extra.
        assertEquals("P1", ((HouseExceptionDetailResult.HouseExceptionDetailBean) next.getSerializableExtra("commBean")).getPersonId());
    }

    @Test
    public void exceptionRecordIsDeleted() throws Exception {
        // With type "2" the rows can still be deleted. This delete sends the row's single id as a
        // plain id param, not as a JSON array like the door-warning delete.
        Activity screen = Robolectric.buildActivity(ExceptionRecordListActivity.class,
                new Intent().putExtra("houseId", "H1").putExtra("type", "2")).setup().get();
        click(row(screen, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("E1", server.last("/sysFault/errCount/del").params.get("id"));
    }

    @Test
    public void deviceChangesAreListed() throws Exception {
        Activity screen = Robolectric.buildActivity(ChangeDeviceRecordActivity.class,
                new Intent().putExtra("id", "E1")).setup().get();
        assertNotNull(findText(row(screen, 0), "华为 P60"));
        assertEquals("E1", server.last("/sysFault/errCount/getEquipLog").params.get("id"));
    }

    @Test
    public void deviceChangesLoadTheNextPageAtTheEnd() throws Exception {
        Activity screen = Robolectric.buildActivity(ChangeDeviceRecordActivity.class,
                new Intent().putExtra("id", "E20")).setup().get();
        // Built with id E20 rather than E1. Paging is then checked on this screen's recycleView
        // against the equipment-log path.
        theNextPageIsAskedForAtTheEnd(server, "/sysFault/errCount/getEquipLog", screen.findViewById(R.id.recycleView));
    }

    @Test
    public void nightOpeningsAreListedAndFiltered() throws Exception {
        // The exception bean supplies the exceptionId that the night-opening log request sends as
        // id, and the name that tv_name shows.
        HouseExceptionDetailResult.HouseExceptionDetailBean bean = new Gson().fromJson(
                "{\"exceptionId\":\"X1\",\"name\":\"孙住户\",\"personType\":\"0\",\"sourceType\":\"3\"}",
                HouseExceptionDetailResult.HouseExceptionDetailBean.class);
        Activity screen = Robolectric.buildActivity(NewOpenDoorRecordActivity.class,
                new Intent().putExtra("commBean", bean).putExtra("houseName", "3栋2单元501")).setup().get();
        assertNotNull(findText(row(screen, 0), "北门"));
        assertEquals("孙住户", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("X1", server.last("/sysFault/errCount/zfycOpenLog").params.get("id"));
        // Its span comes with the warning: no time-range row of the village's door records.
        assertNull(screen.findViewById(R.id.open_door_record_click));

        click(screen.findViewById(R.id.iv_more));
        // The popup's content view wraps a ListView at some depth. The loop below descends through
        // first children until it reaches it, so the ListView must lie on that first-child chain.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, 1, 1);
        // Picking list position 1 is expected to reload with openType "3". The wait covers the
        // reload arriving after the click returns.
        waitFor(() -> "3".equals(server.last("/sysFault/errCount/zfycOpenLog").params.get("openType")));
    }

    @Test
    public void longUnopenedCountsOpenTheirDays() throws Exception {
        Activity screen = Robolectric.buildActivity(LongNoOpenActivity.class, new Intent()).setup().get();
        TextView all = screen.findViewById(R.id.tvAllCount);
        // The counts arrive asynchronously, so the test waits on the total before it reads the
        // other labels.
        waitFor(() -> "100".equals(all.getText().toString()));
        assertEquals("25", ((TextView) screen.findViewById(R.id.tvLongNoOpenCount)).getText().toString());
        assertEquals("7天未开门", ((TextView) screen.findViewById(R.id.lon_tv2)).getText().toString());
        assertEquals("12", server.last("/managerClient/vlnOpen/getAllCount").params.get("villageId"));
        // The seven-day block starts the manage screen with timeType "2" and timeName "7". The
        // type is a code and the name is the day count, so the two values differ.
        click(screen.findViewById(R.id.llSevenDay));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LongNoOpenManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("timeType"));
        assertEquals("7", next.getStringExtra("timeName"));
    }
}
