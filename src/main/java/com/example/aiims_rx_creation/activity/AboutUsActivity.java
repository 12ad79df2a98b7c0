/*
 * Inflates the activity_aboutus layout and gives its back_button a BackClickListener built with
 * this activity.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        // findViewById yields null if the layout lacks back_button, and the next line would then
        // throw.
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new BackClickListener(this));
    }
}
