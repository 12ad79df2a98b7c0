/*
 * One click handler serves several buttons of the patientDemographic screen, chosen by the action
 * code fixed at construction. Action 0 closes the screen. Action 1 opens newDepartmentVisit with
 * the same patientDetails and then closes this screen. Any other value copies the CR number shown
 * on screen to the clipboard and confirms with a toast.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class DemographicClickListener implements View.OnClickListener {
    public final int action;

    public final patientDemographic activity;

    public DemographicClickListener(patientDemographic activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0 :
                int initialIndex = patientDemographic.DEFAULT_MODE;
                activity.finish();
                break;
            case 1 :
                initialIndex = patientDemographic.DEFAULT_MODE;

                Intent intent = new Intent(activity, newDepartmentVisit.class);
                intent.putExtra("patientDetails", activity.patientDetails);
                activity.startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so Back from
                // the visit screen does not return to it.
                activity.finish();
                break;
            default :
                // The text is read at click time, so the copy is whatever the view shows at that
                // moment.
                String crNo = ((TextView) activity.binding.crNo).getText().toString();
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("CR_No", crNo);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "CR_No copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
