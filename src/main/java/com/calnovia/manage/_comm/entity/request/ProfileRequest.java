package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Property-fee form. The screens fill it through the profile-style setters (gender = price,
 * birthday = status, email = pay type, name = fee id, address = pay month, idCard = user id,
 * phone = note); the payment getters read those same values.
 */
public class ProfileRequest implements Serializable {

    private String address;
    private String birthday;
    private String email;
    private String gender;
    private String idCard;
    private String name;
    private String phone;

    public String getAddress() { return address; }
    public String getBirthday() { return birthday; }
    public String getEmail() { return email; }
    public String getGender() { return gender; }
    public String getIdCard() { return idCard; }
    public String getName() { return name; }
    public String getPrice() { return gender; }
    public String getStatus() { return birthday; }
    public String getPayType() { return email; }
    public String getPayMonth() { return address; }
    public String getUserId() { return idCard; }
    public String getContent() { return phone; }
    public void setAddress(String address) { this.address = address; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public void setEmail(String email) { this.email = email; }
    public void setGender(String gender) { this.gender = gender; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public void setName(String name) { this.name = name; }
    public void setPhone(String phone) { this.phone = phone; }
}
