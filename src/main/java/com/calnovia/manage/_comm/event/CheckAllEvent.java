package com.calnovia.manage._comm.event;

/** Posted on the EventBus when one or more items are unchecked (false) or all are checked. */
public class CheckAllEvent {
    private final boolean refresh;

    public CheckAllEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isChecked() {
        return refresh;
    }
}
