/*
 * Checks that HouseDetailActivity fills its building, house number, address and village fields
 * from the house held in the static HouseManageActivity.selectedHouse, and that its layout has no
 * house member list. The test sets that static before building the screen and reads the fields
 * right after setup, and the after-method clears it again.
 */
package com.calnovia.manage.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.HouseDetailEntity;
import com.calnovia.manage.house.activity.HouseDetailActivity;
import com.calnovia.manage.house.activity.HouseManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older house detail screen shows the house HouseManageActivity.selectedHouse holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HouseDetailActivityTest {

    @After
    public void tearDown() {
        // Clearing the static keeps the house set in this test from reaching any later test that
        // builds a screen reading selectedHouse.
        HouseManageActivity.selectedHouse = null;
    }

    @Test
    public void showsTheSelectedHouse() {
        HouseDetailEntity house = new HouseDetailEntity();
        house.setBuildingName("3栋");
        house.setHouseNum("501");
        house.setAddress("湖滨路1号3栋501");
        house.setVillageName("湖畔花园");
        // Set before the activity is built so the house is already there when setup() creates the
        // screen and fills its fields.
        HouseManageActivity.selectedHouse = house;
        // setup() drives the activity through create, start, resume and first layout, so the text
        // views already hold their values when read below.
        Activity screen = Robolectric.buildActivity(HouseDetailActivity.class).setup().get();
        assertEquals("3栋", ((TextView) screen.findViewById(R.id.tv_build_name)).getText().toString());
        assertEquals("501", ((TextView) screen.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("湖滨路1号3栋501", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("湖畔花园", ((TextView) screen.findViewById(R.id.tv_village)).getText().toString());
        // None of the warning screen's sections or buttons.
        assertNull(screen.findViewById(R.id.house_member_recycler_view));
    }
}
