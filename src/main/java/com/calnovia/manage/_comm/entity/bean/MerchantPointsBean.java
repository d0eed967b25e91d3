/*
 * Read-only merchant points entry whose getters expose merchant name, address, amount, mobile,
 * house id and add time.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class MerchantPointsBean implements Serializable{

        private String mchName;
        private String address;
        private String amount;
        private String mobile;
        private String houseId;
        private String addTime;
        /**
         * status and villageName have no getters, so this class never reads them.
         */
        private String status;
        private String villageName;

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getMchName() {
        return mchName;
    }

    public String getMobile() {
        return mobile;
    }
}
