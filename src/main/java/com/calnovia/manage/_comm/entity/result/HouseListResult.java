/*
 * Wraps a list of HouseListBean entries; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.HouseListBean;

import java.io.Serializable;
import java.util.List;

public class HouseListResult implements Serializable {

    private List<HouseListBean> list;

    public List<HouseListBean> getList() { return list; }
}
