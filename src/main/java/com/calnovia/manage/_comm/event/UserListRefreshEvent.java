package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class UserListRefreshEvent {
    private final boolean refresh;

    public UserListRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
