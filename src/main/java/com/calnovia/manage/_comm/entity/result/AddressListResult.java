/*
 * Wraps a list of name and code entries; no setter fills it here.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import java.io.Serializable;
import java.util.List;

public class AddressListResult implements Serializable {

    private List<CommNameCodeBean> list;

    public List<CommNameCodeBean> getList() { return list; }
}
