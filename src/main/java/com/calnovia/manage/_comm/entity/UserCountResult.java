/*
 * Holds user statistics as plain int counts read through getters, including today's and
 * yesterday's additions and authentications. Every count reads 0 until filled. There are no
 * setters, so values can be placed here only by reflection or deserialization.
 */
package com.calnovia.manage._comm.entity;

import java.io.Serializable;

public class UserCountResult implements Serializable {

    /**
     * These six counts have no getters, so code outside this class cannot read them.
     */
    private int authCount; //已认证人数
    private int waitAuthCount; //待审核数量
    private int allCount; //总用户量
    private int cardCount;//绑卡用户
    private int noOpen;//未开户
    private int waitAuthRealCount; //待实名认证数

    private int authNum;//已认证人数
    private int faceNum; //已录入人脸人数
    private int unAuthNum; //未认证人数
    private int mobileNum; //已绑定手机号人数

    private int allNum;
    private int authFail;
    private int cardNum;
    private int dfpNum;
    private int errNum;
    private int propertyFee;

    private int tAddNum;//今日新增数
    private int tAuthNum;//今日认证数
    private int yAddNum;//昨日新增数
    private int yAuthNum;//昨日认证数

    public int getAllNum() {
        return allNum;
    }

    public int getAuthFail() {
        return authFail;
    }

    public int getAuthNum() {
        return authNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public int getDfpNum() {
        return dfpNum;
    }

    public int getErrNum() {
        return errNum;
    }

    public int getFaceNum() {
        return faceNum;
    }

    public int getMobileNum() {
        return mobileNum;
    }

    public int getPropertyFee() {
        return propertyFee;
    }

    public int getUnAuthNum() {
        return unAuthNum;
    }

    /**
     * JavaBeans introspection keeps the capital in names like getTAddNum and reports the property
     * as TAddNum rather than tAddNum; any mapping done by getter name will differ from the field
     * name.
     */
    public int getTAddNum() {
        return tAddNum;
    }

    public int getTAuthNum() {
        return tAuthNum;
    }

    public int getYAddNum() {
        return yAddNum;
    }

    public int getYAuthNum() {
        return yAuthNum;
    }
}
