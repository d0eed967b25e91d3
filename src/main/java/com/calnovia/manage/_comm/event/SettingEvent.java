package com.calnovia.manage._comm.event;

/** Posted on the EventBus with the user type chosen (value) and its name. */
public class SettingEvent {
    private final String value;
    private final String name;

    public SettingEvent(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
