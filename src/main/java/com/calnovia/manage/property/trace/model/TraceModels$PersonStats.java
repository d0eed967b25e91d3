package com.calnovia.manage.property.trace.model;

    /**
     * Counts for one person, with the submit date kept as a string.
     */
    public class TraceModels$PersonStats {
        public String userId;
        public String userName;
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
        public String submitDate;
    }
