/*
 * Checks under Robolectric that fixed integer resource ids used by the app still map to the
 * expected resource entry names, and that inflating a layout by such an id yields a tree
 * containing views with the expected ids. Changing pinned ids makes these assertions fail.
 */
package com.calnovia.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The decimal ids written in the code reach the resources pinned for them in values/public.xml. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void literalsResolveToPinnedNames() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName returns the bare name without package or type, so each line checks
        // exactly one id.
        assertEquals("et_user_phone", r.getResourceEntryName(2131231044));
        assertEquals("rightLayout", r.getResourceEntryName(2131231398));
        assertEquals("activity_add_phone_user", r.getResourceEntryName(2131427380));
        assertEquals("arrow_back", r.getResourceEntryName(2131165693));
        assertEquals("transparent", r.getResourceEntryName(2131034393));
        assertEquals("user_face_size", r.getResourceEntryName(2131099839));
        assertEquals("title_face_record_detail", r.getResourceEntryName(2131689647));
        assertEquals("add_dp_confirm_dialog_style", r.getResourceEntryName(2131755217));
        // Ties the generated R constant to the same number the literal uses.
        assertEquals(R.id.et_user_phone, 2131231044);
    }

    @Test
    public void literalLayoutHoldsTheViewsItsBinderLooksUp() {
        // Inflating with a null root builds the tree on its own; findViewById then searches the
        // whole tree, the root included.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131427380, null);
        assertNotNull(root.findViewById(2131231044));
        assertNotNull(root.findViewById(2131230842));
        assertNotNull(root.findViewById(2131231363));
        assertNotNull(root.findViewById(R.id.tv_title));
    }
}
