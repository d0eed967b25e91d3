/*
 * Checks three detail screens: a warned house, one house event and one warning's handling, each
 * against a ManageServer started per test. setUp stores village 12, user 7 and user type g before
 * any screen is built. Each test builds an activity from its extras and waits for text that only
 * the server's answer fills in. It then checks the request that loaded the screen with
 * server.last, and taps through to the next screen or to a change confirmed by a dialog and a
 * toast.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.HouseEventDetailActivity;
import com.calnovia.manage.housewarning.activity.HwAddCheckResultActivity;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;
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

/** A warned house (members, events, whitelist), one house event, one warning's handling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WarningDetailsTest {
    /**
     * A new server is started in each setUp and stopped in tearDown.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
        AppPrefs.setUserId("7");
        AppPrefs.setUserType("g");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that were never laid out, so this test
     * runs on a tall screen, which leaves the event list room below the house details.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void warnedHouseShowsMembersOpensAnEventAndIsWhitelisted() throws Exception {
        Activity screen = Robolectric.buildActivity(HwHouseDetailActivity.class, new Intent()
                .putExtra("houseId", "H1").putExtra("houseName", "3栋2单元501")).setup().get();
        TextView address = screen.findViewById(R.id.tv_address);
        // The address line is filled only after getHouseDetail answers; its label is followed by
        // the houseName extra.
        waitFor(() -> "标准地址：3栋2单元501".equals(address.getText().toString()));
        assertEquals("2人", ((TextView) screen.findViewById(R.id.tv_member_num)).getText().toString());
        assertEquals("H1", server.last("/sysFault/getHouseDetail").params.get("houseId"));

        RecyclerView events = screen.findViewById(R.id.house_event_recycler_view);
        // Runs the pending main-thread work, such as the adapter update and layout, so the first
        // event row exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(events.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseEventDetailActivity.class.getName(), next.getComponent().getClassName());
        // The event row passes its own id, EV1, to the event screen.
        assertEquals("EV1", next.getStringExtra("id"));

        click(screen.findViewById(R.id.btn_remove_from_whitelist));
        // Removal from the whitelist asks for a reason first; picking position 1 and confirming
        // sends status 1 with the house id.
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        click(reasons.findViewById(R.id.bt_right));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last("/sysFault/removeWhite").params.get("status"));
        assertEquals("H1", server.last("/sysFault/removeWhite").params.get("houseId"));
    }

    @Test
    public void houseEventShowsItsHandlingAndIsDeleted() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseEventDetailActivity.class, new Intent()
                .putExtra("id", "EV1").putExtra("eventName", "长期无人开门").putExtra("houseId", "H1")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both texts come from the event's handling records, which load asynchronously.
        waitFor(() -> findText(root, "物业排查") != null);
        assertNotNull(findText(root, "家中无人"));
        assertEquals("EV1", server.last("/sysFault/getFaultDetail").params.get("id"));

        // The rows hold delete buttons of their own: the screen's is a child of its content.
        ViewGroup content = (ViewGroup) screen.findViewById(R.id.recycleView).getParent();
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).getId() == R.id.btn_delete) click(content.getChildAt(i));
        // The delete needs confirmation, and the screen closes once the delete succeeds.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(screen::isFinishing);
        assertEquals("EV1", server.last("/sysFault/delEvent").params.get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policeReviewIsOpenedFromTheHandling() throws Exception {
        // checkIsShow true and warnType 1 make the button offer a review; the screen loads by
        // sysFaultId SF1 but passes its id F1 on to the review form.
        Activity screen = Robolectric.buildActivity(WarningHandleDetail.class, new Intent().putExtra("id", "F1")
                .putExtra("sysFaultId", "SF1").putExtra("checkIsShow", true).putExtra("warnType", "1")).setup().get();
        TextView check = screen.findViewById(R.id.btnCheck);
        // The button's label is set only after getFaultDetail answers, so the tap waits for it.
        waitFor(() -> "去审核".equals(check.getText().toString()));
        assertEquals("长期无人开门", ((TextView) screen.findViewById(R.id.tv_event_name)).getText().toString());
        assertEquals("SF1", server.last("/sysFault/getFaultDetail").params.get("id"));
        click(check);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HwAddCheckResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("id"));
    }
}
