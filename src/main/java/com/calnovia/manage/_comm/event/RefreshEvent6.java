package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class RefreshEvent6 {
    private final boolean refresh;

    public RefreshEvent6(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
