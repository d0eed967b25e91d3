package com.calnovia.manage._comm.listener;

import com.calnovia.manage._comm.entity.bean.RoomBean;

/** A room chosen in a building. */
public interface RoomSelectListener {
    void onRoomSelected(String buildingCode, RoomBean room);
}
