/*
 * Door entry with id, name and assignment status, used as an ImageItem.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class DoorListBean implements ImageItem, Serializable {

    private String id;
    private String isHave;
    private String name;
    private String status; //分配状态

    @Override
    public String getDisplayText() {
        // Example: name Gate with status 1 gives "Gate( )"; a null or empty status gives just
        // "Gate".
        if (status == null || "".equals(status)) {
            return name;
        } else {
            return name + "( )";
        }
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

}
