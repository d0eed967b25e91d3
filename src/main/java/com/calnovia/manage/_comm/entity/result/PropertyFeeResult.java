package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class PropertyFeeResult implements Serializable {

    private List<PropertyFeeListBean> list;
    private String parkingFeeCount;
    private String propertyFeeCount;

    public List<PropertyFeeListBean> getList() { return list; }
    public String getParkingFeeCount() { return parkingFeeCount; }
    public String getPropertyFeeCount() { return propertyFeeCount; }

    public static class PropertyFeeListBean implements Serializable {
        private String address;
        private String id;
        private String name;
        private String phone;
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
