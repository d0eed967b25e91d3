/*
 * A mutable id and name pair, with a getter and setter for each field and no checks on either.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class IdNameBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
