/*
 * Holds one door-sensor log record as private string fields, with getters for the alarm and close
 * times, id, name and status only, and an ImageItem label that is always empty.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

/**
 * 门磁日志实体
 */
public class DoorSensorLogBean implements ImageItem, Serializable {

    private String alarmTime;//告警打开时间
    private String closeTime;//告警停止时间
    private String id;
    private String name;//门磁名
    private String status;//警报状态
    private String addTime;
    private String type;
    private String villageId;
    private String bulidingId;
    private String doorId;
    private String doorType;
    private String unitId;

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The label is a constant empty string, so it never depends on this record's fields.
     */
    @Override
    public String getLabel() {
        return "";
    }
}
