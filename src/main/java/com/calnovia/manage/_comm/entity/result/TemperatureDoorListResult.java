/*
 * Carries one CloudDoorBean list. Like the other single-list results, it stays null until
 * assigned.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.CloudDoorBean;
import java.io.Serializable;
import java.util.List;

public class TemperatureDoorListResult implements Serializable {

    private List<CloudDoorBean> list;

    public List<CloudDoorBean> getList() { return list; }
}
