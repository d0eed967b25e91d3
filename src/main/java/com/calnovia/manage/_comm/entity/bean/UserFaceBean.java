package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Holds one image URL as a String; it is null unless filled.
 */
public class UserFaceBean implements Serializable {

    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
}
