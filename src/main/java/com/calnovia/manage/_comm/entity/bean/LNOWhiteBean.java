package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of nine text fields for one user entry with its add time and location names.
 * userType and userTypeCode are independent Strings, and with no setter or constructor every field
 * of a new instance is null.
 */
public class LNOWhiteBean implements Serializable {

    private String addTime;
    private String buildingName;
    private String communityName;
    private String id;
    private String mobile;
    private String roomName;
    private String userName;
    private String userType;
    private String userTypeCode;

    public String getAddTime() { return addTime; }
    public String getBuildingName() { return buildingName; }
    public String getCommunityName() { return communityName; }
    public String getId() { return id; }
    public String getMobile() { return mobile; }
    public String getRoomName() { return roomName; }
    public String getUserName() { return userName; }
    public String getUserType() { return userType; }
    public String getUserTypeCode() { return userTypeCode; }
}
