package com.calnovia.manage._comm.contract;

/** Item with a text to show. */
public interface LabeledItem {
    String getDisplayText();
}
