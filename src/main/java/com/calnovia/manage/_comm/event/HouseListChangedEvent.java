package com.calnovia.manage._comm.event;

/** Posted on the EventBus when houses or their inspection records changed. */
public class HouseListChangedEvent {
}
