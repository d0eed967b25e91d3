package com.calnovia.manage._comm.listener;

import com.calnovia.manage.comm.interfaces.DisplayItem;

/**
 * An item shown by a list, wheel or image pager. Items write their text under one of several
 * names; the default bodies pass each on to the next, so every name reaches the one written.
 * It is the DisplayItem that the comm.* wheels show.
 */
public interface ImageItem extends DisplayItem {
    default String getDisplayName() { return getText(); }
    default String getText() { return getLabel(); }

    default String getLabel() { return getItemText(); }

    default String getItemText() { return getDisplayText(); }

    default String getDisplayText() { return getFloor(); }

    default String getFloor() { return null; }

    default String getImageUrl() { return getPath(); }

    default String getPath() { return getDisplayText(); }
}
