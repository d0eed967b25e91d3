/*
 * Wraps a list of HwMsgBean entries; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.HwMsgBean;
import java.io.Serializable;
import java.util.List;

public class HwListResult implements Serializable {

    private List<HwMsgBean> list;

    public List<HwMsgBean> getList() { return list; }
}
