/*
 * Holds the home settings, where the settings object can arrive under either of two JSON keys.
 * Gson's @SerializedName sends both "setting" and the alternate "homeMenu" into the same field.
 * The message count is stored as text and converted to a number when read.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.SettingBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingResult implements Serializable {
    private String isNeedIdentity;
    private String msgNum;
    @SerializedName(value = "setting", alternate = "homeMenu")
    private SettingBean setting;
    private String statisShow;
    private String villageShow;
    private String villageType;
    public String getIsNeedIdentity() {
        return isNeedIdentity;
    }

    /**
     * A null count reads as 0; any other value is parsed as a base-10 int, so "12" gives 12.
     */
    public int getMsgNum() {
        return msgNum != null ? Integer.parseInt(msgNum) : 0;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public String getStatisShow() {
        return statisShow;
    }

    public String getVillageShow() {
        return villageShow;
    }
}
