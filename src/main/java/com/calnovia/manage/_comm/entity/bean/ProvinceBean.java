/*
 * Province record holding name, pinyin, id and province_code; getCode returns province_code, and
 * the label is always empty.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class ProvinceBean implements Serializable,ImageItem {

    private String name;
    private String pinyin;//拼音标识
    /**
     * pinyin and id have no getters here.
     */
    private String id;
    private String province_code;//地区标识

    @Override
    public String getLabel() {
        return "";
    }

    public String getCode() {
        return province_code;
    }

    public String getName() {
        return name;
    }
}
