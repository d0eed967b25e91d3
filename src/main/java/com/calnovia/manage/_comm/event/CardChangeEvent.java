package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell listening screens to reload. */
public class CardChangeEvent {
    private final boolean refresh;

    public CardChangeEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
