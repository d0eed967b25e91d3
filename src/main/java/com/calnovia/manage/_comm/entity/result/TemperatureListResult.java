/*
 * Pairs a TemperatureBean list with a total held as a String, unlike the int totals in other
 * results, so the total must be parsed.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.TemperatureBean;
import java.io.Serializable;
import java.util.List;

public class TemperatureListResult implements Serializable {

    private List<TemperatureBean> list;
    private String total;

    public List<TemperatureBean> getList() { return list; }
    public String getTotal() { return total; }
}
