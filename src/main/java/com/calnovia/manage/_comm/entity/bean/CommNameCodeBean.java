/*
 * Code and name pair built by the constructor and shown by its name as an ImageItem; id, type,
 * userNum and district have no getters.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class CommNameCodeBean implements ImageItem, Serializable {

    private String id;
    private String code;
    private String name;
    private String type;
    private String userNum; //用户数量
    private String district; //区域属性

    /**
     * active and num read 0 until filled from outside, because the constructor sets only code and
     * name.
     */
    private int active;
    private int num; //数量

    public CommNameCodeBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getDisplayText() {
        return name;
    }

    public int getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

}
