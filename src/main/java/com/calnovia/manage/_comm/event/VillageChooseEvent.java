package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.VillageChooseBean;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class VillageChooseEvent {
    private final VillageChooseBean village;

    public VillageChooseEvent(VillageChooseBean village) {
        this.village = village;
    }

    public VillageChooseBean getVillage() {
        return village;
    }
}
