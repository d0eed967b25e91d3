/*
 * Image upload result extended with recognition fields; getIdNumber reads gmsfhm and getName reads
 * xingming.
 */
package com.calnovia.manage._comm.entity.result;

public class UploadOcrImageResult extends UploadImageResult {

    private String qfjg;
    private String xingming;
    private String qfrq;
    private String gmsfhm;
    private String sxrq;
    private String zhuzhi;
    private String mingzu;

    public String getIdNumber() {
        return gmsfhm;
    }

    public String getName() {
        return xingming;
    }
}
