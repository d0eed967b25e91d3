/*
 * Wraps one PoliceStationBean list. Serializing this object succeeds only if the assigned List
 * object is itself serializable.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.PoliceStationBean;
import java.io.Serializable;
import java.util.List;

public class PoliceCountUserResult implements Serializable {

    private List<PoliceStationBean> list;

    public List<PoliceStationBean> getList() { return list; }
}
