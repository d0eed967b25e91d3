package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of nine text fields for one entry, with community, building, room and house
 * names, operator and time. No constructor or setter exists, so a new instance has each field
 * null.
 */
public class IDNFWarnWhiteBean implements Serializable {

    private String buildingName;
    private String communityName;
    private String houseId;
    private String houseName;
    private String id;
    private String operatorName;
    private String roomName;
    private String time;
    /**
     * Separate from id; the two are stored independently and the class does not relate them.
     */
    private String whiteId;

    public String getBuildingName() { return buildingName; }
    public String getCommunityName() { return communityName; }
    public String getHouseId() { return houseId; }
    public String getHouseName() { return houseName; }
    public String getId() { return id; }
    public String getOperatorName() { return operatorName; }
    public String getRoomName() { return roomName; }
    public String getTime() { return time; }
    public String getWhiteId() { return whiteId; }
}
