/*
 * Holds one key and value pair of strings, written through setters; the class has no getters.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

public class FieldPairRequest implements Serializable {

    private String key;
    private String value;

    public void setKey(String key) { this.key = key; }
    public void setValue(String value) { this.value = value; }
}
