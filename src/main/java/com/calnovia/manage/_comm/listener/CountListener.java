package com.calnovia.manage._comm.listener;

/** Counts of the two pages of a screen changed. */
public interface CountListener {
    default void onCountChanged(int first, int second) { onPageCountChanged(first, second); }

    default void onPageCountChanged(int first, int second) {}

    default void onCount(int first, int second) { onCountChanged(first, second); }
}
