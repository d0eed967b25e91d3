/*
 * Checks the warning centre, the village's warning settings and the user guide screens against a
 * ManageServer started for each test. setUp stores village 12 and a config whose setting block
 * holds cardWarn and houseErr values, before any screen is built. The village type is set per
 * test, and the centre's first row opens a different activity for type 1 than for type 4. opened
 * taps a row and returns the intent that the tap started. The settings test then posts a
 * VillageSettingEvent on the default EventBus and checks that the next row opened carries the
 * event's values.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.VillageSettingEvent;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.HouseWarningManageActivity;
import com.calnovia.manage.housewarning.activity.IDNFHouseWarnActivity;
import com.calnovia.manage.housewarning.activity.SettingManageActivity;
import com.calnovia.manage.housewarning.activity.UseGuideActivity;
import com.calnovia.manage.housewarning.activity.VillageSettingActivity;
import com.calnovia.manage.housewarning.activity.WarnManageActivity;
import com.calnovia.manage.standin.ManageServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The warning centre (its kinds by permission), the village's warning settings, the user guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WarnCentreTest {
    /**
     * A new server is started in each setUp and stopped in tearDown.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
        // Stored before the screens are built, so the centre and the settings page read this
        // config as they start.
        AppPrefs.setConfig("{\"data\":{\"setting\":{\"cardWarn\":\"1,4\",\"houseErr\":\"1\"}}}");
        resetTapGuard(); // taps of earlier tests are not double taps
    }

    /**
     * Also called in the middle of a test, between two quick taps on the same screen.
     */
    private static void resetTapGuard() throws Exception {
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * click goes through the ScreenTests tap guard; the result is null when the tap started
     * nothing.
     */
    private static Intent opened(Activity screen, int row) {
        click(screen.findViewById(row));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void centreShowsPermittedKindsAndOpensHouseWarnings() {
        // With village type 1 the first row is visible while the second warning row and row 4 are
        // gone, and the first row opens the house-warning list.
        AppPrefs.setVillageType("1");
        Activity screen = Robolectric.buildActivity(WarnManageActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_warn_2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout4).getVisibility());
        assertEquals(HouseWarningManageActivity.class.getName(), opened(screen, R.id.layout1).getComponent().getClassName());
    }

    @Test
    public void centreOpensTheIdnfWarningsInAVillageOfType4() {
        // The same first row opens the IDNF warning list once the village type is 4.
        AppPrefs.setVillageType("4");
        Activity screen = Robolectric.buildActivity(WarnManageActivity.class, new Intent()).setup().get();
        assertEquals(IDNFHouseWarnActivity.class.getName(), opened(screen, R.id.layout1).getComponent().getClassName());
    }

    @Test
    public void settingsOpenWithTheVillagesValuesAndKeepAnEditedOne() throws Exception {
        AppPrefs.setVillageType("4");
        Activity screen = Robolectric.buildActivity(SettingManageActivity.class, new Intent()).setup().get();
        // The village detail is requested for the village stored in setUp.
        waitFor(() -> server.last("/managerClient/village/getVillageDetail") != null);
        assertEquals("12", server.last("/managerClient/village/getVillageDetail").params.get("villageId"));
        // The latest dialog is taken as the loading one; once it has closed, the row carries the
        // loaded values.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent next = opened(screen, R.id.layout1);
        assertEquals(VillageSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // The params extra holds the village's six empty, main and temp day and count values as
        // one JSON string.
        assertEquals("{\"emptyDay\":\"30\",\"emptyNum\":\"3\",\"mainDay\":\"7\",\"mainNum\":\"2\",\"tempDay\":\"3\",\"tempNum\":\"1\"}", next.getStringExtra("params"));

        // The event replaces what the second warning row will pass on: its type 2 and its params
        // 15.
        EventBus.getDefault().post(new VillageSettingEvent("2", "15"));
        // Without this, the second tap right after the first could be dropped as a double tap.
        resetTapGuard();
        next = opened(screen, R.id.layout_warn_2);
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("15", next.getStringExtra("params"));
    }

    @Test
    public void settingsHideTheirRowsWhenTheVillageFailsToLoad() throws Exception {
        AppPrefs.setVillageType("4");
        // The detail is refused, and the test expects both warning rows to be hidden rather than
        // opening with no values.
        server.fail("/managerClient/village/getVillageDetail", "500", "系统繁忙");
        Activity screen = Robolectric.buildActivity(SettingManageActivity.class, new Intent()).setup().get();
        waitFor(() -> screen.findViewById(R.id.layout1).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_warn_2).getVisibility());
    }

    @Test
    public void guideListsItsPagesAndOpensOne() throws Exception {
        Activity screen = Robolectric.buildActivity(UseGuideActivity.class, new Intent()).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "如何处理房屋预警") != null);
        View row = findText(root, "如何处理房屋预警");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        // The page opens in the H5 container, with its address passed as urlData.
        assertEquals("http://127.0.0.1/guide/1.html", next.getStringExtra("urlData"));
    }
}
