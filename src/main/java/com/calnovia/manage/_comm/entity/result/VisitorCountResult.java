/*
 * Holds three visitor counts as strings. Nothing checks that allCount equals expiredCount plus
 * unexpiredCount, and the numbers need parsing.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class VisitorCountResult implements Serializable {

    private String allCount;
    private String expiredCount;
    private String unexpiredCount;

    public String getAllCount() { return allCount; }
    public String getExpiredCount() { return expiredCount; }
    public String getUnexpiredCount() { return unexpiredCount; }
}
