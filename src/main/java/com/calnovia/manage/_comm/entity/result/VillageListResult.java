/*
 * Carries the VillageListBean list. With no setter or constructor, a new instance returns null
 * from getList.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageListBean;
import java.io.Serializable;
import java.util.List;

public class VillageListResult implements Serializable {

    private List<VillageListBean> list;

    public List<VillageListBean> getList() { return list; }
}
