/*
 * Read-only holder of seven text fields that tie a card to a user, with the operator and the time
 * of the operation. Every value is a String, including operateTime and userType, so the class does
 * no date or code checking. A new instance has all fields null.
 */
package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

public class CardWarnWhiteBlackBean implements Serializable {

    private String cardId;
    private String id;
    private String operateTime;
    private String operator;
    private String userId;
    private String userName;
    private String userType;

    public String getCardId() { return cardId; }
    public String getId() { return id; }
    public String getOperateTime() { return operateTime; }
    public String getOperator() { return operator; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserType() { return userType; }
}
