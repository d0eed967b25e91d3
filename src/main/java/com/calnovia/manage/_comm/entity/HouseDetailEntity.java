/*
 * Serializable holder for one house's location text plus a QR code id, unit name and two phone
 * numbers. Values are filled field by field through setters and read back through getters. Nothing
 * is validated or defaulted, so any field never set reads as null.
 */
package com.calnovia.manage._comm.entity;

import java.io.Serializable;

/**
 * House info. address, villageName (also as getVillage), buildingName and houseNum can be read;
 * qrCodeId, unitName and the two phone numbers are only set.
 */
public class HouseDetailEntity implements Serializable {
    private String address;        //房屋地址
    private String houseNum;        //户号
    private String buildingName;    //楼号
    private String villageName;     //小区
    private String qrCodeId;        //qrCodeId
    private String unitName;
    private String complaintPhone;
    private String servicePhone;

    public String getAddress() {
        return address;
    }

    public String getVillageName() {
        return villageName;
    }


    /**
     * Alias of getVillageName: both read villageName, so one setVillageName call changes what both
     * return.
     */
    public String getVillage() {
        return villageName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setComplaintPhone(String complaintPhone) {
        this.complaintPhone = complaintPhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    /**
     * Sets the one field behind both getVillageName and getVillage.
     */
    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }
}
