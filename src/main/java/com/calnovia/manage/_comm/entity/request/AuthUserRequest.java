package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Mutable request that gathers the fields for an authorisation of a user: who (name, phone, card
 * number, owner), where (village, building, room, device), and the type, reason and time window.
 * Setters store values as given, so callers must fill the fields they need before sending; the
 * class checks none of them and an unset field stays null.
 */
public class AuthUserRequest implements Serializable {

    private String authType;
    private String buildingId;
    private String cardNo;
    private String deviceId;
    private String id;
    /**
     * A String, not a boolean, so callers pass text and compare it as text; the class accepts any
     * value.
     */
    private String isAuth;
    private String name;
    private String ownerId;
    private String phone;
    private String reason;
    private String roomId;
    /**
     * startTime and endTime are unparsed Strings; the class checks neither their format nor that
     * start comes before end.
     */
    private String startTime;
    private String villageId;
    /**
     * endTime has a setter but no getter here, so unlike startTime it cannot be read back through
     * this class.
     */
    private String endTime;

    public String getAuthType() { return authType; }
    public String getBuildingId() { return buildingId; }
    public String getCardNo() { return cardNo; }
    public String getDeviceId() { return deviceId; }
    public String getId() { return id; }
    public String getIsAuth() { return isAuth; }
    public String getName() { return name; }
    public String getOwnerId() { return ownerId; }
    public String getPhone() { return phone; }
    public String getReason() { return reason; }
    public String getRoomId() { return roomId; }
    public String getStartTime() { return startTime; }
    public String getVillageId() { return villageId; }
    public void setAuthType(String authType) { this.authType = authType; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setId(String id) { this.id = id; }
    public void setIsAuth(String isAuth) { this.isAuth = isAuth; }
    public void setName(String name) { this.name = name; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setReason(String reason) { this.reason = reason; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setVillageId(String villageId) { this.villageId = villageId; }
}
