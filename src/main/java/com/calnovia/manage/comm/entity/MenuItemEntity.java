package com.calnovia.manage.comm.entity;

import java.io.Serializable;

/** A DropDownMenu row: icon resource (0 = none) and title. */
public class MenuItemEntity implements Serializable {

    private int iconRes;
    private String title;

    public MenuItemEntity(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
}
