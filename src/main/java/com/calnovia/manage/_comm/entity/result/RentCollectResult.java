/*
 * Carries a list of rent-collection entries, each with a tenant, a pay month, a rental amount and
 * a status whose only active value is "1". setStatus is the only writer, so callers can change an
 * entry's active state after it is read.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class RentCollectResult implements Serializable {

    private List<RentCollectBean> list;

    public List<RentCollectBean> getList() {
        return list;
    }

    public static class RentCollectBean implements Serializable{
        private String id;
        private String name;
        private String mobile;
        private String status;
        private String payMonth;
        private double rental;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPayMonth() {
            return payMonth;
        }

        public double getRental() {
            return rental;
        }

        /**
         * Compares the status text exactly, so "1" is active while "01" or " 1" is not.
         */
        public boolean isActive() {
            return status.equals("1");
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
