/*
 * Holds registered, unregistered and total house counts as ints that default to 0. Nothing here
 * checks that total equals the sum of the other two.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class HouseCountResult implements Serializable {

    private int registered;
    private int total;
    private int unregistered;

    public int getRegistered() { return registered; }
    public int getTotal() { return total; }
    public int getUnregistered() { return unregistered; }
}
