/*
 * Holds int counts and string labels for exception logins, frequent opening and zfyc. It also
 * holds kmpf, ycdl and zfyc as ints. The int fields read 0 when unset.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class HouseExceptionTagResult implements Serializable {

    private int exceptionLoginCount;
    private String exceptionLoginLabel;
    private int kmpf;
    private int openFrequentlyCount;
    private String openFrequentlyLabel;
    private int ycdl;
    private int zfyc;
    /**
     * A count separate from the zfyc field above; each has its own getter.
     */
    private int zfycCount;
    private String zfycLabel;

    public int getExceptionLoginCount() { return exceptionLoginCount; }
    public String getExceptionLoginLabel() { return exceptionLoginLabel; }
    public int getKmpf() { return kmpf; }
    public int getOpenFrequentlyCount() { return openFrequentlyCount; }
    public String getOpenFrequentlyLabel() { return openFrequentlyLabel; }
    public int getYcdl() { return ycdl; }
    public int getZfyc() { return zfyc; }
    public int getZfycCount() { return zfycCount; }
    public String getZfycLabel() { return zfycLabel; }
}
