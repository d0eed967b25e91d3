/*
 * Holds one string per settings key and reads them through getters, many of which rename
 * underscore fields to camelCase, as card_add becomes getCardAdd. Several fields have no getter
 * and are never read in this class: faceImage, device, discover, operate, user_card, user_mobile,
 * device_faceLog and property_feedback.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {
    private String camera;
    private String cardWarn;
    private String faceImage;
    private String adApply;
    private String card_add;
    private String consDevice;
    private String consdoor;
    private String controlPerson;
    private String device;
    private String device_cardRecord;
    private String device_doorCard;
    private String device_monitor;
    private String device_openDoor;
    private String device_openDoorLog;
    private String discover;
    private String exception;
    private String longNoOpen;
    private String house;
    private String houseErr;
    private String inspect;
    private String operate;
    private String sensorWarn;
    private String setting;
    private String statis;
    private String system_user;
    private String user;
    private String user_card;
    private String user_mobile;
    private String village;

    private String device_faceLog; //远程开门-- 人脸识别开门记录

    private String property;  //物业费
    private String property_pay; //物业费缴费
    private String property_repair; //报修管理
    private String property_feedback; //业主反馈

    /**
     * The getter sits above its field, which Java allows. visitor has no setter, so nothing in
     * this class assigns it.
     */
    public String getVisitor() {
        return visitor;
    }

    private String visitor;



    public String getAdApply() {
        return adApply;
    }

    public String getCamera() {
        return camera;
    }

    public String getCardWarn() {
        return cardWarn;
    }

    public String getCardAdd() {
        return card_add;
    }

    public String getConsDevice() {
        return consDevice;
    }

    /**
     * Keeps the field's lower-case spelling, unlike consDevice; the two are separate fields.
     */
    public String getConsdoor() {
        return consdoor;
    }

    public String getControlPerson() {
        return controlPerson;
    }

    /**
     * The device_ fields device_cardRecord, device_doorCard, device_monitor, device_openDoor and
     * device_openDoorLog each have a getter, but the plain device field does not.
     */
    public String getDeviceCardRecord() {
        return device_cardRecord;
    }

    public String getDeviceDoorCard() {
        return device_doorCard;
    }

    public String getDeviceMonitor() {
        return device_monitor;
    }

    public String getDeviceOpenDoor() {
        return device_openDoor;
    }

    public String getDeviceOpenDoorLog() {
        return device_openDoorLog;
    }

    public String getException() {
        return exception;
    }

    public String getHouse() {
        return house;
    }

    public String getHouseErr() {
        return houseErr;
    }

    public String getInspect() {
        return inspect;
    }

    public String getLongNoOpen() {
        return longNoOpen;
    }

    public String getProperty() {
        return property;
    }

    public String getPropertyPay() {
        return property_pay;
    }

    public String getPropertyRepair() {
        return property_repair;
    }

    public String getSensorWarn() {
        return sensorWarn;
    }

    public String getSetting() {
        return setting;
    }

    public String getStatis() {
        return statis;
    }

    /**
     * Like every getter here, it returns the field unchanged, so an unset key comes back as null.
     */
    public String getSystemUser() {
        return system_user;
    }

    public String getUser() {
        return user;
    }

    public String getVillage() {
        return village;
    }
}
