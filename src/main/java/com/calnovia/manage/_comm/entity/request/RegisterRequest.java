/*
 * Holds a registration form: name, identity, mobile, password, village id and two image paths, all
 * as strings. The images are kept as path strings rather than File objects. The two image setters
 * use names that differ from their getters.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

public class RegisterRequest implements Serializable {

    private String faceImagePath;
    private String idcardImagePath;
    private String identity;
    private String mobile;
    private String name;
    private String password;
    private String villageId;

    public String getFaceImagePath() { return faceImagePath; }
    public String getIdcardImagePath() { return idcardImagePath; }
    public String getIdentity() { return identity; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getPassword() { return password; }
    public String getVillageId() { return villageId; }
    /**
     * Stores into faceImagePath, which is read through getFaceImagePath.
     */
    public void setFaceImage(String path) { this.faceImagePath = path; }
    /**
     * Stores into idcardImagePath, which is read through getIdcardImagePath, not a front-image
     * getter.
     */
    public void setFrontImage(String path) { this.idcardImagePath = path; }
    public void setIdentity(String identity) { this.identity = identity; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setName(String name) { this.name = name; }
    public void setPassword(String password) { this.password = password; }
    public void setVillageId(String villageId) { this.villageId = villageId; }
}
