/*
 * Starts the app from its launcher intent and walks the agreement, entry, login and home screens
 * against a local ManageServer. Each screen is built from the intent the previous one started.
 * logIn chains open and started: started waits until a screen has started the next one, and open
 * turns that intent into a built activity. With shots set to true, shot renders the window to a
 * PNG; native graphics mode with the w360dp-h640dp-xhdpi qualifiers gives a 720 by 1280 pixel
 * window. There is no @Before or @After here, so each test starts and stops its own server in
 * try/finally.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static com.calnovia.manage._comm.activity.StartScreensTest.accept;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage.construct.activity.DoorDeviceManageActivity;
import com.calnovia.manage.housewarning.activity.NewSettingActivity;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the app started as its launcher starts it (the manifest's
 * application and MAIN/LAUNCHER screen), with the stand-in server; agreement, login with the
 * stand-in's account, home. A picture of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartFromLauncherTest {

    @Test
    public void startLogInAndOpenHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ManageServer server = ManageServer.start(app.getString(R.string.manageApiUrl));
        try {
            Activity main = logIn(app, "13800000000", true);
            assertEquals(MainHomeActivity.class, main.getClass());
            RecyclerView rows = main.findViewById(R.id.recycle_view);
            // The menu grid sits in row 2 of the home list; scrolling there makes the list lay
            // that row out, and the wait ends once the grid holds entries.
            waitFor(() -> {
                rows.scrollToPosition(2);
                GridView grid = StartScreensTest.find(rows, GridView.class);
                return grid != null && grid.getCount() > 0;
            });
            // Scrolls back to the top before taking the picture and checking the position.
            rows.scrollToPosition(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shot(main.getWindow().getDecorView(), "4-home");
            // The menu grid starts on the first screen, and the title bar's settings entry opens the settings.
            GridView grid = StartScreensTest.find(rows, GridView.class);
            // at[1] receives the grid's top edge in window pixels; a value below the decor view's
            // height means the grid is visible without scrolling.
            int[] at = new int[2];
            grid.getLocationInWindow(at);
            assertTrue(at[1] < main.getWindow().getDecorView().getHeight());
            tap(main.findViewById(R.id.leftText));
            assertEquals(NewSettingActivity.class, StartScreensTest.next(main));
        } finally {
            server.stop();
        }
    }

    /** A police user (type g) of the README logs in from the launcher and reaches the police home and its menu. */
    @Test
    public void policeUserReachesPoliceHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ManageServer server = ManageServer.start(app.getString(R.string.manageApiUrl));
        try {
            Activity home = logIn(app, "13800000007", false);
            assertEquals(PoliceHomeActivity.class, home.getClass());
            tapMenuEntry(home, 1, "门禁机管理");
            assertEquals(DoorDeviceManageActivity.class, StartScreensTest.next(home));
        } finally {
            server.stop();
        }
    }

    /** From the launcher through the agreement and the login form with the account given; the screen it opens. */
    public static Activity logIn(Context app, String user, boolean shots) throws Exception {
        forgetLastTaps();
        // The package manager resolves the manifest's MAIN/LAUNCHER activity, so the first screen
        // is whatever the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (shots) shot(agreement.getWindow().getDecorView(), "1-agreement");
        // Accepting the agreement lets the splash start the entry screen, which started then waits
        // for.
        accept(agreement);
        Activity entry = open(started(splash));
        if (shots) shot(entry.getWindow().getDecorView(), "2-login-and-register");
        tap(entry.findViewById(R.id.btn_login));
        Activity login = open(started(entry));
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        if (shots) shot(login.getWindow().getDecorView(), "3-login");
        tap(login.findViewById(R.id.btn_login));
        // Tapping login raises a second dialog, whose right button is accepted too before the next
        // screen is awaited.
        accept(ShadowDialog.getLatestDialog());
        return open(started(login));
    }

    /** The screen the activity starts next, once the stand-in's answer has let it start one. */
    public static Intent started(Activity activity) throws Exception {
        // Polls through waitFor, then getNextStartedActivity removes the intent from the queue, so
        // a second call on the same activity waits for a newer start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Activity open(Intent intent) throws Exception {
        // Class.forName throws if the component's class is missing, and asSubclass throws
        // ClassCastException if the class is not an Activity; building with the intent keeps its
        // extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new screen posted, such as dialogs it shows on creation, before the caller
        // looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static void shot(View root, String name) throws Exception {
        // A dialog's decor view may not have been laid out yet. In that case it is laid out at 720
        // pixels wide and at most 1280 high, the window size the qualifiers give, so createBitmap
        // never gets a zero width.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing if the folder exists,
        // a picture with the same name is overwritten, and quality 100 has no effect on lossless
        // PNG.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
