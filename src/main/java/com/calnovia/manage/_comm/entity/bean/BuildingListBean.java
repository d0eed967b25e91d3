/*
 * Carries a building id and name next to a separate id and name. Only id and name have setters, so
 * buildingId and buildingName stay null on an instance built with new.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class BuildingListBean implements Serializable {

    private String buildingId;
    private String buildingName;
    private String id;
    private String name;

    public String getBuildingId() { return buildingId; }
    public String getBuildingName() { return buildingName; }
    public String getId() { return id; }
    public String getName() { return name; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
