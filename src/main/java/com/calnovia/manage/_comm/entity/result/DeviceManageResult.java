/*
 * Wraps a list of MonitorManageBean entries under list; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.MonitorManageBean;
import java.io.Serializable;
import java.util.List;

public class DeviceManageResult implements Serializable {

    private List<MonitorManageBean> list;

    public List<MonitorManageBean> getList() { return list; }
}
