/*
 * Lists the ABHA addresses already mapped to the user and lets them go on to create a new one or
 * cancel. onCreate parses the mappedPhrAddress extra as a JSON array, adds one radio button per
 * address and strips their indicators. It then attaches the cancel and continue listeners, and the
 * continue path depends on whether a mobileNo extra was given.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.registrationmobileno.CloseActivityClickListener;
import com.norrodor.sovary.qrscanner.registrationmobileno.ProfileNavigateClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowAbhaAddressActivity extends AppCompatActivity {
    public Button successButton;
    public Button cancelButton;
    public TextView textView;
    public String mobileNo;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_abha_address2);
        RadioGroup radioGroup = findViewById(IdRes.radioGroup);
        successButton = findViewById(IdRes.btn_success);
        cancelButton = findViewById(IdRes.btn_cancel);
        textView = findViewById(IdRes.textView);
        String mappedAddresses = getIntent().getStringExtra("mappedPhrAddress");
        // Passed to whichever listener the continue button gets.
        String txnId=getIntent().getStringExtra("txnId");
        // Kept in a field because ProfileNavigateClickListener reads it back from the activity.
        mobileNo = getIntent().getStringExtra("mobileNo");

        try {
            JSONArray jsonArray = new JSONArray(mappedAddresses);
            // Exactly one mapped address replaces the prompt text; zero or several keep the
            // layout's text.
            if(jsonArray.length()==1){
                textView.setText("You already have Abha Address. Do you still want to create new");
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(jsonArray.getString(i));
                // Ids are the array indexes, so two addresses get ids 0 and 1.
                radioButton.setId(i);
                radioGroup.addView(radioButton);
            }
        } catch (JSONException e) {
            // A malformed array is only logged. Buttons added before the failing element stay, so
            // the screen can show a partial list.
            e.printStackTrace();
        }

        // the buttons only get their listeners when at least one address was added
        int radioButtonCount = radioGroup.getChildCount();
        for (int i = 0; i < radioButtonCount; i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                // With the indicator gone, the choices show as plain text rows.
                radioButton.setButtonDrawable(null); // remove the radio button indicator
            }
            cancelButton.setOnClickListener(new CloseActivityClickListener(this));
            // Creation from a mobile number (a mobileNo extra) goes on to the profile form, from an
            // ABHA number to the address suggestions.
            successButton.setOnClickListener(mobileNo != null ? new ProfileNavigateClickListener(this, txnId) : new ShowAbhaAddressEditListener(this, txnId));
        }
    }
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
