package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.HouseListBean;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class HouseEvent {
    private final HouseListBean house;

    public HouseEvent(HouseListBean house) {
        this.house = house;
    }

    public HouseListBean getHouse() {
        return house;
    }
}
