package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Request with an id, a status and a worker id, each with a getter and setter.
 */
public class AuthRepairRequest implements Serializable {

    private String id;
    private String status;
    private String workerId;

    public String getId() { return id; }
    /**
     * Returns workerId, so getPersonId and getWorkerId always give the same value, and setWorkerId
     * changes both.
     */
    public String getPersonId() { return workerId; }
    public String getStatus() { return status; }
    public String getWorkerId() { return workerId; }
    public void setId(String id) { this.id = id; }
    public void setStatus(String status) { this.status = status; }
    public void setWorkerId(String workerId) { this.workerId = workerId; }
}
