/*
 * Checks SharedPrefUtils list storage: a saved list reads back equal, both a null save and a
 * missing key read as empty lists, and a stored JSON object instead of an array also gives an
 * empty list rather than an exception.
 */
package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedListReadsBackAndNullSavesEmpty() {
        SharedPrefUtils.saveList(context, "villages", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), SharedPrefUtils.getList(context, "villages", String.class));

        // Saving null overwrites the earlier a, b under the same key.
        SharedPrefUtils.saveList(context, "villages", null);
        assertTrue(SharedPrefUtils.getList(context, "villages", String.class).isEmpty());
        assertTrue(SharedPrefUtils.getList(context, "missing", String.class).isEmpty());
    }

    @Test
    public void valueThatIsNoArrayGivesEmptyList() {
        // Writes a raw string under the key that getList reads, so getList meets a JSON object
        // where it expects an array.
        SharedPrefUtils.putDefaultString(context, "villages", "{\"a\":1}");
        List<String> list = SharedPrefUtils.getList(context, "villages", String.class);
        assertTrue(list.isEmpty());
    }
}
