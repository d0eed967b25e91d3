package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of eight text fields for a room. It keeps id beside roomId and name beside
 * roomName as separate pairs, and nothing here makes either pair agree. With no setters, every
 * field starts null.
 */
public class RoomBean implements Serializable {

    private String buildingName;
    private String houseId;
    private String id;
    private String name;
    private String roomId;
    private String roomName;
    private String unitName;
    private String villageId;

    public String getBuildingName() { return buildingName; }
    public String getHouseId() { return houseId; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getRoomId() { return roomId; }
    public String getRoomName() { return roomName; }
    public String getUnitName() { return unitName; }
    public String getVillageId() { return villageId; }
}
