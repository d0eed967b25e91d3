package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class WorkerChangeEvent {
    private final String workerId;

    public WorkerChangeEvent(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerId() {
        return workerId;
    }
}
