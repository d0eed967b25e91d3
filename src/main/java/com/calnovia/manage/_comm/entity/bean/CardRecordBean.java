/*
 * Serializable record of six string fields with no methods; its fields can be reached only through
 * reflection or serialization.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class CardRecordBean implements Serializable {

    private String id;
    private String username;
    private String content;
    private String addTime;
    private String oper;
    private String villageName;

}
