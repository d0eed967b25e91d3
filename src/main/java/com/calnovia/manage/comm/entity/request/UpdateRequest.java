package com.calnovia.manage.comm.entity.request;

import java.io.Serializable;

public class UpdateRequest implements Serializable {

    private String phone;
    private String villageId;

    public UpdateRequest() {}
    public UpdateRequest(String villageId) { this.villageId = villageId; }

    public void setPhone(String phone) { this.phone = phone; }
    public void setVillageId(String villageId) { this.villageId = villageId; }
}
