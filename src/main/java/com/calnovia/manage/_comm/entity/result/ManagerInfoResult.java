/*
 * Deprecated manager profile carrying contact details, role, current village and a list of
 * VillageListBean entries. Getters return fields as stored, except getQrCodeId, which turns null
 * into an empty string, and isNotice, which reads its code as a boolean.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Any use of this class triggers deprecation warnings at compile time.
 */
@Deprecated
public class ManagerInfoResult implements Serializable{

    private String address;
    private String cityName;
    private String cityCode;
    private String isNotice;
    private String name;
    private String phone;
    private String qrCodeId;
    private String role;
    private String villageId;
    private String villageName;
    private String villageAddress;
    private String villageType;
    private List<VillageListBean> villageList;

public String getAddress() {
        return address;
        }

public String getName() {
        return name;
        }

public String getPhone() {
        return phone;
        }

/**
 * Never null, so callers can append or compare it without a null check; an unset value and "" look
 * the same.
 */
public String getQrCodeId() {
        return qrCodeId == null?"":qrCodeId;
        }

public String getRole() {
        return role;
        }

public String getVillageId() {
        return villageId;
        }

public List<VillageListBean> getVillageList() {
        return villageList;
        }

public String getVillageName() {
        return villageName;
        }

public String getVillageAddress() {
        return villageAddress;
        }

public String getVillageType() {
        return villageType;
        }

/**
 * True only for exactly "1".
 */
public boolean isNotice() {
        return isNotice != null && "1".equals(isNotice);
        }
}
