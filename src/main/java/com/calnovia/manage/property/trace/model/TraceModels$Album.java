package com.calnovia.manage.property.trace.model;

    /**
     * Per-category counts for one job. Counts are boxed Longs and may be null.
     */
    public class TraceModels$Album {
        public Long photoCount;
        public String jobCode;
        public String categoryId;
        public String typeName;
        public Long videoCount;
        public Long recordCount;
    }
