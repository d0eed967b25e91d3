/*
 * System notice record whose read state is a string flag, written by setIsRead and tested by
 * isRead().
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * 系统通知实体
 */
public class SepSystemUserMessage implements Serializable {

    private String id;
    private String content;
    private int type;
    private String userId;
    private String villageId;
    private String isPush;
    private String addTime;
    private String readTime;
    private String isRead;

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isRead(){
        // Only the string "1" counts as read; null, "0" or any other value gives false, and null
        // throws no exception.
        return "1".equals(isRead);
    }

    public String getAddTime() {
        return addTime;
    }
}
