package com.calnovia.manage.comm.entity;

import java.io.Serializable;

public class Village implements Serializable {

    private String address;
    private String id;
    private String name;

    public String getAddress() { return address; }
    public String getId() { return id; }
    public String getName() { return name; }
}
