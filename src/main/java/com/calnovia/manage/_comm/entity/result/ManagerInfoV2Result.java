/*
 * Manager profile with role, contact, village and a list of AccountBean entries. Several getters
 * are aliases that return the same field under a second name, so callers can use either name and
 * both always agree.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.AccountBean;

import java.io.Serializable;
import java.util.List;

public class ManagerInfoV2Result implements Serializable{

    private List<AccountBean> accountList;
    private String groupType;
    private String id;
    private String isNotice;
    private String roleType;
    private String roleName;
    private String username;
    private String villageId;
    private String villageName;
    private String phone;
    private String address;


public List<AccountBean> getAccountList() {
        return accountList;
        }

public String getGroupType() {
        return groupType;
        }

public String getRoleName() {
        return roleName;
        }
public String getRoleType() {
        return roleType;
        }
public String getUsername() {
        return username;
        }

public String getVillageName() {
        return villageName;
        }

/**
 * Returns the same list object as getAccountList, so a change made through one is seen through the
 * other.
 */
public List<AccountBean> getUserList() {
        return accountList;
        }

public String getPhone() {
        return phone;
        }

public String getTypeName() {
        return roleName;
        }

public String getAddress() {
        return address;
        }

/**
 * Delegates to isNotice so the two never disagree; only "1" gives true, and null gives false.
 */
public boolean isAcceptNews() {
        return isNotice();
        }

public boolean isNotice() {
        return "1".equals(isNotice);
        }


}
