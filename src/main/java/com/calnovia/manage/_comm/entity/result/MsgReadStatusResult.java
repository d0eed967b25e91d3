/*
 * Holds three unread counts as plain ints. No setter or constructor assigns them, so a new
 * instance reads 0 for each until something fills it.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class MsgReadStatusResult implements Serializable {

    private int attentionUnreadCount;
    private int checkUnreadCount;
    private int warnUnreadCount;

    public int getAttentionUnreadCount() { return attentionUnreadCount; }
    public int getCheckUnreadCount() { return checkUnreadCount; }
    public int getWarnUnreadCount() { return warnUnreadCount; }
}
