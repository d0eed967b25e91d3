/*
 * Holds one message's fields, such as title, content, read flag, click data and push data, as
 * private strings; this class declares no accessors.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{

    private String villageType;
    private String content;
    private String addTime;
    private String title;
    private String id;
    private String type;
    private String isRead;
    private String clickContent;
    private String clickType;
    private String doorType;
    private String villageId;
    private String pushContent;
    private String pushType;

}
