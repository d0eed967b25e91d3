/*
 * Holds UserManageBean rows with checkCount and recheckCount. The counts are stored ints that
 * default to 0 and are not recomputed from the list.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.UserManageBean;
import java.io.Serializable;
import java.util.List;

public class UserManageResult implements Serializable {

    private List<UserManageBean> list;
    private int checkCount;
    private int recheckCount;

    public List<UserManageBean> getList() { return list; }
    public int getCheckCount() { return checkCount; }
    public int getRecheckCount() { return recheckCount; }
}
