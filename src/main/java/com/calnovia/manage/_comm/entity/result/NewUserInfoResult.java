/*
 * Describes one resident as linked to a house: identity, contact, house and village, access flags
 * and error lists. Most values stay raw strings. getTypeText and getAddTypeName turn codes into
 * display labels, the latter needing a Context for string resources, and the is-methods turn "1"
 * flags into booleans. Setters exist only for house, relation list, type and a few flags, so
 * callers can patch a record before showing it.
 */
package com.calnovia.manage._comm.entity.result;

import android.content.Context;

import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.RelationListBean;
import com.calnovia.manage._comm.util.StringUtils;
import com.umeng.umzid.R;

import java.io.Serializable;
import java.util.List;

public class NewUserInfoResult implements Serializable{


    /**
     * Device declares no fields, so this object carries no device data.
     */
    private Device device;
    private String houseId;
        private String houseName;
        private String id;
        private String isAuthenticate;
        private String mobile;
        private String name;
        private String reason;
        private String remarks;
        private String startTime;
        private String status;
        private String type;
        private String unitId;
        private String updateUser;
        private String userId;
        private String villageId;
        private String villageName;
        private String isReal;
        private String cardId;
        private String endTime;
        private String updateTime;
        private String faceOpen;
        private String longOpen;
        private String haveFace;
        private String cardOpen;
        private String addType;

        /**
         * Maps addType codes "1" to "6" to labels: "1" gives the app_name resource text, "2" the
         * wall_machine_type resource text, and "3" to "6" fixed literals. Example: addType "4"
         * returns its literal without touching context. Empty, null or any other code gives "".
         */
        public String getAddTypeName(Context context){
            // Switching on a null String throws NullPointerException, so the switch only runs
            // after StringUtils.isEmptyString reports the value non-empty.
            if(!com.calnovia.manage._comm.util.StringUtils.isEmptyString(addType)){
                switch (addType){
                    case "1":
                        return context.getResources().getString(R.string.app_name);
                    case "2":
                        return context.getResources().getString(R.string.wall_machine_type);
                    case "3":
                        return "PC端";
                    case "4":
                        return "小程序";
                    case "5":
                        return "合作方甲";
                    case "6":
                        return "合作方乙";
                }
            }
            return "";
        }

    private List<MultiItemEntity> failureList;
    private List<MultiItemEntity> errList;
    /**
     * Flag read by isHaveHouseImg and writable through setHaveHouseImg.
     */
    private String haveHouseImg;
    private List<RelationListBean> relationList;
    private String identity;
    private String building;
    private String buildingId;

    public String getIdentity() {
        return identity;
    }

    public String getBuilding() {
        return building;
    }

    public List<RelationListBean> getRelationList() {
        return relationList;
    }

    /**
     * Replaces the list reference; the caller's list is kept, not copied.
     */
    public void setRelationList(List<RelationListBean> relationList) {
        this.relationList = relationList;
    }

    /**
     * The authTime field is declared below; field order does not affect access in Java.
     */
    public String getAuthTime() {
        return authTime;
    }

    private String authTime;
    private String addTime;
    private String addUserId;
    private String userErrorType;
        public String getAddTime(){
            return addTime;
        }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public List<MultiItemEntity> getErrList() {
        return errList;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public String getIsAuthenticate() {
        return isAuthenticate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Compares whole strings, so "21" matches its own case while "3" or "01" match none and fall
     * to the fallback label; an empty or null type also gives the fallback. The codes form groups:
     * 0 to 2, 21, then 31 to 33 and 41 to 43.
     */
    public String getTypeText(){
        if(!com.calnovia.manage._comm.util.StringUtils.isEmptyString(type)){
            switch (type){
                case "0":
                    return "户主";
                case "1":
                    return "家人";
                case "2":
                    return "租客";
                case "21":
                    return "雇主";
                case "31":
                   return "保障房主申请人";
                case "32":
                   return "保障房共同申请人";
                case "33":
                    return "保障房临时居住人";
                case "41":
                    return "公租房主申请人";
                case "42":
                    return "公租房共同申请人";
                case "43":
                    return "公租房临时居住人";
            }
        }
        return "未知";
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    /**
     * Authenticated when the value is "1" or "2". A null value or any other value gives
     * false.
     */
    public boolean isAuthenticated() {
        return "1".equals(isAuthenticate) || "2".equals(isAuthenticate);
    }
    /**
     * This and the other flag methods down to isReal share one rule: true only for exactly "1",
     * and any other non-empty value gives false.
     */
    public boolean isCardOpen() {
        return !StringUtils.isEmptyString(cardOpen) && (cardOpen.equals("1"));
    }

    public boolean isFaceOpen() {
        return !StringUtils.isEmptyString(faceOpen) && (faceOpen.equals("1"));
    }

    public boolean isHaveFace() {
        return !StringUtils.isEmptyString(haveFace) && (haveFace.equals("1"));
    }
    public boolean isHaveHouseImg() {
        return !StringUtils.isEmptyString(haveHouseImg) && (haveHouseImg.equals("1"));
    }

    public boolean isLongOpen() {
        return !StringUtils.isEmptyString(longOpen) && (longOpen.equals("1"));
    }

    /**
     * mobileOpen is declared further down the class.
     */
    public boolean isMobileOpen() {
        return !StringUtils.isEmptyString(mobileOpen) && (mobileOpen.equals("1"));
    }

    /**
     * Stores the raw string, so passing "1" makes isHaveFace return true.
     */
    public void setHaveFace(String haveFace) {
        this.haveFace = haveFace;
    }

    public void setHaveHouseImg(String haveHouseImg) {
        this.haveHouseImg = haveHouseImg;
    }

    public String getCardId() {
        return cardId;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isReal() {
        return !StringUtils.isEmptyString(isReal) && (isReal.equals("1"));
    }

    /**
     * Raw string; only "1" makes isReal true afterwards.
     */
    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    private String mobileOpen;
    public static class Device{
    }

    /**
     * Changes the code that getTypeText maps, so the shown role label follows it.
     */
    public void setType(String type) {
        this.type = type;
    }
}
