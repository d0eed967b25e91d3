package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * Read-only holder for a rented house's user: names, phones, an ID card number, rent, start and
 * end times, and a list of images. Every field but images is a String, so rent and the two times
 * reach callers as unparsed text. The class has no setters, so a new instance has all fields null.
 */
public class HouseRentUserBean implements Serializable {

    private String endTime;
    private String idCard;
    private List<ImageItemBean> images;
    private String mobile;
    private String name;
    private String phone;
    private String rent;
    private String startTime;
    private String userId;
    private String userName;

    public String getEndTime() { return endTime; }
    public String getIdCard() { return idCard; }
    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this bean; the result is null when no list was set.
     */
    public List<ImageItemBean> getImages() { return images; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getRent() { return rent; }
    public String getStartTime() { return startTime; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
}
