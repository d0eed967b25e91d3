package com.calnovia.manage._comm.event;

/** Posted on the EventBus to reload the property fee page, the parking fee page, or both. */
public class RefreshEvent7 {
    private final boolean refreshFee;
    private final boolean refreshParkingFee;

    public RefreshEvent7(boolean refreshFee, boolean refreshParkingFee) {
        this.refreshFee = refreshFee;
        this.refreshParkingFee = refreshParkingFee;
    }

    public boolean isRefreshFee() {
        return refreshFee;
    }

    public boolean isRefreshParkingFee() {
        return refreshParkingFee;
    }
}
