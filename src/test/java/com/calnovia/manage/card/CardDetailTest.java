/*
 * Screen tests for door cards against a local ManageServer that is started and stopped around each
 * test. Each test builds the card screens with the intent extras they read, taps rows and buttons
 * found by text or id, then checks the text shown, whether the screen finished, and the form
 * parameters sent records for an API path. Picked cards are observed through a CardDetailEvent
 * caught by onPicked, and the resident-to-card flow passes each started intent on to build the
 * next screen.
 */
package com.calnovia.manage.card;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.event.CardDetailEvent;
import com.calnovia.manage.card.activity.CardDetailActivity;
import com.calnovia.manage.card.activity.CardRecordActivity;
import com.calnovia.manage.card.activity.ChooseCardActivity;
import com.calnovia.manage.card.activity.ChooseCardUserMultipleActivity;
import com.calnovia.manage.card.activity.DistributionCardActivity;
import com.calnovia.manage.card.activity.SelectCardActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

/** Door cards: a card's details, the swipe records, picking cards, handing cards to residents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CardDetailTest {
    private ManageServer server;
    /**
     * Set by onPicked, and only while the test is registered on the default EventBus.
     */
    private List<CardListDetailBean> picked;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The last request sent to the path (screens of earlier tests may still answer events). */
    private ManageServer.Request sent(String path) {
        // Walks every recorded request and keeps the last match; when none matches, the assertion
        // fails with the path as its message.
        ManageServer.Request found = null;
        for (ManageServer.Request r : server.requests()) if (r.path.equals(path)) found = r;
        assertNotNull(path, found);
        return found;
    }

    @Subscribe
    public void onPicked(CardDetailEvent event) {
        picked = event.getCards();
    }

    /**
     * Only id and distStatus are set; every other field keeps Gson's default.
     */
    private static CardListDetailBean card(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"distStatus\":\"-1\"}", CardListDetailBean.class);
    }

    /** Clicks the list row that shows the text (its view directly under the RecyclerView). */
    private static void clickRow(View root, String text) throws Exception {
        // Idling after the click lets the row's selection updates run before the next step.
        rowShowing(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardDetailSortsItsDoors() throws Exception {
        Activity screen = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent().putExtra("CommBean", card("c1"))).setup().get();

        // The card number appears only after the detail call is answered, so the checks wait for
        // it.
        waitFor(() -> "0012345678".equals(((android.widget.TextView) screen.findViewById(R.id.tv_num)).getText().toString()));
        View root = screen.getWindow().getDecorView();
        // Two of the doors are shown in one text, joined with 、, and the third on its own.
        assertNotNull(findText(root, "东门、西门"));
        assertNotNull(findText(root, "北门"));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_delete).getVisibility());
        assertEquals("c1", sent("/aboapi/bcard/getUserCardDetail").params.get("id"));
    }

    @Test
    public void swipeRecordsAreListed() throws Exception {
        Activity screen = Robolectric.buildActivity(CardRecordActivity.class).setup().get();

        // The record line is the door name, two spaces, then the swipe time.
        waitFor(() -> findText(screen.getWindow().getDecorView(), "东门  2026-12-02 08:30:00") != null);
        assertNotNull(sent("/managerClient/bcard/getCardLogList"));
    }

    @Test
    public void pickedCardsAreHandedBack() throws Exception {
        // Registered before the screen is built so the event sent on submit reaches onPicked, and
        // unregistered once the idle has delivered it.
        EventBus.getDefault().register(this);
        Activity screen = Robolectric.buildActivity(ChooseCardActivity.class).setup().get();
        clickRow(screen.getWindow().getDecorView(), "0033334444");
        screen.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);

        assertEquals("0033334444", picked.get(0).getCardId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chosenResidentsGetTheCardsPicked() throws Exception {
        Activity choose = Robolectric.buildActivity(ChooseCardUserMultipleActivity.class,
                new Intent().putExtra("villageId", "v9")).setup().get();
        clickRow(choose.getWindow().getDecorView(), "王五");
        choose.findViewById(R.id.bt_confirm).performClick();
        // Confirming starts DistributionCardActivity, and that intent is used to build it with the
        // chosen resident.
        Intent next = shadowOf(choose).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DistributionCardActivity.class, next).setup().get();

        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "王五") != null);
        screen.findViewById(R.id.imgAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button starts SelectCardActivity, which is built from the intent just started.
        Activity select = Robolectric.buildActivity(SelectCardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        clickRow(select.getWindow().getDecorView(), "0011112222");
        select.findViewById(R.id.confirm_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming in the select screen and idling, the distribution screen shows the
        // picked card number.
        assertNotNull(findText(root, "卡号：0011112222"));
        screen.findViewById(R.id.btnConfirm).performClick();

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/bcard/addUserCard");
        assertEquals("u5", request.params.get("userIds"));
        assertEquals("0011112222", request.params.get("cardIds"));
        // After addUserCard is sent the screen finishes and starts the next screen with recordId
        // r8, taken from the server's answer.
        assertEquals("r8", shadowOf(screen).getNextStartedActivity().getStringExtra("recordId"));
    }

    @Test
    public void singleChoiceGivesTheCardToTheTappedResident() throws Exception {
        // With singleChoose and the card c2, tapping a resident opens a confirmation dialog
        // instead of collecting several residents.
        Activity screen = Robolectric.buildActivity(ChooseCardUserMultipleActivity.class, new Intent()
                .putExtra("CommBean", card("c2")).putExtra("singleChoose", true).putExtra("villageId", "v9")).setup().get();
        clickRow(screen.getWindow().getDecorView(), "赵六");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();

        waitFor(screen::isFinishing);
        // A single choice sends addBuildingCard with the tapped resident's id u6 and the card's id
        // c2, unlike the multiple-choice flow's addUserCard.
        ManageServer.Request request = sent("/aboapi/bcard/addBuildingCard");
        assertEquals("u6", request.params.get("userId"));
        assertEquals("c2", request.params.get("userCardId"));
        assertEquals("卡片待添加中，请点击生效按钮", ShadowToast.getTextOfLatestToast());
    }
}
