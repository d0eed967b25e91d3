/*
 * Drives the log menu and two record screens under Robolectric against a local server started at
 * the app's configured API URL, checking both what each screen shows and the parameters of the
 * requests it sends. setUp puts a village, a user type and a settings JSON into AppPrefs before
 * any screen is built, and single tests overwrite one of them before building their own screen.
 * Assertions index server.requests() by arrival order, so they depend on each screen sending its
 * requests in the expected sequence.
 */
package com.calnovia.manage.device;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage._comm.activity.SwitchVillageActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.card.activity.CardRecordActivity;
import com.calnovia.manage.device.activity.LogManageActivity;
import com.calnovia.manage.device.activity.OpenDoorRecord2Activity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The log menu, a card's door openings of one day, and one opening's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DoorLogScreensTest {

    /**
     * A new server for each test; requests() lists what the screens sent, in arrival order.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
        AppPrefs.setUserType("a");
        // Both rights are "4" here, which leaves both log buttons shown;
        // logButtonsWithoutTheRightAreHidden replaces this with a setting that hides them.
        AppPrefs.setConfig("{\"data\":{\"setting\":{\"device_openDoorLog\":\"4\",\"device_cardRecord\":\"4\"}}}");
    }

    @After
    public void tearDown() {
        // Stopped after every test so no server outlives its test.
        server.stop();
    }

    /**
     * An explicit intent naming the screen class, built on the Robolectric application context.
     */
    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Runs two seconds of pending main-looper work, clicks the view, then drains the looper so the
     * click's start request is recorded before it is read; returns null if the click started
     * nothing.
     */
    private static Intent tapOpens(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void logMenuOpensDoorAndCardRecords() {
        // Both taps go to the same menu instance, and getNextStartedActivity removes each start it
        // returns, so the second call reads only the card-record start.
        Activity menu = Robolectric.buildActivity(LogManageActivity.class, start(LogManageActivity.class)).setup().get();
        assertEquals(OpenDoorRecordActivity.class.getName(), tapOpens(menu, R.id.btn_dooropen_log).getComponent().getClassName());
        assertEquals(CardRecordActivity.class.getName(), tapOpens(menu, R.id.btn_card_log).getComponent().getClassName());
    }

    @Test
    public void policeUsersPickAVillageBeforeTheDoorRecords() {
        // User type "8" with a police code sends the open-door tap to the village picker instead
        // of the records, passing the code along as the "code" extra.
        AppPrefs.setUserType("8");
        AppPrefs.setPoliceCode("330102");
        Activity menu = Robolectric.buildActivity(LogManageActivity.class, start(LogManageActivity.class)).setup().get();
        Intent next = tapOpens(menu, R.id.btn_dooropen_log);
        assertEquals(SwitchVillageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("330102", next.getStringExtra("code"));
    }

    @Test
    public void logButtonsWithoutTheRightAreHidden() {
        // Only the open-door right is set, to "1", and the card right is absent; with this setting
        // both buttons end up GONE.
        AppPrefs.setConfig("{\"data\":{\"setting\":{\"device_openDoorLog\":\"1\"}}}");
        Activity menu = Robolectric.buildActivity(LogManageActivity.class, start(LogManageActivity.class)).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_dooropen_log).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_card_log).getVisibility());
    }

    @Test
    public void aCardsOpeningsOfOneDayShow() throws Exception {
        // As CardWarnLogActivity opens them.
        Intent intent = start(OpenDoorRecord2Activity.class).putExtra("cardId", "C9").putExtra("villageId", "12").putExtra("ymd", "2026-12-01");
        Activity records = Robolectric.buildActivity(OpenDoorRecord2Activity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleView);
        // The list must reach two items before the request is checked, so request 0 has arrived by
        // then.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ManageServer.Request sent = server.requests().get(0);
        assertEquals("C9", sent.params.get("cardId"));
        // The single ymd extra is widened to the whole day, from 00:00:00 to 23:59:59 of that
        // date.
        assertEquals("2026-12-01 00:00:00", sent.params.get("startTime"));
        assertEquals("2026-12-01 23:59:59", sent.params.get("endTime"));
        // Measuring and laying out the list makes it create and bind row views, which findText
        // needs in order to find the name.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, "张三"));
    }

    @Test
    public void anOpeningShowsItsDetailsPicturesAndVideos() throws Exception {
        Activity detail = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class, start(OpenDoorRecordDetailActivity.class).putExtra("id", "R1")).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The name filling in marks the record request as answered.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("13900000000", ((TextView) detail.findViewById(R.id.tv_contact)).getText().toString());
        assertEquals("东门", ((TextView) detail.findViewById(R.id.tv_door_name)).getText().toString());
        assertEquals("阳光小区", ((TextView) detail.findViewById(R.id.tv_village_name)).getText().toString());
        // The picture count label ends in the count in brackets, one here.
        assertEquals("开门图片（1）", ((TextView) detail.findViewById(R.id.tv_img_count)).getText().toString());
        assertEquals("R1", server.requests().get(0).params.get("id"));
        TextView video = detail.findViewById(R.id.tv_loading_video);
        // The video label changes to this text only once the second request has been answered.
        waitFor(() -> "无".equals(video.getText().toString()));
        // Request 0 fetched the record by id; request 1, the follow-up media query, carries
        // isImage "3".
        assertEquals("3", server.requests().get(1).params.get("isImage"));
        // Opened from a message with no home screen beneath: leaving it goes home.
        detail.finish();
        assertEquals(MainHomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpeningShowsTheVideosAfterAnEmptyLink() throws Exception {
        Activity detail = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class, start(OpenDoorRecordDetailActivity.class).putExtra("id", "R7")).setup().get();
        TextView count = detail.findViewById(R.id.tv_video_count);
        // The count label reports two videos while the preview strip below holds only one child.
        waitFor(() -> "开门视频（2）".equals(count.getText().toString()));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.layout_videos_preview)).getChildCount());
    }
}
