/*
 * Groups a list of CommNameCodeBean entries under one district string, with getters and setters
 * that store the list reference as given.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PoliceStationListBean implements Serializable{
    private String district;
    private List<CommNameCodeBean> list;

    public String getDistrict() {
        return district;
    }

    public List<CommNameCodeBean> getList() {
        return list;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setList(List<CommNameCodeBean> list) {
        this.list = list;
    }
}
