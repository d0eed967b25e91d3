package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
