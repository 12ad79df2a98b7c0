package androidx.emoji2.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.lanrano.aiimsgeneric.geofencing.LocationCheckListener;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * The app's premises check (a shrunk name kept in a library package): finds where the device is
 * and tells the listener whether it is within AppConstants.PREMISES_RADIUS_METERS of the
 * hospital. The last known fix is used when there is one; otherwise the first new fix of any
 * enabled provider. `a` is true while a check runs.
 */
public final class u implements LocationListener {
    public boolean a;
    public final Context context;
    public final LocationCheckListener listener;

    public u(final Context context, final LocationCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts a check. Without any location provider the device counts as away. */
    @SuppressLint("MissingPermission")
    public final void a() {
        this.a = true;
        final LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (final String provider : manager.getProviders(true)) {
                final Location known = manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
            if (best != null) {
                onLocationChanged(best);
                return;
            }
            boolean waiting = false;
            for (final String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                waiting = true;
            }
            if (!waiting) {
                finish(false);
            }
        } catch (final SecurityException e) {
            // No location permission: the device cannot be placed on the premises.
            e.printStackTrace();
            finish(false);
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        if (!this.a) {
            return;
        }
        final float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), AppConstants.HOSPITAL_LATITUDE, AppConstants.HOSPITAL_LONGITUDE, distance);
        finish(distance[0] <= AppConstants.PREMISES_RADIUS_METERS);
    }

    private void finish(final boolean inside) {
        this.a = false;
        ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        this.listener.onLocationChecked(inside);
    }
}
