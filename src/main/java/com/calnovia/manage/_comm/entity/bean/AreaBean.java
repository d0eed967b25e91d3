/*
 * Area record exposed as a code and a name; getCode reads area_code, and id and pinyin have no
 * getters.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class AreaBean implements ImageItem, Serializable {

    private String id;
    private String area_code;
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
        return area_code;
    }

    public String getName() {
        return name;
    }
}
