package com.calnovia.manage.property.trace.model;

    /**
     * Plain holder for a user, village, job and category selection.
     */
    public class TraceModels$SubmittedSelection {
        public String userId;
        public String villageId;
        public String jobCode;
        public String categoryId;
    }
