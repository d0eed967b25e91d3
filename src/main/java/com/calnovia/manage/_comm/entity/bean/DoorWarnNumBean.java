/*
 * Pairs a name with a count held as a string, num, both read-only, and gives an empty ImageItem
 * label.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class DoorWarnNumBean implements ImageItem, Serializable {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    @Override
    public String getLabel() {
        return "";
    }
}
