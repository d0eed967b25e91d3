/*
 * Builds a confirm dialog entirely in code: a white vertical layout holding a title, a message and
 * a row of two equal-width text buttons, 280 dp wide. The constructor creates every view, and
 * button() wires each click to both listener fields, so either listener, both or neither may be
 * set. setContent fills the texts afterwards and can be called again to change them; nothing in
 * this class dismisses the dialog on a click.
 */
package com.calnovia.manage._comm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage._comm.listener.OnItemSelectListener;

/**
 * Title, message and two buttons. The left button is position 0, the right one position 1; both
 * go to the listeners, which decide whether to dismiss.
 */
public class ConfirmDialog extends Dialog {

    public interface OnButtonClickListener {
        /**
         * parent receives the dialog's root LinearLayout, not the dialog itself.
         */
        void onButtonClick(View parent, View button, int position);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Called after onButtonClickListener on the same click, with null as its second argument.
     */
    private OnItemSelectListener onItemClickListener;

    public ConfirmDialog(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels and truncated, e.g. 16 × 2.75 = 44 px at density 2.75.
        int pad = (int) (16 * density);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        contentView = new TextView(activity);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(activity);
        // Call order fixes the layout: each call appends to the row, so the first button created
        // lands on the left.
        leftButton = button(buttons, 0, "#666666");
        rightButton = button(buttons, 1, "#0288ce");
        root.addView(titleView);
        root.addView(contentView);
        // The button row spans the dialog width at 48 dp high, and the weights of the two buttons
        // split it in half.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates one button with zero width and weight 1, so the two buttons share the row equally,
     * appends it to parent, and captures position in its click handler.
     */
    private TextView button(LinearLayout parent, final int position, String color) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setOnClickListener(v -> {
            // Each listener is checked for null on every click, so a click before any listener is
            // set does nothing.
            if (onButtonClickListener != null) onButtonClickListener.onButtonClick(root, v, position);
            if (onItemClickListener != null) onItemClickListener.onItemSelect(v, null, position);
        });
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    public void setContent(String title, String content, String leftText, String rightText) {
        titleView.setText(title);
        // A null or empty title hides the title view so the message moves up; the message and
        // button texts are set whatever their value.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public void setDialogTexts(String title, String content, String leftText, String rightText) {
        // Does the same work as setContent under a second name.
        setContent(title, content, leftText, rightText);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.onItemClickListener = listener;
    }
}
