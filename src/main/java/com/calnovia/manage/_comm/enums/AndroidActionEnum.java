/*
 * Numbers the native actions a page can request, such as picking or photographing a door image,
 * starting location or code scanning, Bluetooth scanning, or choosing a manager's temporary face.
 * Only the numeric type is exposed; the Chinese label is kept inside the enum.
 */
package com.calnovia.manage._comm.enums;

public enum AndroidActionEnum {

    DOOR_IMAGE_PICKER(1, "门禁图片图片选择"),
    DOOR_IMAGE_TAKE_PHOTO(2, "门禁图片拍照"),
    START_LOCATION(3, "启动定位"),
    START_CODE_SCAN(4, "启动扫码"),
    START_BLE(5, "启动蓝牙扫描选择"),
    MANAGER_TEMP_FACE_PICKER(6, "管理员临时人脸选择"),
    MANAGER_TEMP_FACE_TAKE_PHOTO(7, "管理员临时人脸拍照"),
    ;

    private int type;
    private String name;

    AndroidActionEnum(int type, String name){
        this.type = type;
        this.name = name;
    }


    public int getType() {
        return type;
    }
}
