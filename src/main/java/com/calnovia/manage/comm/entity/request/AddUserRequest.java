/*
 * Serializable holder for the fields sent when adding a user: ID card number, name, password,
 * phone and an upload id. Callers fill it through the setters; it checks nothing, so null or empty
 * values pass on unchanged.
 */
package com.calnovia.manage.comm.entity.request;

import java.io.Serializable;

public class AddUserRequest implements Serializable {

    private String idCard;
    private String name;
    private String password;
    private String phone;
    private String uploadId;

    public String getIdCard() { return idCard; }
    public String getName() { return name; }
    public String getPassword() { return password; }
    public String getPhone() { return phone; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public void setName(String name) { this.name = name; }
    public void setPassword(String password) { this.password = password; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setUploadId(String uploadId) { this.uploadId = uploadId; }
}
