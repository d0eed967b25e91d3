/*
 * Carries the VillageChooseBean list. getList returns the stored reference, so edits made by
 * callers show up here.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import java.io.Serializable;
import java.util.List;

public class PoliceVillageResult implements Serializable {

    private List<VillageChooseBean> list;

    public List<VillageChooseBean> getList() { return list; }
}
