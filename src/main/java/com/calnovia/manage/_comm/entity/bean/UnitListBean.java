/*
 * Describes a building unit with id, name and house counts. getUnitId and getUnitName return the
 * same fields as getId and getName, and the label is the name.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

/**
 * 楼栋单元列表实体
 */
public class UnitListBean implements Serializable, ImageItem{

    private String id;
    private String buildingId;
    private String name;
    private int bHouseNum;
    private int haveNum;
    private int waitNum;
    private int finishNum;
    private int overdueNum;

    /**
     * select has no accessor in this class, and neither do waitNum, finishNum and overdueNum.
     */
    private boolean select;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return id;
    }

    public String getUnitName() {
        return name;
    }

    public int getBHouseNum() {
        return bHouseNum;
    }

    @Override
    public String getLabel() {
        return name;
    }

    public int getHaveNum() {
        return haveNum;
    }
}
