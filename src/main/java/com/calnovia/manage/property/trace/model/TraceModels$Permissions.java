package com.calnovia.manage.property.trace.model;

import java.util.List;

    public class TraceModels$Permissions {
        public List<String> permissionCodes;

        /**
         * Returns false when permissionCodes is null. Otherwise it requires this exact code.
         */
        public boolean canViewAll() {
            return permissionCodes != null
                    && permissionCodes.contains("app:propertyTrace:viewAll");
        }
    }
