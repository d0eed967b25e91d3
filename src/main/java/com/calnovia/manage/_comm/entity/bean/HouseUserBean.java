/*
 * Holds a house's user record as four private string fields, with no accessors in this class.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * 房屋对应的用户
 */

public class HouseUserBean implements Serializable{

    private String id;
    private String userId;
    private String name;
    private String userType;
}
