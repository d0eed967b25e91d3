/*
 * Card assignment record holding card id, holder, building and door details, plus an assignment
 * status code that getDistStatusText turns into a label. Identity is the card id: equals, hashCode
 * and getDisplayText all use cardId, so two records for the same card count as one in sets and
 * maps. Some getters return an empty string instead of null.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;
import java.util.List;

public class CardListDetailBean implements ImageItem, Serializable {

    private String addTime;
    private String building;
    private String buildingId;
    private String cardId;
    private String clientUserCardId;
    private String distStatus;
    private List<DoorListBean> doorList;
    private String doorName;
    private String id;
    private String mobile;
    private String name;
    private String numId;
    private String status;
    private String type;
    private String typeStr;
    private String userCardId;
    private String userId;
    private String userType;


    // 分配状态
    public final static String DOOR_STATU_ERROR = "0";
    public final static String DOOR_STATU_NORMAL = "1";
    public final static String DOOR_STATU_ADD = "-1";

    @Override
    public String getDisplayText() {
        return getCardId();
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBuilding() {
        // Returns an empty string instead of null, as getBuildingId, getDoorName and getName also
        // do; the other getters may return null.
        return building == null ? "" : building;
    }

    public String getBuildingId() {
        return buildingId == null ? "" : buildingId;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CardListDetailBean) {
            CardListDetailBean bean = (CardListDetailBean) o;
            // Matching non-null card ids decide equality; otherwise it falls back to Object
            // identity, so a record with a null cardId equals only itself.
            if (bean.getCardId() != null && bean.getCardId().equals(getCardId())) {
                return true;
            } else {
                return super.equals(o);
            }
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal card ids give equal hashes, and a null cardId uses
        // the identity hash, matching the identity fallback in equals.
        return cardId != null ? cardId.hashCode() : super.hashCode();
    }

    public String getDistStatus() {
        return distStatus;
    }

    public List<DoorListBean> getDoorList() {
        return doorList;
    }

    public String getDoorName() {
        return doorName != null ? doorName : "";
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Maps status codes to Chinese labels: "1" normal, "0" abnormal, "-1" awaiting assignment, "2"
     * no permission. A null status or any other code gives an empty string.
     */
    public String getDistStatusText() {
        if (distStatus != null) {
            if (distStatus.equals(DOOR_STATU_NORMAL)) {
                return "正常";
            } else if (distStatus.equals(DOOR_STATU_ERROR)) {
                return "异常";
            } else  if (distStatus.equals(DOOR_STATU_ADD)){
                return "待分配";
            } else if (distStatus.equals("2")) {
                return "无权限";
            }
        }
        return "";
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

}
