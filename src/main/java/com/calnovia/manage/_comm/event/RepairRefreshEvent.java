package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class RepairRefreshEvent {
    private final boolean refresh;

    public RepairRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
