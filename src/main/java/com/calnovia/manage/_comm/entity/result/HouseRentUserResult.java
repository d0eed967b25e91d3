/*
 * Holds one user and a list of users, both of the HouseRentUserBean type.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;
import java.io.Serializable;
import java.util.List;

public class HouseRentUserResult implements Serializable {

    private HouseRentUserBean user;
    private List<HouseRentUserBean> userList;

    public HouseRentUserBean getUser() { return user; }
    public List<HouseRentUserBean> getUserList() { return userList; }
}
