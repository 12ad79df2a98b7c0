/*
 * Opens turn-by-turn navigation to a fixed coordinate in the Google Maps app. When Maps is absent,
 * it tries any other app that handles the same URI, and a toast explains each fallback.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class DirectionsClickListener implements View.OnClickListener {
    public final HospitalInfoFragment fragment;

    public DirectionsClickListener(HospitalInfoFragment hospitalInfoFragment) {
        this.fragment = hospitalInfoFragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("google.navigation:q=12.3456,76.5432");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package makes resolveActivity return null when Maps is not installed, which
        // sends control to the fallback branch.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "Google Maps is not installed. Navigating to web browser", Toast.LENGTH_SHORT).show();
            // This uses the same navigation URI but sets no package, so any installed app
            // registered for that scheme may handle it.
            Intent web_intent = new Intent(Intent.ACTION_VIEW, uri);
            if (web_intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.startActivity(web_intent);
            } else {
                Toast.makeText(fragment.getActivity(), "No web browser available.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
