/*
 * Holds an id and a name, each read through its getter; the class has no constructor or setter, so
 * a new instance has both null.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class BuildBean implements Serializable {

    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
