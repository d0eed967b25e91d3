/*
 * Wraps a list of door device records for display and editing. Each DoorDeviceBean keeps every
 * attribute as a raw String, and isOnline turns the online code into a boolean. A block of alias
 * getters returns existing fields under other names, so the record can fill a form shaped for a
 * different entity. setDoorType is the only mutator, and its change shows through both getDoorType
 * and getWidth.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class DoorDeviceListResult implements Serializable {

    /**
     * Returned as stored by getList; null when never assigned.
     */
    private List<DoorDeviceBean> list;

    public List<DoorDeviceBean> getList() {
        return list;
    }

/**
 * Static nested, so instances need no enclosing DoorDeviceListResult; every field is a String,
 * including flags and coordinates.
 */
public static class DoorDeviceBean implements Serializable {

private String image;
        private String code;
private String addTime;
private String serial;

public String getUnitId() {
            return unitId;
        }

public String getUnitName() {
            return unitName;
        }

public String getVillageId() {
            return villageId;
        }

private String name;
private String unitId;
private String unitName;
private String doorType;
private String chanNo;
private String style;
private String id;
/**
 * Status code read by isOnline, where only "1" counts as online.
 */
private String online;
private String timeStrs;
private String sysUserName;
private String orgIndexCode;
private String equipCode;
private String updateTime;
private String villageName;
private String buildingId;
private String buildingName;
private String type;
private String startTime;
private String endTime;
private String sysUserId;
private String villageId;
private String bluetoothName;
private String status;
private String isLightBox;
private String delaytime;
private String openType;

/**
 * Kept as a String despite the name; getSignalInt and getOrderNo both return it unchanged.
 */
private String signalInt;

private String slType;
private String slTime;
private String isFace;
private String longitude;
private String latitude;
private String address;
private String sort;
private String macAddress;
/**
 * Calling equals on the literal keeps a null online from throwing; null, "0" or " 1" all give
 * false.
 */
public boolean isOnline(){
        return "1".equals(online);
        }

public String getAddTime() {
        return addTime;
        }

public String getAddress() {
        return address;
        }

public String getBluetoothName() {
        return bluetoothName;
        }

public String getBuildingId() {
        return buildingId;
        }

public String getBuildingName() {
        return buildingName;
        }

public String getChanNo() {
        return chanNo;
        }

public String getCode() {
        return code;
        }

public String getDelaytime() {
        return delaytime;
        }

public String getDoorType() {
        return doorType;
        }

public String getEquipCode() {
        return equipCode;
        }

public String getId() {
        return id;
        }

public String getImage() {
        return image;
        }
public String getIsFace() {
        return isFace;
        }

public String getIsLightBox() {
        return isLightBox;
        }

public String getLatitude() {
        return latitude;
        }

public String getLongitude() {
        return longitude;
        }

public String getMacAddress() {
        return macAddress;
        }

public String getName() {
        return name;
        }

public String getOnline() {
        return online;
        }

public String getOpenType() {
        return openType;
        }

@Override
public String toString() {
        // Each value is followed by a newline, so a log shows one field per line; isFace, sort and
        // macAddress do not appear in the string.
        return "DoorDeviceBean{" +
        "image='" + image + "\n" +
        ", code='" + code + "\n" +
        ", addTime='" + addTime + "\n" +
        ", serial='" + serial + "\n" +
        ", name='" + name + "\n" +
        ", doorType='" + doorType + "\n" +
        ", chanNo='" + chanNo + "\n" +
        ", style='" + style + "\n" +
        ", id='" + id + "\n" +
        ", online='" + online + "\n" +
        ", timeStrs='" + timeStrs + "\n" +
        ", sysUserName='" + sysUserName + "\n" +
        ", orgIndexCode='" + orgIndexCode + "\n" +
        ", equipCode='" + equipCode + "\n" +
        ", updateTime='" + updateTime + "\n" +
        ", villageName='" + villageName + "\n" +
        ", buildingId='" + buildingId + "\n" +
        ", buildingName='" + buildingName + "\n" +
        ", unitId='" + unitId + "\n" +
        ", unitName='" + unitName + "\n" +
        ", type='" + type + "\n" +
        ", startTime='" + startTime + "\n" +
        ", endTime='" + endTime + "\n" +
        ", sysUserId='" + sysUserId + "\n" +
        ", villageId='" + villageId + "\n" +
        ", bluetoothName='" + bluetoothName + "\n" +
        ", status='" + status + "\n" +
        ", isLightBox='" + isLightBox + "\n" +
        ", delayTime='" + delaytime + "\n" +
        ", openType='" + openType + "\n" +
        ", signalInt='" + signalInt + "\n" +
        ", slType='" + slType + "\n" +
        ", slTime='" + slTime + "\n" +
        ", longitude='" + longitude + "\n" +
        ", latitude='" + latitude + "\n" +
        ", address='" + address + "\n" +
        '}';
        }

/** The names DoorDeviceEditActivity reads the record under (it fills its request as YHEditActivity does). */
public String getAccountName() {
        // Returns id, so the form's account-name slot carries the device id.
        return id;
        }

/**
 * Returns serial, the same value as getSerial.
 */
public String getCityName() {
        return serial;
        }

/**
 * Returns style, the same value as getStyle.
 */
public String getFlag() {
        return style;
        }

/**
 * Returns chanNo, matching getChanNo.
 */
public String getQuota() {
        return chanNo;
        }

/**
 * Returns openType, matching getOpenType.
 */
public String getTitle() {
        return openType;
        }

/**
 * Returns doorType, so a call to setDoorType also changes this value.
 */
public String getWidth() {
        return doorType;
        }

/**
 * Returns type, matching getType.
 */
public String getInstallType() {
        return type;
        }

/**
 * Returns villageId, matching getVillageId, rather than any free-text note.
 */
public String getRemark() {
        return villageId;
        }

/**
 * Returns bluetoothName, matching getBluetoothName.
 */
public String getNotes() {
        return bluetoothName;
        }

/**
 * Returns signalInt as a String, matching getSignalInt.
 */
public String getOrderNo() {
        return signalInt;
        }

/**
 * Returns the raw isLightBox string, not a parsed number.
 */
public String getRank() {
        return isLightBox;
        }

/**
 * Returns equipCode, not unitId or unitName.
 */
public String getUnit() {
        return equipCode;
        }

/**
 * The aliases from here to getMac repeat name, code, image and macAddress under device-oriented
 * names.
 */
public String getDeviceName() {
        return name;
        }

public String getDeviceCode() {
        return code;
        }

public String getImageUrl() {
        return image;
        }

public String getMac() {
        return macAddress;
        }

public String getSerial() {
        return serial;
        }

public String getSignalInt() {
        return signalInt;
        }

public String getSort() {
        return sort;
        }

public String getStyle() {
        return style;
        }

public String getSysUserName() {
        return sysUserName;
        }

public String getType() {
        return type;
        }

/**
 * The only setter; the new value is seen by getDoorType, getWidth and toString.
 */
public void setDoorType(String doorType) {
        this.doorType = doorType;
        }
        }
}
