/*
 * Wraps a PoliceStationListBean list. This is a different type from the PoliceStationBean list in
 * PoliceCountUserResult, despite the similar names.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.PoliceStationListBean;
import java.io.Serializable;
import java.util.List;

public class PoliceStationResult implements Serializable {

    private List<PoliceStationListBean> list;

    public List<PoliceStationListBean> getList() { return list; }
}
