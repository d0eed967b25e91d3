package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of six text fields and a usable flag for one visitor code. usable is a
 * primitive boolean, so an instance built with new reports false from isUsable until the field is
 * filled.
 */
public class VisitorCodeBean implements Serializable {

    private String address;
    private String endTime;
    private String id;
    private String name;
    private String owner;
    private String startTime;
    private boolean usable;

    public String getAddress() { return address; }
    public String getEndTime() { return endTime; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getOwner() { return owner; }
    public String getStartTime() { return startTime; }
    public boolean isUsable() { return usable; }
}
