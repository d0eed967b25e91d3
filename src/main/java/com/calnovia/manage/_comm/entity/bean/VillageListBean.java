package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Describes one village with eight text fields. Its single constructor fills only villageId,
 * villageName and villageType, and the class has no setters.
 */
public class VillageListBean implements Serializable {

    private String address;
    private String description;
    private String displayName;
    private String info;
    private String name;
    private String villageId;
    private String villageName;
    private String villageType;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new VillageListBean()
     * does not compile. address, description, displayName, info and name are not set here and stay
     * null, so their getters return null unless the fields are filled by other means such as
     * deserialization.
     */
    public VillageListBean(String villageId, String villageName, String villageType) {
        this.villageId = villageId;
        this.villageName = villageName;
        this.villageType = villageType;
    }

    public String getAddress() { return address; }
    public String getDescription() { return description; }
    public String getDisplayName() { return displayName; }
    public String getInfo() { return info; }
    public String getName() { return name; }
    public String getVillageId() { return villageId; }
    public String getVillageName() { return villageName; }
    public String getVillageType() { return villageType; }
}
