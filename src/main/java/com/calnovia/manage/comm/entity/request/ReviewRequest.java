package com.calnovia.manage.comm.entity.request;

import java.io.Serializable;

public class ReviewRequest implements Serializable {

    private String endTime;
    private String houseId;
    private String startTime;
    private String status;
    private String uvType;
    private String auditResult;
    private String userId;

    public String getEndTime() { return endTime; }
    public String getHouseId() { return houseId; }
    public String getStartTime() { return startTime; }
    public String getStatus() { return status; }
    public String getUvType() { return uvType; }
    public void setAuditResult(String auditResult) { this.auditResult = auditResult; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setStatus(String status) { this.status = status; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setUvType(String uvType) { this.uvType = uvType; }
}
