package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Holds id, name, userName and userPhone as text behind getters; name and userName are separate
 * fields, and each starts null.
 */
public class TemperatureUserBean implements Serializable {

    private String id;
    private String name;
    private String userName;
    private String userPhone;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUserName() { return userName; }
    public String getUserPhone() { return userPhone; }
}
