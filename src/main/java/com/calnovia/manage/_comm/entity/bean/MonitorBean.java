package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Holds id, name and openStatus as text behind getters; a new instance has all three null.
 */
public class MonitorBean implements Serializable {

    private String id;
    private String name;
    private String openStatus;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getOpenStatus() { return openStatus; }
}
