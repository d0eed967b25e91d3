/*
 * Holds one house together with its linked users and its event records. The three beans are
 * non-static inner classes, so each instance keeps a reference to an enclosing HwHouseDetailResult
 * and must be created through one. When Java-serialized, such an instance takes the whole
 * enclosing object with it. Getters return fields as stored; only isDel and isWhite interpret a
 * value, treating exactly "1" as true.
 */
package com.calnovia.manage._comm.entity.result;

import android.text.TextUtils;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;
import java.util.List;

public class HwHouseDetailResult implements Serializable {

    /**
     * Null when the response had no house; getHouse does not substitute a default.
     */
    private HouseBean house;
    /**
     * Package-private, like houseEvent, so classes in this package can read or replace the list
     * without the getter.
     */
    List<HouseUserBean> houseUser;
    List<HouseEventBean> houseEvent;
    public HouseBean getHouse() {
        return house;
    }

    public List<HouseEventBean> getHouseEvent() {
        return houseEvent;
    }

    public List<HouseUserBean> getHouseUser() {
        return houseUser;
    }

    public class HouseBean implements Serializable, ImageItem{

        private String unitName;
        private String id;
        private String label;
        private String unitId;
        private String buildingId;
        private String userNum;
        /**
         * Only "1" makes isDel return true.
         */
        private String isDel;
        private String name;
        private String houseType;
        /**
         * Kept as a string; getIsEmpty returns it raw, unlike the boolean isDel and isWhite.
         */
        private String isEmpty;
        private String buildingName;
        private String floor;
        private String isWhite;
        private String qrCodeId;
        private String callId;
        private String houseErrorType;
        private String villageId;

        public String getUnitName() {
            return unitName;
        }

        @Override
        public String getFloor() {
            return floor;
        }

        public String getHouseErrorType() {
            return houseErrorType;
        }

        public String getUserNum() {
            return userNum;
        }

        /**
         * Returns id, the same value as getId.
         */
        public String getHouseId() {
            return id;
        }

        /**
         * Returns name, the same value as getName.
         */
        public String getHouseName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getIsEmpty() {
            return isEmpty;
        }
        /**
         * TextUtils.isEmpty treats null and "" alike, so either gives false; only exactly "1"
         * gives true, while "0" or "true" give false.
         */
        public boolean isDel() {
            return !TextUtils.isEmpty(isDel) && (isDel.equals("1"));
        }
        /**
         * Same rule as isDel, applied to isWhite.
         */
        public boolean isWhite() {
            return !TextUtils.isEmpty(isWhite) && isWhite.equals("1");
        }
    }

    /**
     * One person linked to the house; isAuthenticate, type and userType are returned as raw code
     * strings without interpretation.
     */
    public class HouseUserBean implements Serializable {

        private String villageId;
        private String villageName;
        private String flag;
        private String building;
        private String isAuthenticate;
        private String name;
        private String mobile;
        private String status;
        private String addTime;
        private String id;
        private String userId;
        private String type;
        private String isReal;
        private String userType;
        private String houseId;

        public String getIsAuthenticate() {
            return isAuthenticate;
        }

        public String getType() {
            return type;
        }

        public String getUserType() {
            return userType;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getAddTime() {
            return addTime;
        }
    }


    /**
     * One event on the house; status and reason come back as raw strings from their getters.
     */
    public class HouseEventBean implements Serializable {

        private String houseName;
        private String houseId;
        private String addTime;
        private String warnType;
        private String houseType;
        private String labelType;
        private String eventName;
        private String updateTime;
        private String id;
        private String status;
        private String reason;
        private String expiredTime;

        public String getEventName() {
            return eventName;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        @Override
        public String toString() {
            // Lists all twelve fields, each value wrapped in single quotes, for logging.
            return "HouseEventBean{" +
                    "houseName='" + houseName + '\'' +
                    ", houseId='" + houseId + '\'' +
                    ", addTime='" + addTime + '\'' +
                    ", warnType='" + warnType + '\'' +
                    ", houseType='" + houseType + '\'' +
                    ", labelType='" + labelType + '\'' +
                    ", eventName='" + eventName + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", id='" + id + '\'' +
                    ", status='" + status + '\'' +
                    ", reason='" + reason + '\'' +
                    ", expiredTime='" + expiredTime + '\'' +
                    '}';
        }
    }
}
