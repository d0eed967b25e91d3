/*
 * Read-only serializable account record of string fields for id, role, status, start and end time
 * and a last-login flag, usable as an ImageItem.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class AccountBean implements ImageItem, Serializable {

    private String endTime;
    private String id;
    private String isLastLogin;
    private String roleName;
    private String startTime;
    private String statusName;

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsLastLogin() {
        return isLastLogin;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Always returns an empty string, so the ImageItem display text carries no account
     * information.
     */
    @Override
    public String getDisplayText() {
        return "";
    }
}
