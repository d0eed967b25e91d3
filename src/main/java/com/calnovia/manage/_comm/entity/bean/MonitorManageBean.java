/*
 * Describes one camera entry with many string fields. Only id and name have getters, name doubles
 * as the label, and equality is keyed on id.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class MonitorManageBean implements ImageItem, Serializable {

    private String id;

    private String name;

    private String sort;
    private String deviceStatus;
    private String linkStatus;
    private String status;//摄像头开启状态
    private String unitName;
    private String code;//摄像头序列号
    private String addTime;
    private String buildingName;
    private String buildingId;
    private String unitId;
    private String isLook;
    private String style;
    private String remark; // 备注

    @Override
    public String getLabel() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MonitorManageBean) {
            MonitorManageBean oBean = (MonitorManageBean) o;
            // Equal when the argument's id is non-null and matches this id; otherwise it falls
            // back to super.equals identity.
            if (oBean.getId() != null && oBean.getId().equals(getId())) {
                return true;
            }
            return super.equals(o);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Hashes id when present, so beans with equal ids share a hash; a null id uses the
        // identity hash.
        return id != null ? id.hashCode() : super.hashCode();
    }
}
