/*
 * Describes one door entry. Its label is the original image of an attached ImageItemBean, doorId
 * is never returned as null, and isControlDoor reads the controlDoor flag.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;

import java.io.Serializable;

public class OpenDoorListBean implements Serializable, ImageItem {

    private String id;
    private String name;
    private String type;
    private String signalInt;
    private String sort;
    private String code;
    private String bluetoothName;

    private String controlDoor;//0：否，1：是（真实控制的门）
    private String doorId;
    private ImageItemBean imageItem;

    @Override
    public String getLabel() {
        // With no image attached, the label is an empty string rather than null.
        if (imageItem != null)
            return imageItem.getOriginalImage();
        return "";
    }

    public String getDoorId() {
        return doorId == null ? "" : doorId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isControlDoor() {
        // True only for exactly "1"; a null or empty flag and "0" all give false.
        return !StringUtils.isEmptyString(controlDoor) && controlDoor.equals("1");
    }
}
