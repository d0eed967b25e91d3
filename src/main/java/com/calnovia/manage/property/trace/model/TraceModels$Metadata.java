package com.calnovia.manage.property.trace.model;

    /**
     * Capture metadata for one asset. uploadKey lets the uploader find a file the server already
     * received instead of sending it again.
     */
    public class TraceModels$Metadata {
        public String uploadKey;
        public String clientPhotoNo;
        public String villageId;
        public String placeName = "";
        public String jobCode;
        public String categoryId;
        public String typeName;
        public String traceObject = "";
        public String photoNote = "";
        public String source = "REALTIME";
        public String stage = "SCENE";
        public boolean offline;
        public Double longitude;
        public Double latitude;
        public Double accuracy;
        public String coordinateSystem;
        /**
         * Stays FAILED unless GPS data is filled in.
         */
        public String gpsStatus = "FAILED";
        public String gpsTime;
        public String deviceTime;
    }
