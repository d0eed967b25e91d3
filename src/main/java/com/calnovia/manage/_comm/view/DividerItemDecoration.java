package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * List divider: orientation 1 (vertical list) draws a line under each row. Without a drawable the
 * theme's listDivider is used.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        setDrawable(divider);
    }
}
