/*
 * Gets a LocationManager in onCreate. startLocation registers the subclass's listener with every
 * enabled provider; stopLocation removes it, and onDestroy calls stopLocation too. The remaining
 * public methods only forward to these or to the inherited permission requests.
 */
package com.calnovia.manage._comm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.hjq.permissions.OnPermissionCallback;

/**
 * Base of the screens that fill an address from the device position. A subclass sets
 * locationListener (after the location permission is granted) and calls startLocation; every
 * enabled provider then reports fixes to it until stopLocation or the screen closes.
 */
public abstract class BaseLocationActivity extends BaseActivity {

    protected LocationListener locationListener;
    protected Context mContext;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Returns silently when no listener is set yet, or before onCreate has run, so an early
        // call does nothing.
        if (locationListener == null || locationManager == null) return;
        for (String provider : locationManager.getProviders(true)) {
            // Asks each enabled provider for fixes about every 1000 ms with no minimum move, so
            // the listener may get fixes from several providers.
            locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        }
    }

    public void stopLocation() {
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void startLocationUpdates() {
        startLocation();
    }

    public void stopLocationUpdates() {
        stopLocation();
    }

    public void requestLocationPermission(Activity activity, OnPermissionCallback callback, String errorMsg) {
        requestLocation(activity, callback, errorMsg);
    }

    public void checkLocationPermission(Activity activity, OnPermissionCallback callback, String errorMsg) {
        requestLocation(activity, callback, errorMsg);
    }

    public void requestCamera(Activity activity, OnPermissionCallback callback, String errorMsg) {
        requestCameraPermission(activity, callback, errorMsg);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so it gets no more fixes once the screen
        // closes.
        stopLocation();
        super.onDestroy();
    }
}
