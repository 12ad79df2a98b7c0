/*
 * Premises check. a() uses the last known location when one exists, and otherwise registers this
 * object for updates. check() measures the distance to the hospital coordinates and reports in or
 * out to the listener. onLocationChanged ends the wait by removing updates and checking the first
 * fix.
 */
package androidx.emoji2.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lanrano.aiimsgeneric.geofencing.LocationCheckListener;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * The app's premises check (placed in this package by the shrinker): finds the device's location
 * and tells the listener whether it lies within AppConstants.PREMISES_RADIUS_METERS of the
 * hospital. Field a is true while a check waits for a location fix.
 */
public final class u implements LocationListener {
    public boolean a;
    public final Context context;
    public final LocationCheckListener listener;

    public u(Context context, LocationCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public final void a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off no location can arrive, so the user is sent to settings and this
        // call reports no result to the listener.
        if (!gps && !network) {
            listener.openLocationSettings();
            return;
        }
        Location location = null;
        try {
            // GPS is tried first; the network fix is used only when GPS is off or has no cached
            // fix.
            if (gps) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && network) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                // No fix yet: wait for the first one.
                a = true;
                // A minimum time and distance of 0 deliver the first fix as soon as it comes. GPS
                // is chosen whenever it is enabled, and callbacks run on the main looper.
                manager.requestLocationUpdates(gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // A missing permission counts as not on the premises.
            listener.onLocationChecked(false);
            return;
        }
        check(location);
    }

    public final void check(Location location) {
        float[] distance = new float[1];
        // distanceBetween writes the metres into distance[0]. A one-element array is enough
        // because the bearings are not read.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), AppConstants.HOSPITAL_LATITUDE, AppConstants.HOSPITAL_LONGITUDE, distance);
        // The boundary is inclusive, so a point exactly PREMISES_RADIUS_METERS away counts as
        // inside.
        listener.onLocationChecked(distance[0] <= AppConstants.PREMISES_RADIUS_METERS);
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Updates are removed on the first fix, so each a() call that had to wait gives exactly
        // one onLocationChecked call.
        manager.removeUpdates(this);
        a = false;
        check(location);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
