/*
 * Opens the face list with type extra "2", waits for two rows from a local server, checks the
 * first request's faceType and page and the first row's label, and checks that tapping the row
 * opens the opening detail screen with the record id.
 */
package com.calnovia.manage.exception;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.exception.activity.ExceptionFaceOtherActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExceptionFaceOtherActivityTest {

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
    public void facesWithImageProblemsShowAndOpenTheirOpening() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionFaceOtherActivity.class).putExtra("type", "2");
        ExceptionFaceOtherActivity list = Robolectric.buildActivity(ExceptionFaceOtherActivity.class, intent).setup().get();
        RecyclerView faces = list.findViewById(R.id.recycleView);
        waitFor(() -> faces.getAdapter().getItemCount() == 2);
        // The type extra is sent as faceType, and the first load asks for page 1.
        assertEquals("2", server.requests().get(0).params.get("faceType"));
        assertEquals("1", server.requests().get(0).params.get("pageNo"));
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        faces.measure(0, 0);
        faces.layout(0, 0, 1080, 1920);
        View row = faces.findViewHolderForAdapterPosition(0).itemView;
        // The name is shown with a bracketed suffix appended to it.
        assertEquals("张三（图像模糊）", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row click starts the detail screen, and getNextStartedActivity reads that start
        // straight away.
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenDoorRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its record id R1 as the id extra, the same extra DoorLogScreensTest gives
        // the detail screen.
        assertEquals("R1", next.getStringExtra("id"));
    }
}
