/*
 * Login response holding session tokens, the user's identifiers and village, and a list of
 * AccountBean entries. Fields are package-private, so same-package code can read them directly.
 * The getters return them unchanged, and isWeekPwd alone turns its code into a boolean.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.AccountBean;

import java.io.Serializable;
import java.util.List;

public class LoginResult implements Serializable{

    String clientId;
    String groupType;
    String id;
    String isWeekPwd;
    List<AccountBean> list;
    String mType;
    String pushId;

    public String getGroupType() {
        return groupType;
    }
    public String getId() {
        return id;
    }

    public List<AccountBean> getList() {
        return list;
    }

    String realName;
    String tempTokenId;

    public String getRealName() {
        return realName;
    }

    public String getTempTokenId() {
        return tempTokenId;
    }

    String tokenId;
    String userType;
    String villageId;
    String villageName;
    String villageType;


public String getTokenId() {
        return tokenId;
        }

public String getUserType() {
        return userType;
        }

public String getVillageId() {
        return villageId;
        }

public String getVillageName() {
        return villageName;
        }

public String getVillageType() {
        return villageType;
        }

/**
 * The null test comes first, so a missing value gives false; only exactly "1" gives true.
 */
public boolean isWeekPwd(){
        return isWeekPwd != null && isWeekPwd.equals("1");
        }
        }
