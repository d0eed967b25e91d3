package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of an id, an address and a last inspection time, all as unparsed Strings that
 * start null.
 */
public class VacantHouseBean implements Serializable {

    private String lastInspectTime;
    private String vacantAddr;
    private String vacantId;

    public String getLastInspectTime() { return lastInspectTime; }
    public String getVacantAddr() { return vacantAddr; }
    public String getVacantId() { return vacantId; }
}
