/*
 * Read-only police station record. getDistrictText wraps the district in full-width brackets and
 * returns "" when it is empty.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;

/**
 * 派出所实体
 */

public class PoliceStationBean implements Serializable {

    /**
     * code             编码
     * userNum          辖区人数
     * name            派出所名
     * district         辖区
     */

    private String code;
    /**
     * id has no getter, so this class never reads it.
     */
    private String id;
    private String name;
    private String district;
    private String userNum;
    private String type;

    public String getCode() {
        return code;
    }

    public String getDistrictText() {
        if (StringUtils.isEmptyString(district))
            return "";
        // e.g. district "East" gives "（East）".
        return "（" + district + "）";
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserNum() {
        return userNum;
    }
}
