package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only record for one message entry: an event and house, two check statuses with their names,
 * handling content, images and remark, plus several flags. Most flags are Strings (hideActionFlag,
 * selectFlag, timeoutFlag), so callers compare text, while read and timeout are real booleans. No
 * constructor or setter exists, so a new instance has every String null and both booleans false.
 */
public class HwMsgBean implements Serializable {

    private String checkStatusNameOne;
    private String checkStatusNameTwo;
    private String checkStatusOne;
    private String checkStatusTwo;
    private String eventName;
    private String expiredTime;
    private String handleContent;
    /**
     * A single String rather than a list, so any separation of several images within it is up to
     * the caller.
     */
    private String handleImages;
    private String handleRemark;
    private String handlerName;
    private String hideActionFlag;
    private String houseId;
    private String houseName;
    private String houseType;
    private String houseTypeCode;
    private String id;
    private String selectFlag;
    private String status;
    private String sysFaultId;
    private String time;
    /**
     * Independent of the boolean timeout below; the class does not derive one from the other, so
     * the two can disagree.
     */
    private String timeoutFlag;
    private String type;
    private String warnType;
    /**
     * Primitive boolean: it defaults to false and never holds null, and its getter is isRead
     * rather than getRead.
     */
    private boolean read;
    private boolean timeout;

    public String getCheckStatusNameOne() { return checkStatusNameOne; }
    public String getCheckStatusNameTwo() { return checkStatusNameTwo; }
    public String getCheckStatusOne() { return checkStatusOne; }
    public String getCheckStatusTwo() { return checkStatusTwo; }
    public String getEventName() { return eventName; }
    public String getExpiredTime() { return expiredTime; }
    public String getHandleContent() { return handleContent; }
    public String getHandleImages() { return handleImages; }
    public String getHandleRemark() { return handleRemark; }
    public String getHandlerName() { return handlerName; }
    public String getHideActionFlag() { return hideActionFlag; }
    public String getHouseId() { return houseId; }
    public String getHouseName() { return houseName; }
    public String getHouseType() { return houseType; }
    public String getHouseTypeCode() { return houseTypeCode; }
    public String getId() { return id; }
    public String getSelectFlag() { return selectFlag; }
    public String getStatus() { return status; }
    public String getSysFaultId() { return sysFaultId; }
    public String getTime() { return time; }
    public String getTimeoutFlag() { return timeoutFlag; }
    public String getType() { return type; }
    public String getWarnType() { return warnType; }
    public boolean isRead() { return read; }
    public boolean isTimeout() { return timeout; }
}
