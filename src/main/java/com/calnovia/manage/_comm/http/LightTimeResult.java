package com.calnovia.manage._comm.http;

/**
 * The light box's on and off times ("HH:mm..." text; screens take substrings of it).
 */
public class LightTimeResult {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
