package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Large mutable request that collects values for a device and related records: location (address,
 * area, city, district, region, coordinates), contact (mobile, email, account name), identifiers
 * (device code and serial number, MAC address, id, unit and village ids), pricing and ordering
 * values, and data for an old door. Most fields are Strings passed through unchanged; avatarFile
 * holds a java.io.File. Getters and setters do not pair up one to one, so which fields a caller
 * can write or read back differs from field to field. Every field starts null and stays so unless
 * its setter, setResult or other means such as deserialization fills it.
 */
public class DeviceRequest implements Serializable {

    private String accountName;
    private String addType;
    private String address;
    private String amount;
    private String areaCode;
    /**
     * Holds a File reference, not file contents; the file is neither read nor checked when it is
     * set.
     */
    private java.io.File avatarFile;
    private String buildingId;
    private String cityName;
    private String delayTime;
    private String deviceCode;
    private String deviceSn;
    private String districtName;
    private String email;
    private String flag;
    private String hint;
    private String icon;
    private String id;
    private String image;
    /**
     * latitude has a getter but no setter, while longitude is written through setLongitude, so the
     * two coordinates are filled by different routes.
     */
    private String latitude;
    private String longitude;
    private String macAddress;
    private String mobile;
    private String name;
    private String notes;
    private String oldDoorId;
    private String oldDoorType;
    private String oldImageUrl;
    private String orderNo;
    private String price;
    private String quota;
    private String rank;
    private String region;
    private String remark;
    private String sort;
    private String style;
    private String title;
    private String type;
    private String unit;
    private String unitId;
    private String version;
    private String villageId;
    /**
     * fax, nickname, serial, width, year and zone have setters but no getters in this class, so
     * once set they can only leave through means such as Java serialization.
     */
    private String fax;
    private String nickname;
    private String serial;
    private String width;
    private String year;
    private String zone;

    public String getAccountName() { return accountName; }
    public String getAddType() { return addType; }
    public String getAddress() { return address; }
    public String getAmount() { return amount; }
    public String getAreaCode() { return areaCode; }
    public java.io.File getAvatarFile() { return avatarFile; }
    /**
     * buildingId, delayTime, deviceCode, id, image, latitude, oldImageUrl, style, type, unitId and
     * villageId are read here but have no setter, so on an instance built with new they return
     * null.
     */
    public String getBuildingId() { return buildingId; }
    public String getCityName() { return cityName; }
    public String getDelayTime() { return delayTime; }
    public String getDeviceCode() { return deviceCode; }
    public String getDeviceSn() { return deviceSn; }
    public String getDistrictName() { return districtName; }
    public String getEmail() { return email; }
    public String getFlag() { return flag; }
    public String getHint() { return hint; }
    public String getIcon() { return icon; }
    /**
     * icon is the one field whose setter sits among the getters; it pairs with getIcon above like
     * any getter and setter.
     */
    public void setIcon(String icon) { this.icon = icon; }
    public String getId() { return id; }
    public String getImage() { return image; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getMacAddress() { return macAddress; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getNotes() { return notes; }
    /**
     * oldDoorId, oldDoorType and addType have no individual setters; setResult below is the one
     * method that writes them.
     */
    public String getOldDoorId() { return oldDoorId; }
    public String getOldDoorType() { return oldDoorType; }
    public String getOldImageUrl() { return oldImageUrl; }
    public String getOrderNo() { return orderNo; }
    public String getPrice() { return price; }
    public String getQuota() { return quota; }
    public String getRank() { return rank; }
    public String getRegion() { return region; }
    public String getRemark() { return remark; }
    public String getSort() { return sort; }
    public String getStyle() { return style; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getUnit() { return unit; }
    public String getUnitId() { return unitId; }
    public String getVersion() { return version; }
    public String getVillageId() { return villageId; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public void setAddress(String address) { this.address = address; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setAvatarFile(java.io.File avatarFile) { this.avatarFile = avatarFile; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }
    public void setEmail(String email) { this.email = email; }
    public void setFax(String fax) { this.fax = fax; }
    public void setFlag(String flag) { this.flag = flag; }
    public void setHint(String hint) { this.hint = hint; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setNotes(String notes) { this.notes = notes; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setPrice(String price) { this.price = price; }
    public void setQuota(String quota) { this.quota = quota; }
    public void setRank(String rank) { this.rank = rank; }
    public void setRegion(String region) { this.region = region; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setSerial(String serial) { this.serial = serial; }
    public void setSort(String sort) { this.sort = sort; }
    public void setTitle(String title) { this.title = title; }
    public void setUnit(String unit) { this.unit = unit; }
    public void setVersion(String version) { this.version = version; }
    public void setWidth(String width) { this.width = width; }
    public void setYear(String year) { this.year = year; }
    public void setZone(String zone) { this.zone = zone; }
    /**
     * Writes addType, oldDoorId and oldDoorType in one call, replacing all three together; passing
     * null for one clears it. For example, setResult("1", "d9", "2") makes getAddType return "1",
     * getOldDoorId "d9" and getOldDoorType "2".
     */
    public void setResult(String addType, String oldDoorId, String oldDoorType) {
        this.addType = addType;
        this.oldDoorId = oldDoorId;
        this.oldDoorType = oldDoorType;
    }
}
