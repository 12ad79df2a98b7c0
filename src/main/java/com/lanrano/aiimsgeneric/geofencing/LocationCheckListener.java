/*
 * A check ends either with a boolean verdict or, when no location source is on, with a request to
 * open the settings instead.
 */
package com.lanrano.aiimsgeneric.geofencing;

/**
 * Owner of a premises check (androidx.emoji2.text.u): told whether the device is inside the
 * hospital's premises, or asked to open the location settings when no location source is on.
 */
public interface LocationCheckListener {
    void openLocationSettings();

    void onLocationChecked(boolean insidePremises);
}
