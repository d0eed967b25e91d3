package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of six text fields for one temperature entry by a user.
 */
public class TemperatureBean implements Serializable {

    private String addTime;
    private String id;
    /**
     * Stored as text, e.g. Double.parseDouble("36.5") gives 36.5, while null throws
     * NullPointerException and "" throws NumberFormatException.
     */
    private String temperature;
    private String userId;
    private String userName;
    private String userType;

    public String getAddTime() { return addTime; }
    public String getId() { return id; }
    public String getTemperature() { return temperature; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserType() { return userType; }
}
