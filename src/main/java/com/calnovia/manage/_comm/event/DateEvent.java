package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class DateEvent {
    private final String value;
    private final String text;

    public DateEvent(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getDate() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
