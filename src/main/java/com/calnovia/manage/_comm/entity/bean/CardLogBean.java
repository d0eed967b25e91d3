/*
 * Card usage log entry recording when a card was used, on which device and by which user; deviceId
 * and deviceType are stored but have no getters.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class CardLogBean implements Serializable {

    private String addTime;
    private String cardId;
    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String id;
    private String userId;
    private String userType;

    public String getAddTime() {
        return addTime;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

}
