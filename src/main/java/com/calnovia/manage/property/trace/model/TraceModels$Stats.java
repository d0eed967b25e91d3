package com.calnovia.manage.property.trace.model;

    /**
     * Aggregate counts. Boxed values may be null.
     */
    public class TraceModels$Stats {
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
        public Long personCount;
        public Long offlineCount;
        public Long gpsMissingCount;
    }
