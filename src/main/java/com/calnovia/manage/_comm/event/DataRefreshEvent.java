package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class DataRefreshEvent {
    private final boolean refresh;

    public DataRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
