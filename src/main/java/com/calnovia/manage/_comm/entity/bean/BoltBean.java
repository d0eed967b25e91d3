/*
 * Serializable access-device record of string fields: location, device type and status, linked
 * door ids and names, and images. It is read through getters and acts as an ImageItem whose
 * display text is the address. isAccept, villageName, villageId, pullId and pullTwoId have no
 * getters and appear only in toString. toString includes every field except sysUserName.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class BoltBean implements ImageItem, Serializable {
    private String address;
    private String addTime;//添加时间
    private String code;
    private String deviceStatus;//门禁状态
    private String id;
    private String isAccept;
    private String isHave;
    private String type;//门禁类型
    private String villageName;
    private String villageId;//小区id
    /**
     * Coordinates are kept as text, so callers must parse them before using them as numbers.
     */
    private String longitude;
    private String latitude;
    private String doorIds;
    private String pullId;
    private String pullTwoId;
    private String direction;
    private String doorNames;
    private String bgImage;
    private String image;
    private String sysUserName;


    /**
     * Returns the address field as it is, so a record without an address gives null.
     */
    @Override
    public String getDisplayText() {
        return address;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getDirection() {
        return direction;
    }

    public String getDoorIds() {
        return doorIds;
    }

    public String getDoorNames() {
        return doorNames;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsHave() {
        return isHave;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public String getType() {
        return type;
    }

    /**
     * Each value is wrapped in single quotes, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "BoltBean{" +
                "doorIds='" + doorIds + '\'' +
                ", pullId='" + pullId + '\'' +
                ", code='" + code + '\'' +
                ", address='" + address + '\'' +
                ", addTime='" + addTime + '\'' +
                ", isAccept='" + isAccept + '\'' +
                ", type='" + type + '\'' +
                ", villageName='" + villageName + '\'' +
                ", isHave='" + isHave + '\'' +
                ", id='" + id + '\'' +
                ", villageId='" + villageId + '\'' +
                ", pullTwoId='" + pullTwoId + '\'' +
                ", direction='" + direction + '\'' +
                ", deviceStatus='" + deviceStatus + '\'' +
                ", image='" + image + '\'' +
                ", bgImage='" + bgImage + '\'' +
                ", doorNames='" + doorNames + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
