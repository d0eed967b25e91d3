package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class MainThreadEvent {
    private final Object type;

    public MainThreadEvent(Object type) {
        this.type = type;
    }

    public Object getType() {
        return type;
    }
}
