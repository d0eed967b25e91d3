/*
 * Serializable record of a monitored person: identity and contact details, village and building,
 * push settings, string flags for authentication and for card, face and phone binding, and a list
 * of PoliceFollowerBean.PoUserListBean entries. The isX methods turn the string flags into
 * booleans that are true only for exactly "1". toString prints one field per line.
 */
package com.calnovia.manage._comm.entity.bean;

import android.text.TextUtils;

import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 布控人员
 */
public class DeploymentPersonnelBean implements Serializable {

    private String pushMsg;
    private String pushApp;
    private String addTime;
    private String isFace;
    private String addUser;
    private String mobile; //电话号码
    private String type;
    private String villageName; //小区名称
    private String userId; //布控人员ID
    private String cardNo; //身份证号
    private String building; //楼栋
    private String poStreet; //布控人详细地址
    private String identity;
    private String name; //布控人员名称
    private String id; //布控人ID
    private String userType; //布控人类型
    private String isMobile; //是否绑定手机号码 1是
    private String isCard; //是否绑定卡 1是
    private String villageId; //小区id
    private String status;
    private String cuvId;
    private String isAuthenticate; //是否认证 1已认证

    /**
     * Has no initializer, so it stays null until assigned; callers should check it before
     * iterating.
     */
    private List<PoliceFollowerBean.PoUserListBean> poUserList;

    public String getAddTime() {
        return addTime;
    }

    public String getBuilding() {
        return building;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCuvId() {
        return cuvId;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPoStreet() {
        return poStreet;
    }

    public List<PoliceFollowerBean.PoUserListBean> getPoUserList() {
        return poUserList;
    }

    public String getPushApp() {
        return pushApp;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    /**
     * True only when isAuthenticate equals "1"; any other value, such as "0" or "true", gives
     * false.
     */
    public boolean isAuthenticated() {
        return !StringUtils.isEmptyString(isAuthenticate) && isAuthenticate.equals("1");
    }

    /**
     * 是否已绑定卡
     */
    public boolean isCard() {
        // TextUtils.isEmpty is true for null or empty text, so a missing flag returns false before
        // equals runs; only the exact string "1" gives true, and isFace and isMobile follow the
        // same rule.
        return !TextUtils.isEmpty(isCard) && isCard.equals("1");
    }

    /**
     * 是否已录入人脸
     */
    public boolean isFace() {
        return !TextUtils.isEmpty(isFace) && isFace.equals("1");
    }

    /**
     * 是否已绑定手机号
     */
    public boolean isMobile() {
        return !TextUtils.isEmpty(isMobile) && isMobile.equals("1");
    }

    @Override
    public String toString() {
        // isAuthenticate and poUserList are not printed, and a null field appears as null.
        return "DeploymentPersonnelBean{\n" +
                "pushMsg='" + pushMsg + "\n" +
                ", pushApp='" + pushApp + "\n" +
                ", addTime='" + addTime + "\n" +
                ", isFace='" + isFace + "\n" +
                ", addUser='" + addUser + "\n" +
                ", mobile='" + mobile + "\n" +
                ", type='" + type + "\n" +
                ", villageName='" + villageName + "\n" +
                ", userId='" + userId + "\n" +
                ", cardNo='" + cardNo + "\n" +
                ", building='" + building + "\n" +
                ", poStreet='" + poStreet + "\n" +
                ", identity='" + identity + "\n" +
                ", name='" + name + "\n" +
                ", id='" + id + "\n" +
                ", userType='" + userType + "\n" +
                ", isMobile='" + isMobile + "\n" +
                ", isCard='" + isCard + "\n" +
                ", villageId='" + villageId + "\n" +
                ", status='" + status + "\n" +
                ", cuvId='" + cuvId + "\n" +
                '}';
    }

}
