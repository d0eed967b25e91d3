/*
 * Holds a device total and an offline count; only the total has a getter.
 */
package com.calnovia.manage._comm.entity;

import java.io.Serializable;

public class DeviceCountResult implements Serializable {

    private int deviceNum; //设备数量
    private int offlineNum; //离线设备

    public int getDeviceNum() {
        return deviceNum;
    }

}
