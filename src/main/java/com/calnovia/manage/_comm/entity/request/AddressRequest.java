package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Mutable address request: province, city, district and street, each with a getter and setter.
 * Each field starts null, and the setters store values as given, with no trimming or checking, so
 * null or empty text passes through unchanged.
 */
public class AddressRequest implements Serializable {

    private String city;
    private String district;
    private String province;
    private String street;

    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getProvince() { return province; }
    public String getStreet() { return street; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
    public void setProvince(String province) { this.province = province; }
    public void setStreet(String street) { this.street = street; }
}
