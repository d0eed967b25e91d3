/*
 * Wraps a list of device change records.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class ChangeDeviceRecordResult implements Serializable {

    private List<ChangeDeviceBean> list;

    public List<ChangeDeviceBean> getList() { return list; }

    /**
     * One record: a change time and a model name, both as strings.
     */
    public static class ChangeDeviceBean implements Serializable {
        private String changeTime;
        private String modelName;

        public String getChangeTime() { return changeTime; }
        public String getModelName() { return modelName; }
    }
}
