package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of ten text fields for one warning entry at a house: community, building and
 * room names, the house and entry ids, status, warnType and two times. No setter or constructor
 * exists, so all fields are null on a new instance.
 */
public class IDNFWarnBean implements Serializable {

    private String buildingName;
    /**
     * cfTime and warnTime are separate unparsed Strings; any ordering or comparison between them
     * is left to callers.
     */
    private String cfTime;
    private String communityName;
    private String houseId;
    private String houseName;
    private String id;
    private String roomName;
    private String status;
    private String warnTime;
    private String warnType;

    public String getBuildingName() { return buildingName; }
    public String getCfTime() { return cfTime; }
    public String getCommunityName() { return communityName; }
    public String getHouseId() { return houseId; }
    public String getHouseName() { return houseName; }
    public String getId() { return id; }
    public String getRoomName() { return roomName; }
    public String getStatus() { return status; }
    public String getWarnTime() { return warnTime; }
    public String getWarnType() { return warnType; }
}
