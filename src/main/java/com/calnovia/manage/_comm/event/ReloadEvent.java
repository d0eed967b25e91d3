package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class ReloadEvent {
    private final boolean refresh;

    public ReloadEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isReload() {
        return refresh;
    }
}
