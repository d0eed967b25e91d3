/*
 * Holds two lists of the same BuildingListBean type, buildingList and list. Each has its own
 * getter, and either may be null.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.BuildingListBean;
import java.io.Serializable;
import java.util.List;

public class BuildingListResult implements Serializable {

    private List<BuildingListBean> buildingList;
    private List<BuildingListBean> list;

    public List<BuildingListBean> getBuildingList() { return buildingList; }
    public List<BuildingListBean> getList() { return list; }
}
