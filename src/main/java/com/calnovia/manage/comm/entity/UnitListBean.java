/*
 * Residential unit with a name and an id; its display name is the name, and the id is read
 * separately through getId.
 */
package com.calnovia.manage.comm.entity;

import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.io.Serializable;

/**
 * 小区单元实体类
 */
public class UnitListBean implements DisplayItem, Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
