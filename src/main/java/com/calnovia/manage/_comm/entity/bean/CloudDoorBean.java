package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Holds id, name and status as text behind getters only; status must be compared as a String, not
 * a number.
 */
public class CloudDoorBean implements Serializable {

    private String id;
    private String name;
    private String status;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getStatus() { return status; }
}
