/*
 * Holds a village summary: complaint and service phones, house and user counts as strings, and
 * lists of house labels and units. Because the counts are strings, callers must parse them before
 * doing arithmetic.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import com.calnovia.manage._comm.entity.bean.UnitListBean;
import java.io.Serializable;
import java.util.List;

public class HouseManageResult implements Serializable {

    private String complaintPhone;
    private String houseNum;
    private List<VillageHouseLabelBean> labelList;
    private String servicePhone;
    private List<UnitListBean> unitList;
    private String userNum;

    public String getComplaintPhone() { return complaintPhone; }
    public String getHouseNum() { return houseNum; }
    public List<VillageHouseLabelBean> getLabelList() { return labelList; }
    public String getServicePhone() { return servicePhone; }
    public List<UnitListBean> getUnitList() { return unitList; }
    public String getUserNum() { return userNum; }
}
