package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class RepairListResult implements Serializable {

    private List<RepairListBean> list;
    private String pendingCount;
    private String repairedCount;

    public List<RepairListBean> getList() { return list; }
    public String getPendingCount() { return pendingCount; }
    public String getRepairedCount() { return repairedCount; }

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
