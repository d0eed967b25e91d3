/*
 * Serializable street record with an id, name and street code that also acts as a LabeledItem;
 * getStreetCode and getCode both return the same street_code field.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.contract.LabeledItem;

import java.io.Serializable;

public class StreetBean implements Serializable, LabeledItem {

    private String id;
    private String name;
    private String street_code;

    public String getName() {
        return name;
    }

    public String getStreetCode() {
        return street_code;
    }

    @Override
    public String getDisplayText() {
        return "";
    }

    public String getCode() {
        return street_code;
    }
}
