/*
 * City record exposed as a code and a name; getCode reads city_code, and id and pinyin have no
 * getters.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class CityBean implements ImageItem, Serializable {

    private String id;
    private String city_code;
    private String name;
    private String pinyin;

    /**
     * Display text is always empty.
     */
    @Override
    public String getDisplayText() {
        return "";
    }

    public String getCode() {
        return city_code;
    }

    public String getName() {
        return name;
    }
}
