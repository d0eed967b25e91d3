package com.calnovia.manage.property.trace.model;

    /**
     * success is a boxed Boolean and may be null, so test it explicitly.
     */
    public class TraceModels$OperationResult {
        public String message;
        public Boolean success;
    }
