package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of eleven text fields for one user: location names, contact data, user type and
 * the last open time. Every field is a String with a getter only, so a new instance has all of
 * them null.
 */
public class LNOBean implements Serializable {

    private String buildingName;
    private String communityName;
    private String id;
    private String lastOpenTime;
    private String mobile;
    /**
     * Text, not a number: sorting by it as a String puts "10" before "9", so callers that order by
     * days should parse it first.
     */
    private String noOpenDays;
    private String roomName;
    private String userId;
    private String userName;
    /**
     * userType and userTypeCode are stored apart; the class does not map one to the other.
     */
    private String userType;
    private String userTypeCode;

    public String getBuildingName() { return buildingName; }
    public String getCommunityName() { return communityName; }
    public String getId() { return id; }
    public String getLastOpenTime() { return lastOpenTime; }
    public String getMobile() { return mobile; }
    public String getNoOpenDays() { return noOpenDays; }
    public String getRoomName() { return roomName; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserType() { return userType; }
    public String getUserTypeCode() { return userTypeCode; }
}
