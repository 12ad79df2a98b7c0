/*
 * Builds the profile tab from shared preferences reached through PrefsAndDispatchHandler. It shows
 * the stored display name and opens AboutUsActivity on request. On logout it deletes the stored
 * login values and then starts the login screen in a fresh task.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.AboutUsActivity;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;

/** The desk's profile tab: the staff member's name, about us, and logout (back to the staff login). */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the fragment manager
        // adds it to the container itself.
        View root = inflater.inflate(LayoutRes.profile_fragment, container, false);
        PrefsAndDispatchHandler prefs = new PrefsAndDispatchHandler(requireActivity());
        SharedPreferences preferences = (SharedPreferences) prefs.target;
        ((TextView) root.findViewById(R.id.tvUserName)).setText(preferences.getString("userdisplayname", ""));
        root.findViewById(R.id.btnAboutUs).setOnClickListener(v -> startActivity(new Intent(getActivity(), AboutUsActivity.class)));
        root.findViewById(R.id.btnLogout).setOnClickListener(v -> {
            // commit() writes synchronously, so the keys are gone before the login screen starts.
            // userdisplayname is not removed and stays stored after logout.
            preferences.edit().remove("userId").remove("seatid").remove("role").remove("password").remove("salt").commit();
            Intent intent = new Intent(getActivity(), LoginDrDesk.class);
            // NEW_TASK together with CLEAR_TASK drops every activity of the task, so Back from the
            // login screen cannot return to the desk.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        return root;
    }
}
