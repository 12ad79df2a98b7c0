/*
 * A single click handler whose branch is chosen by the kind field. The four Object fields hold
 * different types for each kind, and onClick casts them back. Kind 0 sends a doctor message for a
 * consultation, and kind 1 sends an appointment request carrying the typed remarks. Kind 2 closes
 * the department visit screen and opens the vitals screen, and kinds 3 and 4 pass a complaint name
 * to a chip adapter's listener. Any other kind adds a drug advice record to the shared
 * prescription session. If the kind and the stored objects don't match, the cast throws a
 * ClassCastException when the view is clicked.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.e0;
import androidx.appcompat.app.AppCompatDialog;

import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentRequest;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.Nurse.patient_vitals;
import com.example.aiims_rx_creation.adaptor.ComplaintAdapter;
import com.example.aiims_rx_creation.adaptor.DrugAdviceHolder;
import com.example.aiims_rx_creation.adaptor.ItemCallback;
import com.example.aiims_rx_creation.adaptor.ItemChipAdapter;
import com.example.aiims_rx_creation.adaptor.LinearLayoutViewHolder;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.adaptor.TestViewHolder;
import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.FrequencyItem;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.aiims_rx_creation.ColorIds;
import com.example.aiims_rx_creation.DrawableIds;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 4 have their own cases and every other value falls through
     * to the drug advice branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * Holds an EditText for kinds 0 and 1, the AppCompat alert dialog for kind 2, and a String (a
     * complaint or drug id or name) for kinds 3 and up.
     */
    public final Object input;
    /**
     * Holds a ConsultationModel for kind 0 and an AppointmentRecord for kind 1. For kind 2 and up
     * it is a String: the episode code, the complaint name or the drug id.
     */
    public final Serializable data;
    /**
     * Holds a Dialog for kinds 0 and 1 and the visit number String for kind 2. For kinds 3 and 4
     * it is a LinearLayoutViewHolder, and for the rest a TestViewHolder.
     */
    public final Object dialog;

    /**
     * Fixes kind to 1, so a listener built this way always takes the appointment remarks branch.
     */
    public ActionClickListener(AppointmentAdapter owner, EditText input, Dialog dialog, AppointmentRecord data) {
        this.kind = 1;
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // The fields are copied into locals, and each case then casts them to the types its kind
        // expects.
        int i = this.kind;
        Object dialog = this.dialog;
        Serializable serializable = this.data;
        Object obj = this.input;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                ParameterClickOwner owner = (ParameterClickOwner) obj2;
                EditText selectcomplint = (EditText) obj;
                ConsultationModel model = (ConsultationModel) serializable;
                String obj3 = selectcomplint.getText().toString();
                // Only an empty string is refused, so text made only of spaces is still sent.
                if (obj3.isEmpty()) {
                    // Duration 0 is Toast.LENGTH_SHORT. The dialog stays open on this path, so the
                    // user can type again.
                    Toast.makeText(owner.context, "Please enter a message.", 0).show();
                } else {
                    // The message goes to the consultation request with status "0".
                    ApiResponseHandler.getInstance(owner.context).enqueue(new com.android.volley.toolbox.StringRequest(0, AppConstants.DOCTOR_MESSAGE_URL + model.hospCode
                            + "&requestID=" + model.requestId + "&reqStatus=" + "0" + "&docMessage=" + android.net.Uri.encode(obj3), null, null));
                    ((Dialog) dialog).dismiss();
                }
                break;
            case 1:
                AppointmentAdapter owner2 = (AppointmentAdapter) obj2;
                EditText selectcomplint2 = (EditText) obj;
                Dialog dialog2 = (Dialog) dialog;
                AppointmentRecord data = (AppointmentRecord) serializable;
                // Empty remarks show a toast and leave the dialog open. Otherwise the dialog
                // closes before the request is built, which is the reverse of kind 0, where it
                // closes after queueing.
                if (selectcomplint2.getText().toString().length() == 0) {
                    Toast.makeText(owner2.context, "Please enter Remarks.", 0).show();
                } else {
                    dialog2.dismiss();
                    AppointmentRecord appointmentRecord = data;
                    // Both helper objects are built around the adapter with the value 26 and are
                    // passed to the request next to the appointment URL.
                    com.google.mlkit.common.model.d appme = new com.google.mlkit.common.model.d(owner2, 26);
                    com.google.mlkit.common.sdkinternal.b appmee = new com.google.mlkit.common.sdkinternal.b(owner2, 26);
                    // The entered remarks take the place of the record's own remarks
                    AppointmentRequest appointmentRequest = new AppointmentRequest(AppConstants.appointmentUrl, appme, appmee, appointmentRecord.appointmentNo, appointmentRecord.appointmentDate, appointmentRecord.appointmentTime, appointmentRecord.crNo, appointmentRecord.patientName, appointmentRecord.gender, appointmentRecord.age, appointmentRecord.mobileNo, appointmentRecord.email, appointmentRecord.deptCode, appointmentRecord.deptName, appointmentRecord.unitCode, appointmentRecord.unitName, appointmentRecord.hospitalCode, appointmentRecord.status, selectcomplint2.getText().toString(), appointmentRecord.slotId, appointmentRecord.slotTime, appointmentRecord.shiftId, appointmentRecord.shiftName, appointmentRecord.appointmentType, appointmentRecord.appointmentTypeName, appointmentRecord.consultantId, appointmentRecord.consultantName, appointmentRecord.roomNo, appointmentRecord.roomName, appointmentRecord.address, appointmentRecord.stateCode, appointmentRecord.districtCode, appointmentRecord.pinCode, appointmentRecord.fatherName, appointmentRecord.spouseName, appointmentRecord.dateOfBirth, appointmentRecord.category, appointmentRecord.bookingSource, appointmentRecord.bookingDate, appointmentRecord.seatId, appointmentRecord.ipAddress, appointmentRecord.isActive);
                    // The request is queued through the handler instance for the adapter's
                    // context. Nothing here waits for its result.
                    ApiResponseHandler.getInstance(owner2.context).enqueue(appointmentRequest);
                }
                break;
            case 2:
                TaggedDelegate delegate = (TaggedDelegate) obj2;
                // For kind 2, input holds the confirmation dialog and the dialog field holds the
                // visit number as a String.
                AppCompatDialog dialog3 = (androidx.appcompat.app.AlertDialog) obj;
                String epicodeCode = (String) serializable;
                String visitNo = (String) dialog;
                // The activity is asked to finish before the intent is built. finish only
                // schedules the close, so its patientDetails, department and session fields can
                // still be read for the extras below.
                dialog3.dismiss();
                ((newDepartmentVisit) delegate.target).finish();
                newDepartmentVisit activity = (newDepartmentVisit) delegate.target;
                Intent intent = new Intent(activity, patient_vitals.class);
                // The last visit date is today's date formatted as a two-digit day, a three-letter
                // English month and a four-digit year. Locale.US keeps the month name in English
                // whatever the device language is.
                SimpleDateFormat lastVisitDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                Date presentDate = new Date();
                String lastVisitdate = lastVisitDate.format(presentDate);
                intent.putExtra("patientDetails", ((newDepartmentVisit) delegate.target).patientDetails);
                intent.putExtra("epicodeCode", epicodeCode);
                intent.putExtra("deptCode", ((newDepartmentVisit) delegate.target).department.deptCode);
                intent.putExtra("unitCode", ((newDepartmentVisit) delegate.target).department.unitCode);
                intent.putExtra("visitNo", visitNo);
                intent.putExtra("deptName", ((newDepartmentVisit) delegate.target).department.deptName);
                intent.putExtra("unitName", ((newDepartmentVisit) delegate.target).department.unitName);
                intent.putExtra("lastVisitDate", lastVisitdate);
                intent.putExtra("patVisitType", "");
                // The seat id comes from the finishing activity's session, so the vitals screen
                // works under the same seat.
                intent.putExtra("seatId", ((newDepartmentVisit) delegate.target).session.getSeatId());
                ((newDepartmentVisit) delegate.target).startActivity(intent);
                break;
            case 3:
                ItemChipAdapter owner3 = (ItemChipAdapter) obj2;
                String complientId = (String) obj;
                String complaintlist = (String) serializable;
                LinearLayoutViewHolder holder = (LinearLayoutViewHolder) dialog;
                // Only the complaint name reaches the listener, wrapped in a ChiefComplaintItem
                // with the flag true.
                owner3.listener.onItemAdded(new ChiefComplaintItem(complaintlist, true));
                break;
            // Kind 4 does the same as kind 3, passing the name held in data to the chip adapter's
            // listener.
            case 4:
                ItemChipAdapter owner4 = (ItemChipAdapter) obj2;
                String complientId2 = (String) obj;
                String complientname = (String) serializable;
                LinearLayoutViewHolder headerHolder = (LinearLayoutViewHolder) dialog;
                owner4.listener.onItemAdded(new ChiefComplaintItem(complientname, true));
                break;
            default:
                ComplaintAdapter owner5 = (ComplaintAdapter) obj2;
                String complientId3 = (String) obj;
                String drugId = (String) serializable;
                TestViewHolder holder2 = (TestViewHolder) dialog;
                // sessionHandler must carry the prescription adapter in b_2 and the drug advice
                // holder in c_2, or these casts throw.
                androidx.fragment.app.f followUpDialog = (androidx.fragment.app.f) owner5.sessionHandler;
                PrescriptionAdapter owner6 = (PrescriptionAdapter) followUpDialog.b_2;
                DrugAdviceHolder drugAdviceHolder = (DrugAdviceHolder) followUpDialog.c_2;
                // drugAdviceSelected holds the drug ids picked so far and is the duplicate check
                // for this click. A repeated id goes to the Already Added alert at the end.
                ArrayList complintList = owner6.drugAdviceSelected;
                String endDate = null;
                Context context = owner6.context;
                if (!complintList.contains(drugId)) {
                    Boolean showQuantity = com.example.aiims_rx_creation.util.AppConstants.showQuantity;
                    // When showQuantity is true, the click only writes a drug name into the advice
                    // holder's text view. Nothing is added to the selection or the session.
                    if (showQuantity) {
                        // Show the name of the drug with this id instead of adding it
                        TextView drugNameView = drugAdviceHolder.e;
                        String drugName = "Unknown Drug";
                        // Linear search of drugList by code: the first match supplies the name,
                        // and "Unknown Drug" stays if no code matches.
                        Iterator iterator = owner6.drugList.iterator();
                        while (iterator.hasNext()) {
                            FrequencyItem drug = (FrequencyItem) iterator.next();
                            if (drug.code.equals(drugId)) {
                                drugName = drug.name;
                                break;
                            }
                        }
                        drugNameView.setText(drugName);
                    } else {
                        // The id is recorded before the JSON record is built, so a second click on
                        // the same drug hits the duplicate alert.
                        complintList.add(drugId);
                        owner6.drugAdviceSelected.toString();

                        // The card turns green and the cross icon becomes a check mark to show the
                        // drug is selected.
                        holder2.cardView.setBackgroundColor(context.getColor(ColorIds.green));
                        holder2.crossButton.setImageResource(DrawableIds.baseline_check_circle_outline_24);

                        JSONObject recordData = new JSONObject();
                        try {
                            // LocalDate needs API 26, so on older devices endDate stays null.
                            if (Build.VERSION.SDK_INT >= 26) {
                                endDate = LocalDate.now().format(e0.C());
                            }
                            if (showQuantity) {
                                // Removes a trailing "(Qty:...)" part. For example, "Paracetamol
                                // (Qty: 10)" becomes "Paracetamol (" minus the match, then trim
                                // drops the space, leaving "Paracetamol".
                                recordData.put("drugName", complientId3.replaceAll("\\(Qty:.*\\)$", "").trim());
                            } else {
                                recordData.put("drugName", complientId3);
                            }

                            // Dose, frequency, days and quantity start as zero ids or empty names,
                            // and the dosage schedule starts as 0-0-0-0.
                            recordData.put("drugId", drugId);
                            recordData.put("doseName", "");
                            recordData.put("doseId", "0");
                            recordData.put("freqName", "");
                            recordData.put("freqId", "0");
                            recordData.put("days", "0");
                            recordData.put("doesQty", "0");
                            // This carries today's date despite the variable name. On devices
                            // below API 26 the value is null, and org.json's put with null removes
                            // the key, so the record has no startDate.
                            recordData.put("startDate", endDate);
                            recordData.put("endDate", "");
                            recordData.put("remarks", "");
                            recordData.put("dosageSchedule", "0-0-0-0");
                            ((JSONArray) RxSessionHolder.getInstance().drugAdvice).put(recordData);
                            // The record is first appended to the session's drugAdvice, which must
                            // already be a JSONArray. The drug adapter is then told to redraw its
                            // rows.
                            owner6.drugAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            owner6.drugAdviceSelected.toString();
                        }
                    }
                } else {
                    // An alert with a single OK button that has no listener, so pressing it only
                    // closes the alert.
                    new AlertDialog.Builder(context)
                            .setTitle("Already Added")
                            .setMessage("The item you are trying to add is already added")
                            .setPositiveButton("OK", null)
                            .show();
                }
                break;
        }
    }

    /**
     * General constructor: the caller picks the branch with kind and must pass objects whose types
     * match that branch's casts.
     */
    public ActionClickListener(Object owner, Object input, Serializable data, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.data = data;
        this.dialog = dialog;
    }
}
