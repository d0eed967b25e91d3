package com.calnovia.manage.property.trace.model;

    /**
     * Count breakdown per job and category. Boxed counts may be null.
     */
    public class TraceModels$Distribution {
        public String jobCode;
        public String categoryId;
        public String typeName;
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
    }
