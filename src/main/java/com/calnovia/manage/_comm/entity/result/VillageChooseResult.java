/*
 * Groups villages for selection in two levels under a city. The city holds a list of districts,
 * and each district holds its own list of VillageChooseBean entries.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageChooseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区选择结果
 */
public class VillageChooseResult implements Serializable {

    private String city;
    private List<VillageChooseListBean> list;

    public static class VillageChooseListBean implements Serializable{

        private String district;
        private List<VillageChooseBean> list;
    }
}
