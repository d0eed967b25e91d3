package com.calnovia.manage.property.trace.api;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Query objects of the home screen. */
public final class TraceQueries {
    /** Statistics of the day that holds {@code now}: the whole village when allowed, else the user's own. */
    public static JsonObject statistics(String villageId, boolean village, long now) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));
        return TraceApi.buildQuery("villageId", villageId, "all", String.valueOf(village), "startDate", day, "endDate", day);
    }
}
