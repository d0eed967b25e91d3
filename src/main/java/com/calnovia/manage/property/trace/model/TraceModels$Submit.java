package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

    /**
     * Submission body. The requestKey is what the uploader uses to look up an earlier record
     * before uploading again.
     */
    public class TraceModels$Submit {
        public String requestKey;
        public String villageId;
        public String jobCode;
        public String categoryId;
        public String pointId;
        public String placeName = "";
        public String description = "";
        public List<String> photoIds = new ArrayList<>();
    }
