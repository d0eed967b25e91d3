package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/** Manager profile update (phone, village, notice switch, address QR code); unset values go as "". */
public class StatusRequest implements Serializable {

    private String phone;
    private String villageId;
    private String isNotice;
    private String qrCodeId;

    public StatusRequest() {}

    public StatusRequest(String villageId) { this.villageId = villageId; }

    public String getPhone() { return phone; }
    public String getVillageId() { return villageId; }
    public String getIsNotice() { return isNotice; }
    public String getQrCodeId() { return qrCodeId; }
    public void setCode(String phone) { this.phone = phone; }
    public void setLabel(String villageId) { this.villageId = villageId; }
    /** The server's isNotice is "1" for on and "0" for off. */
    public void setEnabled(boolean enabled) { this.isNotice = enabled ? "1" : "0"; }
    public void setQrCodeId(String qrCodeId) { this.qrCodeId = qrCodeId; }
}
