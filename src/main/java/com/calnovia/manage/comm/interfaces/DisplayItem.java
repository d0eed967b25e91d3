package com.calnovia.manage.comm.interfaces;

/** Item with a name to show in wheels and lists. */
public interface DisplayItem {
    String getDisplayName();
}
