/*
 * Shows the ABHA terms string in a scrollable TextView built in code, with no layout file, and
 * closes when the up arrow is tapped.
 */
package com.norrodor.sovary.qrscanner.login;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;

/**
 * The terms of ABHA creation, shown as text.
 */
public class TermsAndConditions extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView text = new TextView(this);
        // Converts 16 dp to pixels and truncates the result; a density of 2.75 gives 44 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(R.string.abha_terms_and_conditions);
        ScrollView scroll = new ScrollView(this);
        // The ScrollView lets text longer than the screen scroll.
        scroll.addView(text);
        setContentView(scroll);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
