/*
 * Exercises the landlord screens one at a time against a local ManageServer. It covers batch mode
 * on the building list, the gathered and spread forms that add houses, marking a rent bill paid,
 * and the rented-house detail in its edit and tenant views. Form tests fill fields with type,
 * press buttons with click, wait for the screen to finish, then read the last request sent to the
 * add or update path. The two refusal tests share sendGather and expect a toast with no request at
 * all. setUp puts an address into the shared AppConfig.houseDetail before any screen is built.
 */
package com.calnovia.manage.landlord;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage.landlord.activity.AddHouseDistributeActivity;
import com.calnovia.manage.landlord.activity.AddHouseGatherActivity;
import com.calnovia.manage.landlord.activity.BuildingManageActivity;
import com.calnovia.manage.landlord.activity.RentCollectActivity;
import com.calnovia.manage.landlord.activity.RentHouseDetailActivity;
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

/** A landlord's buildings, houses added gathered or spread, rent bills and a rented house. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LandlordScreensTest {
    /**
     * Restarted in every setUp, so requests() is empty at the start of each test, which the
     * refusal tests rely on.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // AppConfig.houseDetail is static, so the address is set again for each test; the gather
        // form shows it in tv_address.
        AppConfig.houseDetail.setAddress("湖滨路1号");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only sets the field's text; unlike click, it does not idle the main looper.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Each press is followed by a main-looper idle, so handlers posted by the click have run
     * before the test checks the screen.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batchModeShowsTheFooterUntilBack() {
        Activity screen = Robolectric.buildActivity(BuildingManageActivity.class, new Intent()).setup().get();
        TextView right = screen.findViewById(R.id.tv_right_menu);
        // The right button enters batch mode, which turns the menu label into cancel.
        click(screen, R.id.btn_right_text);
        assertEquals(screen.getString(R.string.cancel), right.getText().toString());

        // Back first leaves batch mode and restores the batch label, instead of closing the
        // screen.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.batch_his), right.getText().toString());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void gatheredHousesAreAddedFloorsByStepper() throws Exception {
        Activity screen = Robolectric.buildActivity(AddHouseGatherActivity.class, new Intent()).setup().get();
        assertEquals("湖滨路1号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        type(screen, R.id.edit_building, "3");
        type(screen, R.id.edit_unit, "1");
        type(screen, R.id.edit_floor, "5");
        type(screen, R.id.edit_house, "4");
        // One tap on the add-floor control raises the floor count typed as 5 to 6, the floorNum
        // expected in the request.
        click(screen, R.id.tv_add_building);
        // The right-text button submits the form, and the screen finishes once the add has
        // succeeded.
        click(screen, R.id.btn_right_text);

        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bhouse/addHHouse");
        assertEquals("3", sent.params.get("buildingName"));
        assertEquals("1", sent.params.get("unitName"));
        assertEquals("6", sent.params.get("floorNum"));
        assertEquals("4", sent.params.get("houseNum"));
        assertEquals("新增房屋成功", ShadowToast.getTextOfLatestToast());
    }

    /** The gather form sent for building 3, unit 1 and 4 houses a floor, with the floor count given. */
    private void sendGather(String floors) {
        // No wait follows the submit, because a refused count shows its toast during the click,
        // before any request.
        Activity screen = Robolectric.buildActivity(AddHouseGatherActivity.class, new Intent()).setup().get();
        type(screen, R.id.edit_building, "3");
        type(screen, R.id.edit_unit, "1");
        type(screen, R.id.edit_floor, floors);
        type(screen, R.id.edit_house, "4");
        click(screen, R.id.btn_right_text);
    }

    @Test
    public void zeroFloorsAreRefused() {
        sendGather("0");

        // A floor count of 0 is rejected before sending.
        assertEquals("楼层数不能为0", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aFloorCountTooLongForAnIntIsRefused() {
        // Eleven digits exceed Integer.MAX_VALUE, 2147483647, so the count cannot be parsed as an
        // int and the range toast is shown instead of a request.
        sendGather("99999999999");

        assertEquals("超出数值范围", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void spreadHouseIsAddedWithRentAndDeposit() throws Exception {
        Activity screen = Robolectric.buildActivity(AddHouseDistributeActivity.class, new Intent()).setup().get();
        type(screen, R.id.edit_building, "3");
        type(screen, R.id.edit_unit, "1");
        type(screen, R.id.edit_house_name, "301");
        type(screen, R.id.edit_rent, "1500.50");
        type(screen, R.id.edit_deposit, "3000");
        click(screen, R.id.btn_right_text);

        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bhouse/addHHouse");
        assertEquals("301", sent.params.get("houseName"));
        // Rent typed as 1500.50 is expected as 1500.5 with the trailing zero dropped, while a
        // whole deposit of 3000 is sent as 3000 with no decimal part.
        assertEquals("1500.5", sent.params.get("rental"));
        assertEquals("3000", sent.params.get("deposit"));
    }

    @Test
    public void theRentTabTappedIsTheOneHighlighted() throws Exception {
        Activity screen = Robolectric.buildActivity(AddHouseDistributeActivity.class, new Intent()).setup().get();
        int yellow = screen.getResources().getColor(R.color.yellow);
        click(screen, R.id.tv_rent_joint);
        // The cast holds only while the tab's background is a ColorDrawable; each tapped tab is
        // expected to turn yellow.
        assertEquals(yellow, ((ColorDrawable) screen.findViewById(R.id.tv_rent_joint).getBackground()).getColor());
        click(screen, R.id.tv_rent_all);
        assertEquals(yellow, ((ColorDrawable) screen.findViewById(R.id.tv_rent_all).getBackground()).getColor());
    }

    @Test
    public void unpaidBillIsMarkedPaid() throws Exception {
        Activity screen = Robolectric.buildActivity(RentCollectActivity.class,
                new Intent().putExtra("houseId", "H1")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waiting for the tenant's name means the first page of bills has been bound to the list.
        waitFor(() -> findText(root, "王租客") != null);
        assertEquals("H1", server.last("/aboapi/landlord/getBills").params.get("houseId"));
        // The first load asks for pageNo 1.
        assertEquals("1", server.last("/aboapi/landlord/getBills").params.get("pageNo"));

        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The row tap opens the confirm dialog at once, so the latest dialog is used without
        // idling first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        waitFor(() -> "已将状态改为“已支付”".equals(ShadowToast.getTextOfLatestToast()));
        // The bill id of the first row is the one confirmed.
        assertEquals("B1", server.last("/aboapi/landlord/confirmPay").params.get("id"));
        // After the confirm succeeds, the row is redrawn with the paid status text.
        assertNotNull(findText(list.findViewHolderForAdapterPosition(0).itemView, "已支付"));
    }

    @Test
    public void rentedHouseEditsAreSaved() throws Exception {
        Activity screen = Robolectric.buildActivity(RentHouseDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("houseId", "H1")).setup().get();
        EditText rent = screen.findViewById(R.id.edit_rent);
        // Type 1 opens the editable detail, and the wait ends when the loaded rent has filled the
        // field.
        waitFor(() -> rent.getText().length() > 0);
        assertEquals("2栋1单元", ((TextView) screen.findViewById(R.id.tv_building)).getText().toString());
        rent.setText("1600");
        // Only the rent changes; the update still carries the id, name and deposit loaded from the
        // server.
        click(screen, R.id.ll_save);

        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bhouse/updateHHouse");
        assertEquals("H1", sent.params.get("id"));
        assertEquals("301室", sent.params.get("name"));
        assertEquals("1600", sent.params.get("rental"));
        assertEquals("3000", sent.params.get("deposit"));
        assertEquals("成功更新房屋信息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The 1200dp tall screen leaves room below the tenant block for the history list to lay out
     * its rows.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void currentAndPastTenantsAreShown() throws Exception {
        Activity screen = Robolectric.buildActivity(RentHouseDetailActivity.class,
                new Intent().putExtra("type", "2").putExtra("houseId", "H1")).setup().get();
        // Type 2 shows the house read-only, so the name field is disabled.
        assertTrue(!((EditText) screen.findViewById(R.id.edit_name)).isEnabled());
        click(screen, R.id.tv_msg);
        View tenant = screen.findViewById(R.id.layout_tenement_info);
        waitFor(() -> findText(tenant, "1400元") != null);
        click(screen, R.id.tv_rent_history);
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The adapter may be unset until history is chosen, so it is checked for null before the
        // list is searched.
        waitFor(() -> list.getAdapter() != null && findText(list, "赵前租客") != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The renter request, the dialog and its phone number all arrive asynchronously, so one
        // wait covers them and checks each for null before reading from it.
        waitFor(() -> server.last("/aboapi/landlord/getRenterInfo") != null && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13900000009") != null);
        // The renter is looked up by the id of the tapped history row.
        assertEquals("R9", server.last("/aboapi/landlord/getRenterInfo").params.get("id"));
    }
}
