/*
 * Wraps one VisitorCodeBean list, exposed as the same reference and null until the field is
 * assigned.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VisitorCodeBean;
import java.io.Serializable;
import java.util.List;

public class VisitorCodeResult implements Serializable {

    private List<VisitorCodeBean> list;

    public List<VisitorCodeBean> getList() { return list; }
}
