/*
 * Wraps one PropertyFeeEntity made of text fields. getEntity returns null until the field is
 * assigned.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class PropertyFeeDetailResult implements Serializable {

    private PropertyFeeEntity entity;

    public PropertyFeeEntity getEntity() { return entity; }

    /**
     * Nested, static and Serializable, so the outer result can be serialized together with it.
     * Every value here is a String, including payFee and time.
     */
    public static class PropertyFeeEntity implements Serializable {
        private String address;
        private String carNum;
        private String contact;
        private String email;
        private String name;
        private String orderNum;
        /**
         * payFee is text, so sums or comparisons must parse it first, and that code must handle a
         * null or non-numeric value.
         */
        private String payFee;
        private String payWay;
        private String status;
        private String time;

        public String getAddress() { return address; }
        public String getCarNum() { return carNum; }
        public String getContact() { return contact; }
        public String getEmail() { return email; }
        public String getName() { return name; }
        public String getOrderNum() { return orderNum; }
        public String getPayFee() { return payFee; }
        public String getPayWay() { return payWay; }
        public String getStatus() { return status; }
        public String getTime() { return time; }
    }
}
