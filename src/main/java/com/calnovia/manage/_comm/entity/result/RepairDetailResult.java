/*
 * Wraps a single RepairDetailBean describing one repair. getDetail is null until assigned, so
 * callers should check it before reading its fields.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

public class RepairDetailResult implements Serializable {

    private RepairDetailBean detail;

    public RepairDetailBean getDetail() { return detail; }

    /**
     * Holds the repair's text fields, its image list, and the assigned worker's id, name and
     * phone. All of these are null until set.
     */
    public static class RepairDetailBean implements Serializable {
        private String buildUnit;
        private String category;
        private String contact;
        private String desc;
        private List<ImageItemBean> images;
        private String name;
        /**
         * status and statusName are independent strings, and neither is derived from pending, so a
         * reader should not assume they agree.
         */
        private String status;
        private String statusName;
        private String time;
        private String type;
        private String workerId;
        private String workerName;
        private String workerPhone;
        /**
         * pending is a primitive boolean, so it reads false when never set, not null.
         */
        private boolean pending;

        public String getBuildUnit() { return buildUnit; }
        public String getCategory() { return category; }
        public String getContact() { return contact; }
        public String getDesc() { return desc; }
        public List<ImageItemBean> getImages() { return images; }
        public String getName() { return name; }
        public String getStatus() { return status; }
        public String getStatusName() { return statusName; }
        public String getTime() { return time; }
        public String getType() { return type; }
        public String getWorkerId() { return workerId; }
        public String getWorkerName() { return workerName; }
        public String getWorkerPhone() { return workerPhone; }
        public boolean isPending() { return pending; }
    }
}
