package com.calnovia.manage.construct.activity;

import android.os.Bundle;

import com.calnovia.manage._comm.enums.DoorTypeEnum;

/**
 * Detail of a cloud box door (DoorTypeEnum.VILLAGE_DOOR, opened by DoorDeviceHolder with "doorId");
 * its edit is YHEditActivity.
 */
public class YHDetailActivity extends DoorDeviceDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        doorType = DoorTypeEnum.VILLAGE_DOOR.getIntType() + "";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> editClass() {
        return YHEditActivity.class;
    }
}
