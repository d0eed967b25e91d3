/*
 * Holds a page of PoliceFollowerBean rows plus an int total. The total is stored separately and
 * need not equal list.size().
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;
import java.io.Serializable;
import java.util.List;

public class PoliceFollowerResult implements Serializable {

    private List<PoliceFollowerBean> list;
    private int total;

    public List<PoliceFollowerBean> getList() { return list; }
    public int getTotal() { return total; }
}
