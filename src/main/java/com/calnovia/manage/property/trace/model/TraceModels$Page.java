package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

    /**
     * One page of results. records starts as an empty list.
     */
    public class TraceModels$Page<T> {
        public List<T> records = new ArrayList<>();
        public long total;
        public int page;
        public int pageSize;
    }
