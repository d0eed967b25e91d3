/*
 * Shows two caller-supplied strings in a focusable popup with a transparent background built from
 * second_level_popup. Callers fill and size it through setContent before showing it.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovia.manage.R;

/**
 * 固定文字显示浮层
 */

public class DualTextPopup extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    TextView firstText;
    TextView secondText;

    public DualTextPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.second_level_popup, null);

        firstText = (TextView) layout.findViewById(R.id.first_text);
        secondText = (TextView) layout.findViewById(R.id.second_text);

        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    /**
     * Sets width and height in pixels along with both texts; PopupWindow applies a new size the
     * next time the popup is shown or updated.
     */
    public void setContent(int width, int height, String first, String second) {
        setWidth(width);
        setHeight(height);

        firstText.setText(first);
        secondText.setText(second);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
