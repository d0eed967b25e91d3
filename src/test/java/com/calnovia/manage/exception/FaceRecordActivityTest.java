/*
 * Follows one person's face records from list to detail: the list is built with a userId extra,
 * waits for two rows, and a tap on the first row starts the detail screen. That started intent is
 * then used unchanged to build the detail, which loads record F1 as the second request.
 */
package com.calnovia.manage.exception;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.exception.activity.FaceRecordActivity;
import com.calnovia.manage.exception.activity.FaceRecordDetailActivity;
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
public class FaceRecordActivityTest {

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
    public void aUsersFaceRecordOpensInDetail() throws Exception {
        // As DeploymentPersonnelDetailActivity opens the face records of one person.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecordActivity.class);
        intent.putExtra("userId", "U1");
        FaceRecordActivity list = Robolectric.buildActivity(FaceRecordActivity.class, intent).setup().get();
        RecyclerView records = list.findViewById(R.id.recycleView);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        // userId goes straight into the first list request, which asks for page 1.
        assertEquals("U1", server.requests().get(0).params.get("userId"));
        assertEquals("1", server.requests().get(0).params.get("pageNo"));
        // Idling lets the list lay out so a holder exists at position 0; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();

        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FaceRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F1", next.getStringExtra("id"));

        // Building the detail from the captured intent checks that the list passes everything the
        // detail needs, not only the id.
        FaceRecordDetailActivity detail = Robolectric.buildActivity(FaceRecordDetailActivity.class, next).setup().get();
        TextView contact = detail.findViewById(R.id.tv_contact);
        // The contact filling in marks the detail request as answered; the name is checked after
        // it.
        waitFor(() -> "13800000000".equals(contact.getText().toString()));
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // Request 0 was the list load, so index 1 is the detail load.
        assertEquals("F1", server.requests().get(1).params.get("id"));
    }
}
