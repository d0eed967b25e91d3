package com.calnovia.manage.property.trace.model;

    public class TraceModels$Category {
        public String id;
        public String villageId;
        public String jobCode;
        public String typeName;
        public Integer sortOrder;
        public Boolean enabled;
        public String updateTime;

        /**
         * Returns typeName, which is null when unset, so the category shows by its type name.
         */
        @Override
        public String toString() {
            return typeName;
        }
    }
