package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/** Home-screen menu cell: menuId picks the screen, title is shown under the icon. */
public class HomeMenuBean implements Serializable {

    private int menuId;
    private String title;
    private int iconRes;

    public HomeMenuBean(int menuId, String title, int iconRes) {
        this.menuId = menuId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getMenuId() { return menuId; }
    public int getType() { return menuId; }
    public String getTitle() { return title; }
    public String getLabel() { return title; }
    public int getIconRes() { return iconRes; }
}
