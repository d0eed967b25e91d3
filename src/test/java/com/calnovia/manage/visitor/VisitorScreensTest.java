/*
 * A Robolectric test of the registered visitors list. The list loads its first page from a
 * ManageServer that setUp starts on manageApiUrl and tearDown stops. The test then checks that
 * tapping a row's 查看详情 opens the check screen showing that visitor's name, type and plate.
 */
package com.calnovia.manage.visitor;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.visitor.activity.VisitorCheckActivity;
import com.calnovia.manage.visitor.activity.VisitorListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Visitors: the registered visitors list loads from the server, a tapped visitor is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VisitorScreensTest {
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
    public void tappedVisitorIsShownForChecking() throws Exception {
        // The list is started with an empty Intent, so it runs with no extras.
        Activity list = Robolectric.buildActivity(VisitorListActivity.class, new Intent()).setup().get();
        View root = list.getWindow().getDecorView();

        // The test waits until a visitor row from the server has been drawn.
        waitFor(() -> findText(root, "钱访客") != null);
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/bvisitor/getList", request.path);
        // The page number is sent as the string "1", the first page.
        assertEquals("1", request.params.get("pageNo"));
        // findText gives a single match, so only one row's 查看详情 is tapped. Its visitor is the one
        // the check screen is expected to show.
        findText(root, "查看详情").performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VisitorCheckActivity.class.getName(), next.getComponent().getClassName());
        // Building the check screen from the captured Intent passes on what the list put in it.
        Activity check = Robolectric.buildActivity(VisitorCheckActivity.class, next).setup().get();
        assertEquals("赵访客", ((TextView) check.findViewById(R.id.tvName)).getText().toString());
        assertEquals("临停", ((TextView) check.findViewById(R.id.tvType)).getText().toString());
        assertEquals("浙A12345", ((TextView) check.findViewById(R.id.tvCardNum)).getText().toString());
    }
}
