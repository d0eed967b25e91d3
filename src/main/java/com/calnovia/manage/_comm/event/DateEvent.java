package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class DateEvent {
    private final String value;

    public DateEvent(String value) {
        this.value = value;
    }

    public String getDate() {
        return value;
    }

    public String getText() {
        return value;
    }

    public String getValue() {
        return value;
    }
}
