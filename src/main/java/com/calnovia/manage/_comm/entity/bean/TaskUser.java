/*
 * Event reply user with id, name and type; its label is the id, not the name, so label-based code
 * sees the id.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

/**
 * 事件回复用户列表
 */

public class TaskUser implements Serializable, ImageItem {

    private String id;
    private String name;
    private String type;// 事件类型

    @Override
    public String getLabel() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
