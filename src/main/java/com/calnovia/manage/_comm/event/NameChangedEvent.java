package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class NameChangedEvent {
    private final String name;

    public NameChangedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
