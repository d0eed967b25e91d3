package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.BuildingListBean;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class BuildingEvent {
    private final BuildingListBean building;

    public BuildingEvent(BuildingListBean building) {
        this.building = building;
    }

    public BuildingListBean getBuilding() {
        return building;
    }
}
