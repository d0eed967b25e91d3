package com.calnovia.manage._comm.entity.request;

/** The door-device form: the same fields as DeviceRequest, sent by the same ManageApi calls. */
public class DoorDeviceRequest extends DeviceRequest {
}
