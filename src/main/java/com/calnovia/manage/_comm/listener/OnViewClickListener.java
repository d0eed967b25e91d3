package com.calnovia.manage._comm.listener;

import android.view.View;

/** View click listener whose body is written as onViewClick. */
public interface OnViewClickListener extends View.OnClickListener {
    @Override
    default void onClick(View v) { onViewClick(v); }

    default void onViewClick(View v) {}
}
