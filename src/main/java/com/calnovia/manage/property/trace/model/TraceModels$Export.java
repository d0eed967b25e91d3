package com.calnovia.manage.property.trace.model;

    /**
     * Export job for a village. Status and times are kept as strings.
     */
    public class TraceModels$Export {
        public String id;
        public String villageId;
        public String userId;
        public String format;
        public String status;
        public String expiresAt;
        public String errorMessage;
        public String addTime;
    }
