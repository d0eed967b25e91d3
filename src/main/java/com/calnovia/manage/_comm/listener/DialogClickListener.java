package com.calnovia.manage._comm.listener;

import android.view.View;

/**
 * Button of a dialog clicked; position tells which. Dialogs and implementors use several names
 * for it; each passes on to the next until the one the implementor wrote.
 */
public interface DialogClickListener {
    default void onDialogClick(View dialogView, View view, int position) { onClick(dialogView, view, position); }

    default void onClick(View dialogView, View view, int position) { onItemClick(dialogView, view, position); }

    default void onItemClick(View dialogView, View view, int position) { onButtonClick(dialogView, view, position); }

    default void onButtonClick(View dialogView, View view, int position) { onDialogClick(dialogView, view, position); }
}
