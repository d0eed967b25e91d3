package com.calnovia.manage.property.trace.model;

    /**
     * Server-side media item. The uploader requires id to be non-null after an upload. It also
     * requires status to be TEMP before binding the item to a record; any other status aborts the
     * upload. byteSize is a string here, while the local asset stores a long.
     */
    public class TraceModels$Photo {
        public String id;
        public String villageId;
        public String userId;
        public String clientPhotoNo;
        public String jobCode;
        public String typeName;
        public String placeName;
        public String recordId;
        public String traceObject;
        public String captureTime;
        public String contentType;
        public String sha256;
        public String byteSize;
        public String watermarkSha256;
        public String watermarkByteSize;
        public String watermarkSource;
        public Integer width;
        public Integer height;
        public Integer watermarkWidth;
        public Integer watermarkHeight;
        public String source;
        public String stage;
        public String photoNote;
        public Double longitude;
        public Double latitude;
        public Double accuracy;
        public String coordinateSystem;
        public String gpsStatus;
        public String gpsTime;
        public String deviceTime;
        public String mediaType;
        public Integer durationMillis;
        public String timeSource;
        public String status;
        public String expiresAt;
        public String addTime;
        public String categoryId;
    }
