/*
 * Holds repair rows plus pendingCount and repairedCount. The counts are stored rather than
 * computed from the list, and they default to 0.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class RepairListResult implements Serializable {

    private List<RepairListBean> list;
    private int pendingCount;
    private int repairedCount;

    public List<RepairListBean> getList() { return list; }
    public int getPendingCount() { return pendingCount; }
    public int getRepairedCount() { return repairedCount; }

    /**
     * Each row's state and time are plain strings that are not parsed here. id is also text, so
     * compare it with equals, not ==.
     */
    public static class RepairListBean implements Serializable {
        private String deviceType;
        private String enterMsg;
        private String house;
        private String id;
        private String name;
        private String state;
        private String time;

        public String getDeviceType() { return deviceType; }
        public String getEnterMsg() { return enterMsg; }
        public String getHouse() { return house; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getState() { return state; }
        public String getTime() { return time; }
    }
}
