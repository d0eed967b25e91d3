package com.calnovia.manage._comm.event;

/** Posted on the EventBus when a village setting of the given type was saved with the given value. */
public class VillageSettingEvent {
    private final String type;
    private final String value;

    public VillageSettingEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
