/*
 * Wraps one TemperatureUserBean list. Serializing needs the actual List object to be serializable,
 * since the List interface itself is not.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.TemperatureUserBean;
import java.io.Serializable;
import java.util.List;

public class TemperatureUserListResult implements Serializable {

    private List<TemperatureUserBean> list;

    public List<TemperatureUserBean> getList() { return list; }
}
