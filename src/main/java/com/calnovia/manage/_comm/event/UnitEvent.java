package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.UnitListBean;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class UnitEvent {
    private final UnitListBean unit;

    public UnitEvent(UnitListBean unit) {
        this.unit = unit;
    }

    public UnitListBean getUnit() {
        return unit;
    }
}
