/*
 * Holds maxDate and minDate as raw strings. Nothing here parses them or checks that they are in
 * order.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class TypeTimeResult implements Serializable {

    private String maxDate;
    private String minDate;

    public String getMaxDate() { return maxDate; }
    public String getMinDate() { return minDate; }
}
