/*
 * Device record whose identity is its id: equals and hashCode use the id and fall back to Object
 * identity when the id is null. The have flag is stored as "1" or "0" text and read back as a
 * boolean. Display text puts a prefix on intercom devices so they differ from other devices with
 * the same id.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class DeviceListBean implements ImageItem, Serializable {

    private String address;
    private String code;
    private String doorType; //门禁类型，如 intercom：可视对讲
    private String id;
    private String isHave;
    private String name;
    private String status;
    private String type;

    /**
     * Writes "1" or "0"; isHave treats any non-null value except "0" as true, so a flag never set
     * (null) reads false.
     */
    public void setIsHave(boolean flag) {
        if (flag) {
            isHave = "1";
        } else {
            isHave = "0";
        }
    }

    public String getAddress() {
        return address;
    }

    public String getDoorType() {
        return doorType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DeviceListBean) {
            DeviceListBean bean = (DeviceListBean) o;
            if (bean.getId() != null && bean.getId().equals(getId())) {
                return true;
            } else {
                return super.equals(o);
            }
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        if (getId() != null) {
            return getId().hashCode();
        } else {
            return super.hashCode();
        }
    }

    public boolean isHave() {
        return isHave != null && !isHave.equals("0");
    }

    @Override
    public String getDisplayText() {
        // Example: doorType intercom with id 12 gives "intercom12"; any other or null door type
        // gives "12".
        if (getDoorType() != null && getDoorType().equals("intercom")) {
            return "intercom" + getId();
        } else {
            return getId();
        }
    }

}
