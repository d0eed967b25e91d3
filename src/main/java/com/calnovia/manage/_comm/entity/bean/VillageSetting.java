/*
 * Holds three village settings as strings; bzfWarm and noOpenTime can be read and replaced, while
 * countLongNoOpen is read-only here.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * 小区设置
 */

public class VillageSetting implements Serializable {

    private String bzfWarm;
    private String countLongNoOpen;// 长期未开门统计方式
    /**
     * Stored as text, so callers must parse the day count themselves.
     */
    private String noOpenTime;// 长期未开门设置天数

    public String getBzfWarm() {
        return bzfWarm;
    }

    public String getCountLongNoOpen() {
        return countLongNoOpen;
    }

    public String getNoOpenTime() {
        return noOpenTime;
    }

    public void setBzfWarm(String bzfWarm) {
        this.bzfWarm = bzfWarm;
    }

    public void setNoOpenTime(String noOpenTime) {
        this.noOpenTime = noOpenTime;
    }
}
