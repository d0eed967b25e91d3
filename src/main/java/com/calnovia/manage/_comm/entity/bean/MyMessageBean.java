package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only record for one message: title, content, time, status, door and name fields, a village
 * id, several record ids and a read flag. Every field is a String except read, and nothing in the
 * class sets any of them.
 */
public class MyMessageBean implements Serializable {

    private String content;
    private String doorName;
    /**
     * faceRecordId, openDoorRecordId and openRecordId are three separate ids; the class neither
     * keeps them in step nor picks one, so a caller chooses which to use.
     */
    private String faceRecordId;
    private String id;
    private String name;
    private String openDoorRecordId;
    private String openRecordId;
    private String openStatus;
    private String status;
    private String sysFaultId;
    private String time;
    private String title;
    private String villageId;
    /**
     * Primitive, so it defaults to false and cannot be null; read through isRead.
     */
    private boolean read;

    public String getContent() { return content; }
    public String getDoorName() { return doorName; }
    public String getFaceRecordId() { return faceRecordId; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getOpenDoorRecordId() { return openDoorRecordId; }
    public String getOpenRecordId() { return openRecordId; }
    public String getOpenStatus() { return openStatus; }
    public String getStatus() { return status; }
    public String getSysFaultId() { return sysFaultId; }
    public String getTime() { return time; }
    public String getTitle() { return title; }
    public String getVillageId() { return villageId; }
    public boolean isRead() { return read; }
}
