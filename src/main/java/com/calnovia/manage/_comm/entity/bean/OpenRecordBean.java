package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of six text fields for one door-open entry. openType and type are separate
 * Strings that the class does not relate, and a new instance has all fields null.
 */
public class OpenRecordBean implements Serializable {

    private String doorName;
    private String id;
    private String name;
    private String openTime;
    private String openType;
    private String type;

    public String getDoorName() { return doorName; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getOpenTime() { return openTime; }
    public String getOpenType() { return openType; }
    public String getType() { return type; }
}
