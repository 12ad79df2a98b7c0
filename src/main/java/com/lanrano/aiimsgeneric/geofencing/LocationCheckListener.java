package com.lanrano.aiimsgeneric.geofencing;

/** Told by the premises check (androidx.emoji2.text.u) whether the device is at the hospital. */
public interface LocationCheckListener {
    void onLocationChecked(boolean insidePremises);

    void openLocationSettings();
}
