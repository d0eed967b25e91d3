/*
 * Bundles a person's building, mobile and name as package-private fields.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class UserTruthResult implements Serializable {

    String building;
    String mobile;
    String name;

}
