/*
 * Keeps the newest position fix, judged by fix time. onLocationChanged stores updates from GPS and
 * network between start() and stop(). current() weighs that fix against each provider's last known
 * one without storing the result. The fill methods copy the chosen fix into the metadata, and the
 * capture path also rejects old fixes. Every entry point checks the location permission first.
 */
package com.calnovia.manage.property.trace.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;

/**
 * Position for the watermark and the capture metadata: the newest fix of GPS or network, taken
 * from updates while started and from the providers' last known positions.
 */
public final class LocationHelper implements LocationListener {
    /** A capture only takes a fix of the last five minutes; the preview shows any. */
    private static final long CAPTURE_MAX_AGE_MS = 5 * 60_000L;
    /**
     * Accuracy radius in metres: an accuracy of 30 gives OK, and 80 gives LOW_ACCURACY.
     */
    private static final float MAX_ACCURACY_M = 50f;
    private final Activity activity;
    private final LocationManager manager;
    private Location latest;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean permitted() {
        // Either the fine or the coarse permission is enough.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void start() {
        if (manager == null || !permitted()) return;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Asks for updates at most every 1000 ms with no minimum distance. A provider that is
            // off is skipped, and a RuntimeException from one provider is ignored so the other is
            // still requested.
            try { if (manager.isProviderEnabled(provider)) manager.requestLocationUpdates(provider, 1000L, 0f, this); }
            catch (RuntimeException ignored) { }
        }
    }

    public void stop() { if (manager != null) manager.removeUpdates(this); }

    /**
     * A fix arriving out of order is kept only if it is newer, so a late, older network fix does
     * not replace a GPS one.
     */
    @Override public void onLocationChanged(Location location) { if (newer(location, latest)) latest = location; }
    @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
    @Override public void onProviderEnabled(String provider) { }
    @Override public void onProviderDisabled(String provider) { }

    /**
     * Equal times keep b, and a null a never wins.
     */
    private static boolean newer(Location a, Location b) { return a != null && (b == null || a.getTime() > b.getTime()); }

    private Location current() {
        Location best = latest;
        if (manager != null && permitted()) for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try { Location known = manager.getLastKnownLocation(provider); if (newer(known, best)) best = known; }
            catch (RuntimeException ignored) { }
        }
        return best;
    }

    public void fillForCapture(TraceModels.Metadata metadata, long now) { fill(metadata, now, true); }

    public void fillForPreview(TraceModels.Metadata metadata, long now) { fill(metadata, now, false); }

    /**
     * OK for a fix within 50 m, LOW_ACCURACY for a coarser one, DENIED without the permission;
     * without a usable fix the metadata keeps gpsStatus FAILED and no coordinates.
     */
    private void fill(TraceModels.Metadata metadata, long now, boolean capture) {
        if (!permitted()) { metadata.gpsStatus = "DENIED"; return; }
        Location location = current();
        // For a capture, a fix 6 minutes old gives 360000 ms > 300000, so the metadata is left as
        // it was; a preview still takes that fix.
        if (location == null || capture && now - location.getTime() > CAPTURE_MAX_AGE_MS) return;
        metadata.longitude = location.getLongitude();
        metadata.latitude = location.getLatitude();
        // Without an accuracy estimate the field is null, and the status below falls to
        // LOW_ACCURACY.
        metadata.accuracy = location.hasAccuracy() ? (double) location.getAccuracy() : null;
        metadata.coordinateSystem = "WGS84";
        metadata.gpsStatus = location.hasAccuracy() && location.getAccuracy() <= MAX_ACCURACY_M ? "OK" : "LOW_ACCURACY";
        metadata.gpsTime = TraceLabels.formatTime(location.getTime());
    }
}
