/*
 * Carries a door-warning summary made of an overall count, an open count and a list of
 * DoorWarnNumBean entries, all read-only, with an empty ImageItem label.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;
import java.util.List;

public class DoorWarnDataBean implements ImageItem, Serializable {

    private int allNum;
    private int openNum;

    /**
     * Has default package access, unlike the two private counts, and stays null until assigned.
     */
    List<DoorWarnNumBean> alarmList;

    public List<DoorWarnNumBean> getAlarmList() {
        return alarmList;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getOpenNum() {
        return openNum;
    }

    @Override
    public String getLabel() {
        return "";
    }
}
