/*
 * Visitor detail response: the visitor's own record plus two lists of DeviceListBean doors,
 * doorList and allDoor. NewVisitorBean is a non-static inner class, so each instance keeps a
 * reference to an enclosing NewVisitorInfoResult.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.DeviceListBean;

import java.io.Serializable;
import java.util.List;

public class NewVisitorInfoResult implements Serializable{

    private List<DeviceListBean> doorList;
    private NewVisitorBean vcPd;
    private List<DeviceListBean> allDoor;

/**
 * Replaces only doorList; allDoor keeps its own list.
 */
public void setDoorList(List<DeviceListBean> doorList) {
        this.doorList = doorList;
        }

public List<DeviceListBean> getDoorList() {
        return doorList;
        }

public List<DeviceListBean> getAllDoor() {
        return allDoor;
        }

public class NewVisitorBean implements Serializable{

    private String addTime;
    private String mobile;
    private String num;
    private String buildingName;
    private String visitorType;
    private String name;
    private String carNum;
    /**
     * Primitive int, unlike the other String fields; it reads 0 when unset, and getIsExpired
     * returns it as is.
     */
    private int isExpired;
    private String id;

    public String getAddTime() {
        return addTime;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCarNum() {
        return carNum;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getVisitorType() {
        return visitorType;
    }
}
}
