/*
 * Code-entry view made of six bordered TextView boxes with a transparent, cursorless EditText laid
 * over them at full size, so typing goes to the EditText and the boxes only mirror its text. A
 * TextWatcher copies each character into its box and then calls the listener: onInput and
 * onInputChange on every change, and onComplete and onInputComplete whenever the text is six
 * characters long.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry for an SMS code of 6 digits, one box per digit. Each change is reported; once all digits
 * are typed the code is reported as complete.
 */
public class VerificationCodeInputView extends FrameLayout {

    /**
     * Every method has an empty default, so a caller overrides only what it needs; the methods
     * fire in pairs, so overriding both methods of a pair gives two calls per event.
     */
    public interface OnInputListener {
        default void onComplete(String code) {
        }

        default void onInput() {
        }

        default void onInputComplete(String code) {
        }

        default void onInputChange() {
        }
    }

    /**
     * Sets both the number of boxes and the LengthFilter limit, so the two always agree.
     */
    private static final int DIGITS = 6;
    private final EditText editText;
    private final LinearLayout boxes;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxes = new LinearLayout(context);
        for (int i = 0; i < DIGITS; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) density, Color.parseColor("#cccccc"));
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // Zero width with weight 1 gives six equal boxes 48 dp high, each with a 4 dp margin
            // on the left and right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, lp);
        }
        // Added before editText, so the EditText sits on top in the FrameLayout and receives the
        // touches.
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at DIGITS, so s.length() in the watcher never exceeds
        // the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // With no cursor, no background and transparent text the EditText is invisible but still
        // takes input; the boxes show its digits.
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites all six boxes on each change and blanks those past the text's length,
                // so deleting clears trailing boxes: "123" fills boxes 0–2 and empties 3–5.
                for (int i = 0; i < DIGITS; i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are updated before this check, so they follow the text even with no
                // listener set.
                if (onInputListener == null) return;
                onInputListener.onInput();
                onInputListener.onInputChange();
                // Fires on every change that leaves exactly six characters, not only the first
                // time six are reached.
                if (s.length() == DIGITS) {
                    onInputListener.onComplete(s.toString());
                    onInputListener.onInputComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    public void clearCode() {
        // Setting "" runs through the TextWatcher, so the boxes empty and the listener gets
        // onInput and onInputChange but no completion.
        editText.setText("");
    }
}
