/*
 * Flat holder of sixteen String fields, each with a getter and no setter, so each stays null
 * unless filled by reflection. Unlike the other result classes here, it does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.calnovia.manage._comm.entity.result;

/**
 * Data of answers that carry no dedicated result: an id, a user and its type, statuses and prompts.
 */
public class CommResult {

    private String id;
    private String userId;
    private String userType;
    private String clientId;
    private String recordId;
    /**
     * The three status fields are strings, so callers compare text rather than numbers or enums.
     */
    private String auditStatus;
    private String authStatus;
    private String checkStatus;
    /**
     * cardOpen and faceOpen are strings as well, not booleans; a missing value reads as null.
     */
    private String cardOpen;
    private String faceOpen;
    private String message;
    private String prompt;
    private String promptMsg;
    private String signal;
    private String url;
    private String value;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getUserType() { return userType; }
    public String getClientId() { return clientId; }
    public String getRecordId() { return recordId; }
    public String getAuditStatus() { return auditStatus; }
    public String getAuthStatus() { return authStatus; }
    public String getCheckStatus() { return checkStatus; }
    public String getCardOpen() { return cardOpen; }
    public String getFaceOpen() { return faceOpen; }
    public String getMessage() { return message; }
    public String getPrompt() { return prompt; }
    public String getPromptMsg() { return promptMsg; }
    public String getSignal() { return signal; }
    public String getUrl() { return url; }
    public String getValue() { return value; }
}
