package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class HouseRefreshEvent {
    private final boolean refresh;

    public HouseRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
