package com.calnovia.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage.standin.ManageServer;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the screen tests share: waiting for an answer of the stand-in, finding a shown text. */
public final class ScreenTests {
    private ScreenTests() {
    }

    /**
     * Waits for a first page of 20 rows, scrolls to its end as a user's swipe does, and sees the
     * next request of path ask for page 2, whose empty answer ends the list without adding to it.
     */
    public static void theNextPageIsAskedForAtTheEnd(ManageServer server, String path, RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.last(path).params.get("pageNo"));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** Runs the main looper until done holds (the stand-in answers on xUtils' worker threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A user's tap: the click, then what it posted to the main looper (ButterKnife's debounce needs it). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What earlier tests leave in static fields, which outlive a test while the clock starts again:
     * the app's and PictureSelector's double-tap guards (the last tap's time), ButterKnife's
     * debounce (shut until the looper runs), the screens still subscribed to the default EventBus and
     * the screens AppManager still counts as open.
     */
    public static void forgetLastTaps() throws ReflectiveOperationException {
        for (Class<?> guard : new Class<?>[]{ClickUtils.class, DoubleUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field open = AppManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        ((List<?>) open.get(AppManager.getInstance())).clear();
    }

    /** PictureSelector hands the open screen one picture (a JPEG of the given size, written in its cache), as a pick or shot. */
    public static void handPicture(Activity screen, String name, int width, int height) throws IOException {
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    /** The first TextView under v whose text contains the given text, or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The list row (the view directly under its RecyclerView) that shows the text, once it shows. */
    public static View rowShowing(View root, String text) throws InterruptedException {
        waitFor(() -> findText(root, text) != null);
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The item titled so in a home's menu grid (its list scrolled to the grid's row), once the menu shows it. */
    public static View menuEntry(Activity home, int gridRow, String title) throws InterruptedException {
        RecyclerView rows = home.findViewById(R.id.recycle_view);
        View[] entry = new View[1];
        waitFor(() -> {
            rows.scrollToPosition(gridRow);
            return (entry[0] = gridItem(rows, title)) != null;
        });
        return entry[0];
    }

    /** Taps the item titled so in a home's menu grid, once the menu shows it. */
    public static void tapMenuEntry(Activity home, int gridRow, String title) throws InterruptedException {
        View entry = menuEntry(home, gridRow, title);
        GridView grid = (GridView) entry.getParent();
        grid.performItemClick(entry, grid.indexOfChild(entry), 0);
    }

    private static View gridItem(View v, String title) {
        if (v instanceof GridView) for (int i = 0; i < ((GridView) v).getChildCount(); i++) {
            TextView shown = findText(((GridView) v).getChildAt(i), title);
            if (shown != null && title.contentEquals(shown.getText())) return ((GridView) v).getChildAt(i);
        }
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = gridItem(((ViewGroup) v).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
