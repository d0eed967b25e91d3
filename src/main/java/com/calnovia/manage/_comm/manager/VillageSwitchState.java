package com.calnovia.manage._comm.manager;

/** Whether the manager switched the current village in this run of the app. */
public class VillageSwitchState {
    private static boolean switched;

    public static void setSwitched(boolean value) {
        switched = value;
    }
}
