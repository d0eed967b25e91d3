package com.calnovia.manage._comm.listener;

/**
 * A reason (code, name) chosen. Dialogs and implementors use several names for it; each passes
 * on to the next until the one the implementor wrote.
 */
public interface ReasonSelectListener {
    default void onReasonSelected(String code, String name) { onSelected(code, name); }

    default void onSelected(String code, String name) { onSelect(code, name); }

    default void onSelect(String code, String name) { onReasonSelected(code, name); }

    default void onReasonSelect(String code, String name) { onReasonSelected(code, name); }
}
