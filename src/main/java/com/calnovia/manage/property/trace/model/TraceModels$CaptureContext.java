package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

    /**
     * Per-village capture setup. loadContext rejects empty jobs or categories and turns null
     * points into an empty list.
     */
    public class TraceModels$CaptureContext {
        public String userId;
        public String userName;
        public String villageId;
        public String villageName;
        public String serverTime;
        public String photoNumberRule;
        public List<TraceModels$Job> jobs = new ArrayList<>();
        public List<TraceModels$Category> categories = new ArrayList<>();
        public List<TraceModels$Point> points = new ArrayList<>();
    }
