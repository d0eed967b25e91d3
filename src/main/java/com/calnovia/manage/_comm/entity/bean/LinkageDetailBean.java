/*
 * Holds a linkage setting as strings, among them device ids and names, image count, image interval
 * and video duration. Each field has a getter, and deviceIds is the only field with a setter.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class LinkageDetailBean implements Serializable {

    /**
     * Fields use default access, so classes in the same package can read or write them directly.
     */
    String id;
    String type;
    String style;
    String deviceIds;
    String deviceNames;
    String imageNum;
    String videoDura;
    String imageInterval;

    public String getDeviceIds() {
        return deviceIds;
    }

    public String getDeviceNames() {
        return deviceNames;
    }

    public String getImageInterval() {
        return imageInterval;
    }

    public String getImageNum() {
        return imageNum;
    }

    public String getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public String getVideoDura() {
        return videoDura;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }
}
