package com.calnovia.manage._comm.event;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class RemarkEvent {
    private final String remark;

    public RemarkEvent(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
