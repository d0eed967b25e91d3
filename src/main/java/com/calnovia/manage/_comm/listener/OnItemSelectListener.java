package com.calnovia.manage._comm.listener;

import android.view.View;

import java.util.List;

/**
 * An item of a list chosen (dialogs, popups, image grids). Callers and implementors use several
 * names for it; each passes on to the next until the one the implementor wrote.
 */
public interface OnItemSelectListener<T> {
    default void onItemSelect(View view, List<T> list, int position) { onItemSelected(view, list, position); }

    default void onItemSelected(View view, List<T> list, int position) { onItemChildClick(view, list, position); }

    default void onItemChildClick(View view, List<T> list, int position) { onItemSelect(view, list, position); }

    default void onItemClick(View view, List<T> list, int position) { onItemSelect(view, list, position); }
}
