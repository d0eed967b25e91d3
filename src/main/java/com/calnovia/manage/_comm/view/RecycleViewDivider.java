/*
 * Subclass of this package's DividerItemDecoration that only forwards its two constructors, so it
 * draws the same lines under the same drawable rules.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Divider between RecyclerView rows, same rules as DividerItemDecoration.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public RecycleViewDivider(Context context, int orientation, Drawable divider) {
        super(context, orientation, divider);
    }
}
