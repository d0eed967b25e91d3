/*
 * Serializable village record with its province, city, district and street that also serves as a
 * LabeledItem; several getters are aliases: getVillageId and getId return id, getVillageName and
 * getName return name, and getStreetName and getStreet return street.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.contract.LabeledItem;

import java.io.Serializable;

public class VillagePermissionBean implements Serializable, LabeledItem {

    private String id;
    private String city;
    private String district;
    private String province;
    private String name;
    private String street;

    @Override
    public String getDisplayText() {
        return name == null ? "" : name;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetName() {
        return street;
    }

    public String getVillageId() {
        return id;
    }

    public String getVillageName() {
        return name;
    }
}
