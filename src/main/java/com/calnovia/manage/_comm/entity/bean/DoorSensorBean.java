/*
 * Door sensor alarm record with alarm time, building and unit ids, name and type, read through
 * getters.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class DoorSensorBean implements ImageItem, Serializable {

    private String alarmTime;
    private String buildingId;
    private String id;
    private String name;
    private String type; //门禁类型
    private String unitId;

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Returns an empty string whatever the fields hold, so nothing about the sensor shows through
     * ImageItem.
     */
    @Override
    public String getDisplayText() {
        return "";
    }

}
