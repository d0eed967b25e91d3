package com.calnovia.manage.property.trace.model;

    /**
     * Response envelope. code and desc describe the status, and result holds the payload.
     */
    public class TraceModels$Response<T> {
        public String code;
        public String desc;
        public T result;
    }
