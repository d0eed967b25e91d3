/*
 * Pairs a numeric code with a display label, plus a size count that this class never assigns and
 * that therefore reads 0.
 */
package com.calnovia.manage._comm.entity;

public class StatItem {

    private int size;
    private int code;
    private String label;

    public StatItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public int getSize() {

        return size;
    }

    public String getLabel() {
        return label;
    }

}
