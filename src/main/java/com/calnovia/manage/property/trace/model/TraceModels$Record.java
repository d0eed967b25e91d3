package com.calnovia.manage.property.trace.model;

import java.util.List;

    /**
     * Server record for a submitted draft. The uploader treats a null or empty id as an
     * unconfirmed submission and keeps the draft so recovery can be retried.
     */
    public class TraceModels$Record {
        public String id;
        public String villageId;
        public String villageName;
        public String userId;
        public String userName;
        public String jobCode;
        public String typeName;
        public String categoryId;
        public String pointId;
        public String placeName;
        public String description;
        public Integer photoCount;
        public Integer videoCount;
        public Integer attachmentCount;
        public List<TraceModels$Photo> photos;
        public Boolean offline;
        public Boolean gpsMissing;
        public String addTime;
        public String status;
        public String voidReason;
        public String voidTime;
        public String voidUser;
        public String expiresAt;
    }
