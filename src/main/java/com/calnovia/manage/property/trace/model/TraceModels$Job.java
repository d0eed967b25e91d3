package com.calnovia.manage.property.trace.model;

    public class TraceModels$Job {
        public String code;
        public String name;
        public String objectLabel;

        /**
         * Returns name, so a job is displayed by its name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
