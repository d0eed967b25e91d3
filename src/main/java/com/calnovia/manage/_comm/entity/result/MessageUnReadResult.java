/*
 * Serializable pair of unread counts, alarm and notify, kept as primitive ints that read 0 when
 * unset.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class MessageUnReadResult implements Serializable{

    private int alarm;
    private int notify;

public int getAlarm() {
        return alarm;
        }

public int getNotify() {
        return notify;
        }
        }
