/*
 * A mutable village record holding address, id and name, each with a getter and a setter that
 * store values as given without checks.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class VillageBean implements Serializable{

    private String address;
    private String id;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
