/*
 * Sends one alert message through each push vendor's receiver or service the way its SDK delivers
 * it, and checks how the app reacts. Messages that arrive while a screen is open show a dialog,
 * which confirmOpensH5 checks and confirms. Clicked-notification messages open the H5 page at
 * once, either from the front screen or, when no screen is open, from the application as a new
 * task. setUp finishes every activity so the no-screen case holds, and the last test checks that a
 * registration id reaches the server.
 */
package com.calnovia.manage.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.standin.ManageServer;
import com.hihonor.push.sdk.HonorMessageService;
import com.huawei.hms.push.HmsMessageService;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each vendor's receiver or service gets a type-9 message as its push service delivers it: on the front
 * screen a dialog shows the title and content, and confirming it opens the H5 page of the message's url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushMessageTest {
    /**
     * The url already has a query, so the parameters the app adds start with '&', which is what
     * assertOpensH5 expects.
     */
    private static final String URL = "http://127.0.0.1:8089/h5/warn?id=7";
    /**
     * A type "9" payload shared by every vendor test; its sound field is empty, and one test
     * strips the field out entirely.
     */
    private static final String MSG = "{\"type\":\"9\",\"title\":\"告警提醒\",\"content\":\"3号楼有新的告警\",\"sound\":\"\",\"url\":\"" + URL + "\"}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.activityManager.finishAllActivity(); // no screen left open by an earlier test
    }

    /** A screen of the app in front (screens register themselves with the app's activity manager). */
    private Activity frontScreen() {
        return Robolectric.buildActivity(MfrMessageActivity.class).setup().get();
    }

    private static TextView findText(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals the string exactly,
        // or null if there is none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static Intent assertOpensH5(Intent next) {
        // The intent must target H5ContainerActivity and carry the message url extended with
        // token, os and client id parameters, with the page cache cleared; urlData doubles as the
        // failure message so a mismatch shows the full url.
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("urlData"), next.getStringExtra("urlData").startsWith(URL + "&tokenId="));
        assertTrue(next.getStringExtra("urlData").contains("&os=0&clientId="));
        assertTrue(next.getBooleanExtra("h5ClearCache", false));
        return next;
    }

    /** The dialog on the front screen shows the message; "去确认" closes it and opens the H5 page. */
    private void confirmOpensH5(Activity front) {
        // Idling first lets posted work show the dialog before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "告警提醒"));
        assertNotNull(findText(root, "3号楼有新的告警"));
        // Confirming must dismiss the dialog and start the H5 page from the front screen, not from
        // the application.
        findText(root, "去确认").performClick();
        assertFalse(dialog.isShowing());
        assertOpensH5(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void xiaomiClickedNotificationOpensH5OverFrontScreen() {
        Activity front = frontScreen();
        MiPushMessage message = new MiPushMessage();
        message.setContent(MSG);
        // ACTION_RECEIVE_MESSAGE with a message extra is the clicked-notification path, so the H5
        // page opens straight away with no dialog.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensH5(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void xiaomiClickedNotificationWithNoScreenOpensH5InNewTask() {
        MiPushMessage message = new MiPushMessage();
        message.setContent(MSG);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        // With every activity finished in setUp, the start goes through the application, and
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        Intent next = assertOpensH5(shadowOf(app).getNextStartedActivity());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void meizuNotificationInFrontShowsDialog() {
        Activity front = frontScreen();
        // The broadcast is addressed to the app's package through its category, and the method
        // "notification_arrived" leads to the dialog rather than a direct open.
        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).addCategory(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_METHOD, "notification_arrived")
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_MESSAGE, new MzPushMessage("告警提醒", "3号楼有新的告警", MSG)));
        confirmOpensH5(front);
    }

    @Test
    public void xiaomiForegroundNotificationWithoutSoundShowsDialog() {
        Activity front = frontScreen();
        MiPushMessage message = new MiPushMessage();
        // Dropping the sound key checks that a message without one is still shown as a dialog.
        message.setContent(MSG.replace(",\"sound\":\"\"", ""));
        // ACTION_MESSAGE_ARRIVED, unlike ACTION_RECEIVE_MESSAGE above, takes the dialog path.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        confirmOpensH5(front);
    }

    @Test
    public void meizuClickedNotificationOpensH5() {
        Activity front = frontScreen();
        // This is the same message as the arrived case, but "notification_clicked" opens the page
        // directly.
        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).addCategory(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_METHOD, "notification_clicked")
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_MESSAGE, new MzPushMessage("告警提醒", "3号楼有新的告警", MSG)));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensH5(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void vivoForegroundNotificationShowsDialog() throws Exception {
        Activity front = frontScreen();
        Map<String, String> params = new HashMap<>();
        org.json.JSONObject json = new org.json.JSONObject(MSG);
        // UPSNotificationMessage carries its fields as a string map, so the five JSON fields are
        // copied across one by one.
        for (String key : new String[]{"type", "title", "content", "sound", "url"}) params.put(key, json.getString(key));
        app.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE)
                .putExtra(OpenClientPushMessageReceiver.EXTRA_METHOD, "foreground_message")
                .putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, new UPSNotificationMessage("告警提醒", "3号楼有新的告警", params)));
        confirmOpensH5(front);
    }

    @Test
    public void huaweiDataMessageShowsDialog() {
        Activity front = frontScreen();
        Bundle message = new Bundle();
        message.putString("data", MSG);
        // The service is started with the messaging-event intent, and the JSON sits under "data"
        // inside a "message" bundle; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(HmsPushMessageService.class, new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra("message_type", "received_message").putExtra("message", message)).create().startCommand(0, 1);
        confirmOpensH5(front);
    }

    @Test
    public void honorDataMessageShowsDialog() {
        Activity front = frontScreen();
        // Here the JSON is a direct "data" extra of the intent rather than being nested in a
        // bundle.
        Robolectric.buildService(HonorPushMessageService.class, new Intent(HonorMessageService.ACTION_MESSAGING_EVENT)
                .putExtra("message_type", "received_message").putExtra("data", MSG)).create().startCommand(0, 1);
        confirmOpensH5(front);
    }

    @Test
    public void xiaomiRegisterResultSendsPushIdToServer() throws Exception {
        ManageServer server = ManageServer.start(app.getString(R.string.manageApiUrl));
        try {
            // A "register" command result whose single argument is the registration id.
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.KEY_COMMAND,
                    new MiPushCommandMessage("register", 0L, null, Collections.singletonList("mi-reg-1"))));
            // Polls for up to 500 rounds of 20 ms, about 10 seconds in all, and idles the main
            // looper each round until the server has received a request.
            for (int i = 0; i < 500 && server.requests().isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ManageServer.Request request = server.requests().get(0);
            assertEquals("/managerClient/buser/updatePushToken", request.path);
            // The token sent is the vendor prefix and the registration id joined by '@'.
            assertEquals("xiaomi@mi-reg-1", request.params.get("pushToken"));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            server.stop();
        }
    }
}
