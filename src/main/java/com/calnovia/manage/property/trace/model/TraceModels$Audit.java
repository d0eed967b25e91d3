package com.calnovia.manage.property.trace.model;

    /**
     * Audit entry recording which action a user took on a record.
     */
    public class TraceModels$Audit {
        public String id;
        public String villageId;
        public String recordId;
        public String userId;
        public String action;
        public String detail;
        public String addTime;
    }
