/*
 * Declares no fields, so a serialized instance carries no data.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class PoliceFollowerDetailResult implements Serializable {
}
