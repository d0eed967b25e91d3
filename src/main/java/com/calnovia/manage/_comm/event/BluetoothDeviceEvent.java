package com.calnovia.manage._comm.event;

/** Posted on the EventBus with the name of the Bluetooth device chosen. */
public class BluetoothDeviceEvent {
    private final String name;

    public BluetoothDeviceEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getBleName() {
        return name;
    }

    public String getAddress() {
        return name;
    }
}
