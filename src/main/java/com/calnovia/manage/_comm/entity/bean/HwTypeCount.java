package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of six counts, each a String. totalCount is stored, not computed from the other
 * five, so the class does not ensure that finished, pending, processing and unchecked add up to
 * it.
 */
public class HwTypeCount implements Serializable {

    private String finishedCount;
    private String pendingCount;
    private String processingCount;
    private String totalCount;
    private String uncheckedCount;
    private String whiteListCount;

    public String getFinishedCount() { return finishedCount; }
    public String getPendingCount() { return pendingCount; }
    public String getProcessingCount() { return processingCount; }
    public String getTotalCount() { return totalCount; }
    public String getUncheckedCount() { return uncheckedCount; }
    public String getWhiteListCount() { return whiteListCount; }
}
