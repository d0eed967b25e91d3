package com.calnovia.manage._comm.event;

/** Posted on the EventBus to tell a house list to leave its selection mode. */
public class ClearSelectionEvent {
    private final boolean refresh;

    public ClearSelectionEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isClear() {
        return refresh;
    }
}
