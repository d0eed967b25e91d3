package com.calnovia.manage.property.trace.model;

    public class TraceModels$Point {
        public String id;
        public String villageId;
        public String jobCode;
        public String areaName;
        public String buildingName;
        public String deviceNo;
        public String pointName;
        public Boolean enabled;
        public String updateTime;

        /**
         * Returns pointName, so a point is displayed by its name.
         */
        @Override
        public String toString() {
            return pointName;
        }
    }
