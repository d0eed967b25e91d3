/*
 * Wraps one house record under house.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class HouseRentResult implements Serializable {

    private HouseBean house;

    public HouseBean getHouse() { return house; }

    /**
     * Holds name, rent, deposit and building as strings, so rent and deposit are shown as text and
     * not computed with.
     */
    public static class HouseBean implements Serializable {
        private String name;
        private String rent;
        private String deposit;
        private String building;

        public String getName() { return name; }
        public String getRent() { return rent; }
        public String getDeposit() { return deposit; }
        public String getBuilding() { return building; }
    }
}
