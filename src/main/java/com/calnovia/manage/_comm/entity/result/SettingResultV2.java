/*
 * A second shape of the settings response, where the settings object is a plain homeMenu field
 * with no alternate key. The village id, village name and title travel alongside it. Unlike
 * SettingResult, it carries no message count.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.SettingBean;

import java.io.Serializable;

public class SettingResultV2 implements Serializable {

    private String isNeedIdentity;
    private String villageType;
    private SettingBean homeMenu;
    private String villageId;
    private String villageName;
    private String title;

    public String getTitle() {
        return title;
    }

    public SettingBean getHomeMenu() {
        return homeMenu;
    }

    public String getIsNeedIdentity() {
        return isNeedIdentity;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getVillageType() {
        return villageType;
    }
}
