/*
 * Checks the ClickUtils debounce window on Robolectric's controllable clock: a tap after a long
 * idle is accepted, a check 200 ms later is reported as fast, and one 600 ms after the accepted
 * tap passes again.
 */
package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {
    @Test
    public void secondTapWithinHalfASecondIsDropped() {
        // Moves the clock well past any earlier tap time, so the first call cannot fall inside the
        // window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // The 400 ms step below lands 600 ms after the accepted tap, so the call rejected here did
        // not restart the window.
        assertTrue(ClickUtils.isFastDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertFalse(ClickUtils.isFastClick()); // 600 ms after the accepted tap
    }
}
