package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of six count values, each kept as a String. A caller that adds them must parse
 * each one, e.g. "4" and "2" parse to 6 in total, and a null field makes Integer.parseInt throw
 * NumberFormatException.
 */
public class HwCountBean implements Serializable {

    private String checked;
    private String pending;
    private String propertyPending;
    private String propertyTimeout;
    private String timeout;
    private String unchecked;

    public String getChecked() { return checked; }
    public String getPending() { return pending; }
    public String getPropertyPending() { return propertyPending; }
    public String getPropertyTimeout() { return propertyTimeout; }
    public String getTimeout() { return timeout; }
    public String getUnchecked() { return unchecked; }
}
