/*
 * Drives the door-card screens under Robolectric against a ManageServer started on the app's
 * manageApiUrl, so the screens' requests reach it and each test can read them back. setUp starts
 * the server and calls forgetLastTaps before every test, and tearDown stops it. The list test
 * checks what SetCardListActivity shows and what it asks for. The two AddCardActivity tests check
 * that a ten-digit number is sent and that a nine-digit one is refused before any request.
 */
package com.calnovia.manage.card;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.card.activity.AddCardActivity;
import com.calnovia.manage.card.activity.SetCardListActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Door cards: the card list loads from the server, a card is added by its typed number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CardScreensTest {
    /**
     * A new server is made for each test; tests read requests().get(0) as the first request the
     * screen sent.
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
    public void cardListShowsTheVillageCards() throws Exception {
        Activity screen = Robolectric.buildActivity(SetCardListActivity.class,
                new Intent().putExtra("villageId", "v9")).setup().get();
        View root = screen.getWindow().getDecorView();

        // The list fills in after the server replies, so the test waits for one card number before
        // checking the other rows.
        waitFor(() -> findText(root, "0087654321") != null);
        assertNotNull(findText(root, "0012345678"));
        assertNotNull(findText(root, "张三（13800000001）"));
        // The first recorded request must be the page-1 list query for the village v9 given in the
        // Intent.
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/managerClient/bcard/getUserCardV2", request.path);
        assertEquals("v9", request.params.get("villageId"));
        assertEquals("1", request.params.get("pageNum"));
    }

    @Test
    public void typedCardNumberIsAdded() throws Exception {
        Activity screen = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        ((EditText) screen.findViewById(R.id.et_card)).setText("0012345679");
        screen.findViewById(R.id.bt_submit).performClick();

        // The test waits for the screen to finish before it reads the addCard request and the
        // toast.
        waitFor(screen::isFinishing);
        assertEquals("/aboapi/bcard/addCard", server.requests().get(0).path);
        assertEquals("0012345679", server.requests().get(0).params.get("cardId"));
        assertEquals("卡片添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortCardNumberIsRefused() throws Exception {
        Activity screen = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        ((EditText) screen.findViewById(R.id.et_card)).setText("123456789");
        screen.findViewById(R.id.bt_submit).performClick();
        // Idling the main looper runs what the click posted, so the refusal toast is shown and the
        // empty request list proves nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入10位数的卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }
}
