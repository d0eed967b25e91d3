/*
 * Holds inspected and uninspected counts as strings, which callers must parse before adding them
 * up.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class InspectionResult implements Serializable {

    private String inspectedCount;
    private String uninspectedCount;

    public String getInspectedCount() { return inspectedCount; }
    public String getUninspectedCount() { return uninspectedCount; }
}
