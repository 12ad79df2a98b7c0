/*
 * Inflates the hospital information screen and makes links in the e-mail text tappable. It also
 * wires the directions button to a DirectionsClickListener that holds this fragment.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.lanrano.aiimsnagpur.R;

public class HospitalInfoFragment extends Fragment {

        public static final int DEFAULT_FLAG = 0;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_hospitalinfo, container, false);
        TextView email = (TextView)rootView.findViewById(R.id.hospemail);
        TextView address = (TextView)rootView.findViewById(R.id.hospadd);
        TextView phone = (TextView)rootView.findViewById(R.id.hospphone);
        AppCompatButton button=(AppCompatButton)rootView.findViewById(R.id.btn_hosp_direction);
            // LinkMovementMethod lets link spans in the e-mail text respond to taps; without it
            // they are drawn but inert.
            email.setMovementMethod(LinkMovementMethod.getInstance());
            // The listener keeps this fragment so it can reach the activity's package manager and
            // start the navigation intent.
            button.setOnClickListener(new DirectionsClickListener(this));
            return rootView;
        }

}
