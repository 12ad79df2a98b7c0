/*
 * Serves the OPD slot selection activity as item-selection listener and as Volley success and
 * error callback, writing results straight into the activity's public fields and views. Item
 * selection shows the chosen label and asks the activity to load slots. Success responses parse
 * the renewal charge (kind 1), the slot list (kind 6), or for any other kind the feature list.
 * Error responses mostly hide the progress view and pass the error on, while kind 0 offers retry
 * or exit. One instance's kind picks the branch in both the success and the error method.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.appointment.adapter.SlotAdapter;
import com.lanrano.aiimsgeneric.appointment.model.SlotItem;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.OnItemSelectedListener;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsnagpur.R;

import java.io.PrintStream;
import java.util.ArrayList;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Request callbacks and item selection for the OPD slot screen; kind selects the request being served.
public final class SlotSelectionCallbacks implements Response.ErrorListener, Response.Listener, OnItemSelectedListener {

    public final OPDAppointmentSlotSelectionActivity activity;

    public final int kind;


    public SlotSelectionCallbacks(OPDAppointmentSlotSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override // com.lanrano.aiimsgeneric.teleconsultency.adapter.OnItemSelectedListener
    public final void onItemSelected(int selectedItem) {
        OPDAppointmentSlotSelectionActivity activity = this.activity;
        // The position indexes activity.itemList, whose entries are cast to KeyValuePair; the key
        // seeds loadSlots and the value becomes the visible label.
        KeyValuePair keyValuePair = (KeyValuePair) activity.itemList.get(selectedItem);
        activity.selectedItemText.setText(keyValuePair.value);
        // Department and unit codes come from the activity's current fields, so they must be set
        // before an item can be chosen.
        activity.loadSlots(keyValuePair.key, activity.deptCode, activity.unitCode);
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onResponse(Object o) {
        OPDAppointmentSlotSelectionActivity activity = this.activity;

        switch(kind) {
            case 1: { // renewal charges
                String response = (String) o;
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                try {
                    PrintStream out = System.out;
                    out.println("getRenewalCharges: " + response);
                    // The charge is the fourth '#'-separated field, e.g. "A#B#C#150.50" gives
                    // 150.5. Fewer fields or a non-number throw and end in the catch, leaving the
                    // old charge in place.
                    activity.renewalCharge = Double.parseDouble(response.split("#")[3]);
                    out.println("renewalcharge: " + activity.renewalCharge);
                    // Double.compare tests exact equality, NaN included, before
                    // currentRenewalCharge takes the new value.
                    if (Double.compare(activity.currentRenewalCharge, activity.renewalCharge) != 0) {
                        activity.currentRenewalCharge = activity.renewalCharge;
                    }
                } catch (Exception e2) {
                    e2.fillInStackTrace();
                }
                return;
            }

            case 6: { // slot list
                String response = (String) o;
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                // Flag 16 is FLAG_NOT_TOUCHABLE; clearing it lets the window take touches again,
                // whatever the response holds.
                activity.getWindow().clearFlags(16);
                // The slot list is replaced before parsing, so slots from an earlier date are gone
                // even when this response fails to parse.
                activity.slotList = new ArrayList<>();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Visibility 8 is GONE and 0 is VISIBLE throughout these callbacks.
                    activity.progressView.setVisibility(8);
                    // A status of "0" means no slots; any other status is read as having a
                    // slot_list array.
                    if (responseObject.getString("status").equalsIgnoreCase("0")) {
                        activity.slotRecyclerView.setVisibility(8);
                        activity.noSlotsView.setVisibility(0);
                        activity.slotTitleText.setText(activity.appointmentDetails.toDate);
                        activity.slotMessageText.setText("No slot is available for the selected date, Kindly select another date.");
                        activity.slotStatusImage.setBackgroundResource(R.drawable.thumbs_down);
                    } else {
                        JSONArray slotArray = responseObject.getJSONArray("slot_list");
                        activity.slotStatusImage.setBackgroundResource(R.drawable.slots_available);
                        OPDAppointmentSlotSelectionActivity.confirmButton.setVisibility(0);
                        activity.slotTitleText.setText(activity.appointmentDetails.toDate);
                        activity.slotMessageText.setText(slotArray.length() + " Slots Available, Please press confirm to raise appointment request.");
                        for (int i = 0; i < slotArray.length(); i++) {
                            JSONObject slotObject = slotArray.getJSONObject(i);
                            // Every key below must be present, because getString throws
                            // JSONException on a missing key. One bad entry sends the whole
                            // response to the no-slot branch, and only seven of these values reach
                            // SlotItem.
                            String dateString = slotObject.getString("DT");
                            String shift = slotObject.getString("SHIFT");
                            String shiftName = slotObject.getString("SHIFTNAME");
                            String shiftStart = slotObject.getString("SHIFTST");
                            String shiftEnd = slotObject.getString("SHIFTET");
                            String slotStart = slotObject.getString("SLOTST");
                            String slotEnd = slotObject.getString("SLOTET");
                            String freeSlotDetail = slotObject.getString("FREESLOTDETAIL");
                            String slotStatus = slotObject.getString("SLOTSTATUS");
                            String opdSlots = slotObject.getString("OPDSLOTS");
                            String ipdSlots = slotObject.getString("IPDSLOTS");
                            String bookedOpdSlots = slotObject.getString("OPDBOOKEDSLOTS");
                            String bookedIpdSlots = slotObject.getString("IPDBOOKEDSLOTS");
                            // Skip slots that run from 23:xx into 00:xx
                            if (!slotStart.startsWith("23") || !slotEnd.startsWith("00")) {
                                activity.slotList.add(new SlotItem(dateString, shift, shiftStart, shiftEnd, slotStart, slotEnd, freeSlotDetail));
                            }
                        }
                        // A new adapter is built over the filtered list each time, sharing the
                        // activity's appointment details.
                        activity.slotRecyclerView.setAdapter(new SlotAdapter(activity, activity.slotList, activity.appointmentDetails));
                        activity.slotRecyclerView.setVisibility(0);
                        activity.noSlotsView.setVisibility(8);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON or a missing key gives the same screen as status "0", with
                    // the touch flag cleared again.
                    activity.getWindow().clearFlags(16);
                    activity.progressView.setVisibility(8);
                    activity.slotTitleText.setText(activity.appointmentDetails.toDate);
                    activity.slotMessageText.setText("No slot is available for the selected date, Kindly select another date.");
                    activity.slotStatusImage.setBackgroundResource(R.drawable.thumbs_down);
                    activity.slotRecyclerView.setVisibility(8);
                    activity.noSlotsView.setVisibility(0);
                    e.fillInStackTrace();
                }
                return;
            }

            default: { // enabled features
                String response = (String) o;
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a features array changes nothing. Otherwise gapEnabled is
                    // set on the first entry whose featureId is "GAP" in any case, and nothing
                    // here sets it back to false. An entry without featureId throws and ends the
                    // scan.
                    if (jsonObject.has("features")) {
                        JSONArray featuresArray = jsonObject.getJSONArray("features");
                        for (int j = 0; j < featuresArray.length(); j++) {
                            if (featuresArray.getJSONObject(j).getString("featureId").equalsIgnoreCase("GAP")) {
                                activity.gapEnabled = true;
                                return;
                            }
                        }
                        return;
                    }
                } catch (Exception e3) {
                    e3.fillInStackTrace();
                }
                return;
            }
        }

    }

    @Override // com.android.volley.Response.Listener
    public final void onErrorResponse(VolleyError error) {

        OPDAppointmentSlotSelectionActivity this_ = this.activity;
        switch (kind) {
            // Failing to load the calendar opens a dialog whose Retry and Exit buttons use
            // DialogExitOrRetryListener kinds 1 and 0 on this activity.
            case 0: {
                this_.progressView.setVisibility(8);
                AlertDialog.Builder message = new AlertDialog.Builder(this_).setTitle("Error").setMessage("Unable to load calendar. Do you want to try again or exit?");
                message.setPositiveButton("Retry", new DialogExitOrRetryListener(this_, 1)).setNegativeButton("Exit", new DialogExitOrRetryListener(this_, 0)).show();
                return;
            }

            case 2: {
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                // Kinds 2, 4, 9 and 10 leave the progress view as it is and only pass the activity
                // and error to g0.s.
                g0.s(this_, error);
                return;
            }

            case 3: {
                this_.progressView.setVisibility(8);
                g0.s(this_, error);
                return;
            }

            case 4: {
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                g0.s(this_, error);
                return;
            }

            // Kind 7 is the slot-list failure; besides restoring touches, it hides the whole slot
            // container, not just the recycler view.
            case 7: {
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                this_.getWindow().clearFlags(16);
                this_.progressView.setVisibility(8);
                this_.slotContainer.setVisibility(8);
                this_.slotRecyclerView.setVisibility(8);
                this_.noSlotsView.setVisibility(0);
                return;
            }

            case 9: {
                Button button2 = OPDAppointmentSlotSelectionActivity.confirmButton;
                g0.s(this_, error);
                return;
            }

            case 10: {
                Button button3 = OPDAppointmentSlotSelectionActivity.confirmButton;
                g0.s(this_, error);
                return;
            }

            // Kinds not listed, including 1, 5, 6 and 8, hide the progress view before passing the
            // error on.
            default: {
                this_.progressView.setVisibility(8);
                g0.s(this_, error);
                return;
            }
        }
    }
}
