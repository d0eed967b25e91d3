/*
 * Pairs a floorIndex string with a list of HwHouseDetailResult.HouseBean. Nothing ties the two
 * together, and both start as null.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class NewHouseListResult implements Serializable {

    private String floorIndex;
    private List<HwHouseDetailResult.HouseBean> list;

    public String getFloorIndex() { return floorIndex; }
    public List<HwHouseDetailResult.HouseBean> getList() { return list; }
}
