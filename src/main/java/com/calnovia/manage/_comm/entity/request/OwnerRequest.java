/*
 * Holds camera linkage settings as seven strings. Each field except id has two getters, one under
 * its own name and one under an owner-style name, and both return the same field, so a reader may
 * use either. Setters exist only under the field names. Changing a field therefore changes two
 * getters at once, and renaming an owner-style getter changes what setLinkage reads.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Camera linkage settings. setLinkage reads them through the owner-style getters
 * (name = id, remark = type, idCard = style, phone = deviceIds, address = imageNum,
 * email = imageInterval, birthday = videoDura).
 */
public class OwnerRequest implements Serializable {

    private String id;
    private String type;
    private String style;
    private String deviceIds;
    private String imageNum;
    private String imageInterval;
    private String videoDura;

    public String getType() { return type; }
    public String getStyle() { return style; }
    public String getDeviceIds() { return deviceIds; }
    public String getImageNum() { return imageNum; }
    public String getImageInterval() { return imageInterval; }
    public String getVideoDura() { return videoDura; }
    /**
     * The only getter for id: there is no getId, so a value stored with setId is read back only as
     * getName.
     */
    public String getName() { return id; }
    public String getRemark() { return type; }
    public String getIdCard() { return style; }
    public String getPhone() { return deviceIds; }
    public String getAddress() { return imageNum; }
    public String getEmail() { return imageInterval; }
    public String getBirthday() { return videoDura; }
    public void setId(String id) { this.id = id; }
    public void setType(String type) { this.type = type; }
    public void setStyle(String style) { this.style = style; }
    public void setDeviceIds(String deviceIds) { this.deviceIds = deviceIds; }
    public void setImageNum(String imageNum) { this.imageNum = imageNum; }
    public void setImageInterval(String imageInterval) { this.imageInterval = imageInterval; }
    public void setVideoDura(String videoDura) { this.videoDura = videoDura; }
}
