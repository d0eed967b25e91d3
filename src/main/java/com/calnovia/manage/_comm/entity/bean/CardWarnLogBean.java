/*
 * Read-only holder of six text fields for one logged card entry, keyed by id and cardId. Nothing
 * in the class sets them, so a new instance has each field null.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class CardWarnLogBean implements Serializable {

    private String cardId;
    private String id;
    private String openCount;
    private String userName;
    private String warnDate;
    private String ymd;

    public String getCardId() { return cardId; }
    public String getId() { return id; }
    public String getOpenCount() { return openCount; }
    public String getUserName() { return userName; }
    public String getWarnDate() { return warnDate; }
    public String getYmd() { return ymd; }
}
