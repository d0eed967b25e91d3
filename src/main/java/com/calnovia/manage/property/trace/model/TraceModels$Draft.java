package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

    /**
     * Local capture awaiting upload. state moves through DRAFT, UPLOADING and SUBMITTING to
     * ARCHIVED, or ends PAUSED or FAILED with error set.
     */
    public class TraceModels$Draft {
        public String id;
        public String requestKey;
        public String userId;
        public String villageId;
        public String recordId;
        public String jobCode;
        public String categoryId;
        public String pointId;
        public String placeName = "";
        public String description = "";
        public String traceObject = "";
        public String recordTime;
        public List<TraceModels$Asset> assets = new ArrayList<>();
        public String state = "DRAFT";
        public String error = "";
        public long updatedAt;
        public String submitJson;
        public TraceModels$CaptureContext context;
    }
