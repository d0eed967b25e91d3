/*
 * Carries a list of door-opening records. Each nested record keeps its raw values as strings and
 * offers getters that turn missing values into display text. Status "0" is the only success value:
 * getStatusText and isSuccess both test for it, and any other non-empty status counts as failure.
 * Two differently cased time fields are merged by getAddTime.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 开门记录
 */
public class OpenDoorsRecordResult implements Serializable {

    private List<OpenDoorRecordListBean> list;

    public List<OpenDoorRecordListBean> getList() {
        return list;
    }

    /**
     * One door-opening record, where numeric-looking values such as status and temperature are
     * still kept as text.
     */
    public static class OpenDoorRecordListBean implements Serializable{

        private String status;
        /**
         * addtime and the addTime field below are separate fields that differ only in case;
         * getAddTime reads whichever one is set.
         */
        protected String addtime;
        private String houseName;
        private String id;
        private String name;
        private String mobile;
        private String openType;
        private String openTypeName;
        private String doorName;
        private String followType;
        protected String addTime;
        private String isVideo;

        private List<String> videoList;
        private String type;
        private String typeStr;

        private String temperature;
        private List<ImageItemBean> imageList;
        protected String isImage;
        protected String villageName;
        private String videoDura;
        private String doorType;

        // 接口可能返回 addtime 或 addTime
        public String getAddTime() {
            // addtime takes precedence when both are set, and the result is an empty string rather
            // than null when neither is. For example, addtime null with addTime "x" gives "x".
            if (addtime != null){
                return addtime;
            }else if (addTime != null){
                return addTime;
            }else {
                return "";
            }
        }

        public String getStatus() {
            return status;
        }

        public String getDoorName() {
            return StringUtils.isEmptyString(doorName) ? "" : doorName;
        }

        public String getFollowType() {
            return followType;
        }

        /**
         * Wraps the follow type in full-width parentheses for display, so "A" becomes "（A）", and
         * gives "" when StringUtils.isEmptyString reports it empty.
         */
        public String getFollowTypeLabel() {
            return StringUtils.isEmptyString(followType) ? "" : "（" + followType + "）";
        }

        public String getHouseName() {
            return houseName;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOpenTypeName() {
            return openTypeName != null ? openTypeName : "";
        }

        /**
         * Both null and "" give an empty label rather than a failure label, so a record with no
         * status shows nothing. "0" shows success, and any other value, such as "1", shows
         * failure.
         */
        public String getStatusText() {
            if (status == null || "".equals(status)){
                return "";
            }
            if (status.equals("0")){
                return "成功";
            }else {
                return "失败";
            }
        }

        /**
         * Unlike getStatusText, a missing status is simply treated as not a success here.
         */
        public boolean isSuccess() {
            return status != null && status.equals("0");
        }

        public String getTemperature() {
            return temperature;
        }

        public String getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getVillageName() {
            return villageName;
        }
}
}
