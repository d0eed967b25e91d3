/*
 * Combines a list of fee rows with two separate counts. Nothing derives the counts from the list,
 * so they can differ from its size.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class PropertyFeeResult implements Serializable {

    private List<PropertyFeeListBean> list;
    private int parkingFeeCount;
    private int propertyFeeCount;

    public List<PropertyFeeListBean> getList() { return list; }
    public int getParkingFeeCount() { return parkingFeeCount; }
    public int getPropertyFeeCount() { return propertyFeeCount; }

    /**
     * Each row keeps a status string beside the closed and paid flags. The class does not keep
     * these consistent, and both flags start false.
     */
    public static class PropertyFeeListBean implements Serializable {
        private String address;
        private String id;
        private String name;
        private String phone;
        /**
         * price is held as a String, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String status;
        private boolean closed;
        private boolean paid;

        public String getAddress() { return address; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getPrice() { return price; }
        public String getStatus() { return status; }
        public boolean isClosed() { return closed; }
        public boolean isPaid() { return paid; }
    }
}
