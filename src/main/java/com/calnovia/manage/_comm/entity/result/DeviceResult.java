/*
 * Holds two lists of DeviceListBean, list and devices, with separate getters; either may be null.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.DeviceListBean;

import java.io.Serializable;
import java.util.List;

public class DeviceResult implements Serializable {

    private List<DeviceListBean> list;
    private List<DeviceListBean> devices;

    public List<DeviceListBean> getList() { return list; }
    public List<DeviceListBean> getDevices() { return devices; }
}
