/*
 * Serializable holder of three integer counts: all, faceDoor and normalDoor.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class DoorDeviceCountResult implements Serializable {

    private int all;
    private int faceDoor;
    private int normalDoor;

    }
