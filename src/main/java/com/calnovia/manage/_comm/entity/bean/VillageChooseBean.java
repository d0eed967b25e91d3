/*
 * Village option carrying follow-up details. getFollowTypeText wraps the follow type in brackets
 * for display, and getFollowNum reports "0" instead of null.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;

public class VillageChooseBean implements Serializable {

    /**
     followType : 跟进类型
     followNum : 跟进人员数量
     */

    private String id;
    private String name;
    /**
     * dataType has no getter in this class.
     */
    private String dataType;
    private String followNum;
    private String followType;
    private String district;

    public String getDistrict() {
        return district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFollowTypeText() {
        if(!StringUtils.isEmptyString(followType))
            return "（" + followType + "）";
        return "";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollowNum() {
        // Only null is replaced, so an empty string is returned as is.
        return followNum == null ? "0" : followNum;
    }
}
