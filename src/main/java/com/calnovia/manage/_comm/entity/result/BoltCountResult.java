/*
 * Holds face, vehicle and total counts as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class BoltCountResult implements Serializable {

    private String faceCount;
    private String total;
    private String vehicleCount;

    public String getFaceCount() { return faceCount; }
    public String getTotal() { return total; }
    public String getVehicleCount() { return vehicleCount; }
}
