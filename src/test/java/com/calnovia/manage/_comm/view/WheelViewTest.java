/*
 * Builds a WheelView in a bare activity with offset 2 and four year items, selects one, releases a
 * touch, lets the settle run, and checks the index and text the listener reports.
 */
package com.calnovia.manage._comm.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /** The wheel dialogs subtract the offset from what the wheel reports to get the item index. */
    @Test
    public void releasedWheelReportsSelectedRowCountingOffset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        // With offset 2 the reported index is the item position plus 2: selecting position 2
        // (2025) makes the listener report 4.
        wheel.setOffset(2);
        wheel.setItems(Arrays.asList("2023", "2024", "2025", "2026"));
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One-element arrays let the anonymous listener hand its results back to the test.
        final int[] selected = {-1};
        final String[] text = {null};
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int selectedIndex, String item) {
                selected[0] = selectedIndex;
                text[0] = item;
            }
        });

        wheel.setSeletion(2);
        // Runs the scroll work queued by setSeletion before the touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // Releasing a touch is what makes the wheel report its row; the 300 ms idle gives its
        // delayed callbacks time to run.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(4, selected[0]);
        assertEquals("2025", text[0]);
    }
}
