package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class CardEvent {
    private final Object value;

    public CardEvent(Object value) {
        this.value = value;
    }

    public Object getCard() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object getValue() {
        return value;
    }
}
