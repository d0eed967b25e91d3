package com.calnovia.manage._comm.event;

/** Posted on the EventBus; the type tells which auth step was done (1 real name, 2 face, 4 card). */
public class AuthStatusEvent {
    private final int type;

    public AuthStatusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return type;
    }
}
