/*
 * Has the same single-list shape as PoliceLoginResult, over PoliceUserBean. getList returns null
 * until the field is assigned.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import java.io.Serializable;
import java.util.List;

public class PoliceResult implements Serializable {

    private List<PoliceUserBean> list;

    public List<PoliceUserBean> getList() { return list; }
}
