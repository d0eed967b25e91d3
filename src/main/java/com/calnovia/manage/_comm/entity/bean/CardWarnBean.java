/*
 * Read-only holder of five text fields for a card and its warnings; with no constructor or setter,
 * every field on a new instance is null.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class CardWarnBean implements Serializable {

    private String cardId;
    private String id;
    private String lastWarnDate;
    private String userName;
    /**
     * Kept as text: a caller needing a number must parse it, e.g. Integer.parseInt("3") gives 3,
     * while null or "" throws NumberFormatException.
     */
    private String warnCount;

    public String getCardId() { return cardId; }
    public String getId() { return id; }
    public String getLastWarnDate() { return lastWarnDate; }
    public String getUserName() { return userName; }
    public String getWarnCount() { return warnCount; }
}
