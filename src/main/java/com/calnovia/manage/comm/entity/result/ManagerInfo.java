package com.calnovia.manage.comm.entity.result;

import com.calnovia.manage.comm.entity.Village;
import java.io.Serializable;
import java.util.List;

public class ManagerInfo implements Serializable {

    private String address;
    private String currentVillageId;
    private String name;
    private String phone;
    private List<Village> villageList;
    private String villageName;
    private List<Village> villages;

    public String getAddress() { return address; }
    public String getCurrentVillageId() { return currentVillageId; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public List<Village> getVillageList() { return villageList; }
    public String getVillageName() { return villageName; }
    public List<Village> getVillages() { return villages; }
}
