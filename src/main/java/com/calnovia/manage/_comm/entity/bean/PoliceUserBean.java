/*
 * Holds a police user's login, name, code, phone and village list. getPhone turns a missing phone
 * into "" so it never returns null, while the other getters return fields as stored.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PoliceUserBean implements Serializable{
    private String loginNum;
    private String realName;
    private String code;
    private String phone;
    private String id;
    /**
     * The setter stores the list reference as passed, so later changes to that list show through
     * getVillageList.
     */
    private List<VillageChooseBean> villageList;

    public void setVillageList(List<VillageChooseBean> villageList) {
        this.villageList = villageList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        // A null phone and an empty phone both come back as "".
        if(StringUtils.isEmptyString(phone))
            return "";
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public List<VillageChooseBean> getVillageList() {
        return villageList;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
