/*
 * Holds a house name and a list of exception detail entries for that house. Each entry carries
 * fifteen string fields covering the entry, the house, the person and the user, plus a time range,
 * a status and open-count data. There are getters only and no setters, so every value is null
 * unless filled by reflection. Times, counts and statuses are all text, so callers must parse them
 * before comparing or sorting.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class HouseExceptionDetailResult implements Serializable {

    private String houseName;
    private List<HouseExceptionDetailBean> list;

    public String getHouseName() { return houseName; }
    public List<HouseExceptionDetailBean> getList() { return list; }

    /**
     * Carries separate id, exceptionId, personId and userId values, so callers must pick the one
     * their lookup needs.
     */
    public static class HouseExceptionDetailBean implements Serializable {
        private String endTime;
        private String exceptionId;
        private String headUrl;
        private String houseId;
        private String id;
        private String name;
        private String personId;
        private String personType;
        private String sourceType;
        private String startTime;
        private String userId;
        private String userType;
        private String status;
        /**
         * openNum is a string count, with its own status in openNumStatus.
         */
        private String openNum;
        private String openNumStatus;

        public String getEndTime() { return endTime; }
        public String getExceptionId() { return exceptionId; }
        public String getHeadUrl() { return headUrl; }
        public String getHouseId() { return houseId; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getPersonId() { return personId; }
        public String getPersonType() { return personType; }
        public String getSourceType() { return sourceType; }
        public String getStartTime() { return startTime; }
        public String getUserId() { return userId; }
        public String getUserType() { return userType; }
        public String getStatus() { return status; }
        public String getOpenNum() { return openNum; }
        public String getOpenNumStatus() { return openNumStatus; }
    }
}
