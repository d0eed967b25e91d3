/*
 * Builds the code input view directly from the application context and types into its EditText
 * child. It checks that onComplete stays silent at five digits, fires with the full code at six,
 * and that clearCode empties the field.
 */
package com.calnovia.manage._comm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeInputViewTest {

    /** Registration checks the SMS code once all six digits are typed, not before. */
    @Test
    public void codeIsCompleteAtSixDigits() {
        VerificationCodeInputView view = new VerificationCodeInputView(RuntimeEnvironment.getApplication());
        final String[] code = {null};
        view.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String c) {
                code[0] = c;
            }
        });
        // The field is taken by its position as the second child, so a change in the view's child
        // order breaks this lookup.
        EditText input = (EditText) view.getChildAt(1);

        input.setText("12345");
        assertNull(code[0]);
        // setText runs the text watchers at once, so the callback has already fired when the
        // assertion runs.
        input.setText("123456");
        assertEquals("123456", code[0]);

        view.clearCode();
        assertEquals("", input.getText().toString());
    }
}
