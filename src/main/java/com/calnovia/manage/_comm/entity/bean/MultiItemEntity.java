/*
 * An id and name pair whose name serves as both the ImageItem label and the path.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class MultiItemEntity implements Serializable, ImageItem {

    private String id;
    private String name;

    /**
     * Both values are stored as passed, and with no setters they never change after construction.
     */
    public MultiItemEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getLabel() {
        return name;
    }

    /** StringUtils.joinItems joins the names (e.g. the chosen cameras shown in one line). */
    @Override
    public String getPath() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
