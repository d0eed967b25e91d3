package com.calnovia.manage.property.trace.model;

    /**
     * One local media file of a draft. remote stays null until the server has received the file.
     */
    public class TraceModels$Asset {
        public String mediaType;
        public String filePath;
        public String coverPath;
        public long durationMillis;
        public TraceModels$Metadata metadata;
        public TraceModels$Photo remote;
        public String status = "待上传";
        public long byteSize;
    }
