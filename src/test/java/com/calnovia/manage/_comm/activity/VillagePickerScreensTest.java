/*
 * Tests the village pickers, About us and the message list against a local ManageServer. It checks
 * the latest request to each path through server.last, and what the screens leave behind: prefs,
 * activity results, toasts and EventBus events. Caught is registered on the default EventBus only
 * around the action under test. Two tests change a list's height between a search and its reply
 * and check that the list fills again. The tap, wait and find helpers here come from ScreenTests.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.event.RefreshEvent4;
import com.calnovia.manage._comm.event.VillageChooseEvent;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.standin.ManageServer;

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

/** Village pickers (choice kept in AppPrefs or handed back), About us and My messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VillagePickerScreensTest {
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

    /** Catches what a screen posts. */
    public static class Caught {
        public VillageChooseEvent village;
        public RefreshEvent refresh;
        public RefreshEvent4 settings;

        @Subscribe
        public void onEvent(VillageChooseEvent event) {
            village = event;
        }

        @Subscribe
        public void onEvent(RefreshEvent event) {
            refresh = event;
        }

        @Subscribe
        public void onEvent(RefreshEvent4 event) {
            settings = event;
        }
    }

    @Test
    public void chooseVillageSearchesAsTypedAndHandsTheTappedOneBack() throws Exception {
        Activity screen = Robolectric.buildActivity(ChooseVillageActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_search)).setText("畔");
        ListView list = screen.findViewById(R.id.lv_village);
        // Typing alone starts the search; the wait ends once two villages are listed.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("畔", server.last("/managerClient/village/getVillages").params.get("searchName"));
        Caught caught = new Caught();
        EventBus.getDefault().register(caught);
        // Selects position 1 with id 1 and no view; the assertions below rely on the event having
        // been delivered during this call, before unregister.
        list.performItemClick(null, 1, 1);
        EventBus.getDefault().unregister(caught);
        assertEquals("13", caught.village.getVillage().getId());
        assertEquals("江畔小区", caught.village.getVillage().getName());
        assertTrue(screen.isFinishing());
    }

    /** SwitchVillageMoreActivity once a search for 江 has listed its two villages. */
    private Activity switchVillageMoreSearched() throws Exception {
        Activity screen = Robolectric.buildActivity(SwitchVillageMoreActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.tv_search);
        search.setText("江");
        // The search is started through the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = screen.findViewById(R.id.lv_village);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return screen;
    }

    @Test
    public void switchVillageMoreKeepsTheTappedVillage() throws Exception {
        Activity screen = switchVillageMoreSearched();
        ListView list = screen.findViewById(R.id.lv_village);
        Caught caught = new Caught();
        EventBus.getDefault().register(caught);
        list.performItemClick(null, 1, 1);
        // This screen finishes only after its switch request is answered, so the test waits before
        // unregistering.
        waitFor(screen::isFinishing);
        EventBus.getDefault().unregister(caught);
        // A successful switch posts a RefreshEvent4 with refresh set, shows a toast and stores the
        // village id and name in AppPrefs.
        assertTrue(caught.settings.isRefresh());
        assertEquals("13", server.last("/managerClient/buser/switchVillage").params.get("villageId"));
        assertEquals("切换地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13", AppPrefs.getVillageId());
        assertEquals("江畔小区", AppPrefs.getVillageName());
    }

    /** Lays the list out at the given height, as a layout pass that only moves its bounds does. */
    private static void layOut(ListView list, int height) {
        // Width stays 1080; callers pass 1920 and then 1800, so the second call changes only the
        // height.
        list.layout(0, 0, 1080, height);
    }

    @Test
    public void typingOnWhileResultsShowKeepsTheChooseVillageListDrawable() throws Exception {
        Activity screen = Robolectric.buildActivity(ChooseVillageActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.tv_search);
        search.setText("畔");
        ListView list = screen.findViewById(R.id.lv_village);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Lays the list out at 1920, changes the text to start a new search and lays it out again
        // at 1800 before the reply; the test passes if neither layout throws and two rows return.
        layOut(list, 1920);
        search.setText("江畔");
        layOut(list, 1800);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void searchingAgainKeepsTheSwitchVillageMoreListDrawable() throws Exception {
        Activity screen = switchVillageMoreSearched();
        EditText search = screen.findViewById(R.id.tv_search);
        ListView list = screen.findViewById(R.id.lv_village);
        // Same sequence for the search-action screen: layout, new search, layout at a smaller
        // height, then two rows again.
        layOut(list, 1920);
        search.setText("湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        layOut(list, 1800);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void switchVillageMoreWantsANameToSearch() {
        Activity screen = Robolectric.buildActivity(SwitchVillageMoreActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty field gives a toast, and assertNull expects no getVillages request at all.
        assertEquals("请输入小区名称搜索", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/managerClient/village/getVillages"));
    }

    @Test
    public void switchVillageFilterListsSwitchesAndHandsTheVillageBack() throws Exception {
        Activity screen = Robolectric.buildActivity(SwitchVillageFilterActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // The list loads on opening, without any search, asking for page 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", server.last("/managerClient/village/getVillagePermissions").params.get("pageNo"));
        // Row 0 is village 12; the screen switches on the server, stores it and returns RESULT_OK
        // with the name in the villageName extra.
        list.performItemClick(null, 0, 0);
        waitFor(screen::isFinishing);
        assertEquals("12", server.last("/managerClient/buser/switchVillage").params.get("villageId"));
        assertEquals("12", AppPrefs.getVillageId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("湖畔花园", shadowOf(screen).getResultIntent().getStringExtra("villageName"));
    }

    @Test
    public void switchVillageFilterNarrowsByTheProvincePicked() throws Exception {
        Activity screen = Robolectric.buildActivity(SwitchVillageFilterActivity.class).setup().get();
        // Opens the province picker dialog, whose items appear asynchronously.
        click(screen.findViewById(R.id.province_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> findText(picker.getWindow().getDecorView(), "浙江省") != null);
        // The items ListView is found as the parent of the TextView showing the province name;
        // position 1 is the row that gets picked.
        ListView items = (ListView) findText(picker.getWindow().getDecorView(), "浙江省").getParent();
        items.performItemClick(null, 1, 1);
        // The filter list reloads with the picked province's code, so the wait checks the latest
        // getVillagePermissions request.
        waitFor(() -> "330000".equals(server.last("/managerClient/village/getVillagePermissions").params.get("provinceCode")));
        assertEquals("浙江省", ((TextView) screen.findViewById(R.id.province_text)).getText().toString());
    }

    @Test
    public void switchVillageFilterWantsTheProvinceBeforeTheCity() {
        Activity screen = Robolectric.buildActivity(SwitchVillageFilterActivity.class).setup().get();
        // Tapping the city before any province gives a toast asking for a province first.
        click(screen.findViewById(R.id.city_layout));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        App.getInstance().initAll(); // as SplashActivity does once the user agreed
        Activity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.app_name) + " V1.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void userMsgListsMessagesAndMarksTheTappedOneRead() throws Exception {
        Activity screen = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Waits until the first message's text is bound in the list.
        waitFor(() -> findText(list, "1栋1单元有2位住户待审核") != null);
        Caught caught = new Caught();
        EventBus.getDefault().register(caught);
        // Tapping row 0 marks message m1 read on the server and posts a RefreshEvent, which is
        // waited for before unregistering.
        click(list.getChildAt(0).findViewById(R.id.layout_content));
        waitFor(() -> caught.refresh != null);
        EventBus.getDefault().unregister(caught);
        assertEquals("m1", server.last("/managerClient/message/setMsgRead").params.get("id"));
    }

    @Test
    public void userMsgDeletesAfterConfirming() throws Exception {
        Activity screen = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Two child rows mean both messages are laid out; the delete control used is on row 1.
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(1).findViewById(R.id.tvDelete));
        // Deletion is confirmed with the dialog's bt_right; success shows a toast, and the request
        // carries m2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("m2", server.last("/aboapi/buser/deleteMessage").params.get("id"));
    }
}
