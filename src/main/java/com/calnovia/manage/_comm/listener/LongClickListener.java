package com.calnovia.manage._comm.listener;

/** Long click on a list row. */
public interface LongClickListener {
    default void onItemClick(int position) { onLongClick(position); }

    default void onLongClick(int position) {}
}
