package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of nine text fields for one visitor: name, mobile, address, owner, user id and
 * type, visit date and start and end times. The times are unparsed Strings, and with no setter
 * every field starts null.
 */
public class VisitorBean implements Serializable {

    private String address;
    private String endTime;
    private String mobile;
    private String name;
    private String owner;
    private String startTime;
    private String userId;
    private String userType;
    private String visitDate;

    public String getAddress() { return address; }
    public String getEndTime() { return endTime; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getOwner() { return owner; }
    public String getStartTime() { return startTime; }
    public String getUserId() { return userId; }
    public String getUserType() { return userType; }
    public String getVisitDate() { return visitDate; }
}
