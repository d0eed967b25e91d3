package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.DeviceListBean;

import java.util.List;

/** Posted on the EventBus with the doors or devices chosen; type says which kind ("" for devices). */
public class DeviceSelectEvent {
    private final String type;
    private final List<DeviceListBean> devices;

    public DeviceSelectEvent(String type, List<DeviceListBean> devices) {
        this.type = type;
        this.devices = devices;
    }

    public String getType() {
        return type;
    }

    public String getDeviceType() {
        return type;
    }

    public List<DeviceListBean> getDevices() {
        return devices;
    }
}
