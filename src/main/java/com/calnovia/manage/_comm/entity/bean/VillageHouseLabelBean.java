package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Holds an id and a name as text; nothing in the class sets them.
 */
public class VillageHouseLabelBean implements Serializable {

    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
