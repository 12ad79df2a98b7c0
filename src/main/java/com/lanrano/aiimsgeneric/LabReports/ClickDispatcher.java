/*
 * Routes a click to one of eighteen handlers, chosen by an integer code fixed at construction, so
 * one listener class can serve adapters, activities, fragments, dialogs and bottom sheets across
 * several feature areas. The constructor stores a code, a target and a payload. onClick casts the
 * target and payload to the types its case expects, then changes their fields, starts activities,
 * dismisses dialogs or queues Volley GET requests. No state is shared between instances beyond the
 * objects passed in, so the caller must pair each code with a target and payload of matching
 * types.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentViewHolder;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentInfo;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.BioMedicalWaste.LocationAdapter;
import com.example.BioMedicalWaste.LocationItem;
import com.example.BioMedicalWaste.LocationResponseListener;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.PdfResponseHandler;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.example.aiims_rx_creation.adaptor.ChiefComplaintHolder;
import com.example.aiims_rx_creation.adaptor.DepartmentAdapter;
import com.example.aiims_rx_creation.adaptor.InvestigationResponseListener;
import com.example.aiims_rx_creation.adaptor.PagerTabAdapter;
import com.example.aiims_rx_creation.adaptor.PatientAdapter;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.adaptor.RxAdapterCallback;
import com.example.aiims_rx_creation.adaptor.RxResponseListener;
import com.example.aiims_rx_creation.adaptor.TabViewHolder;
import com.example.aiims_rx_creation.model.PatientRecord;
import com.example.aiims_rx_creation.model.PatientVisit;
import com.example.aiims_rx_creation.model.ReportRecord;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.example.aiims_rx_creation.util.RxApiConstants;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.BottomSheet.BottomSheetListener;
import com.example.imeddeskchatbot.BottomSheet.OptionSource;
import com.example.imeddeskchatbot.BottomSheet.QuerySuggestionSheet;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared click listener; actionCode selects which handler runs on the given target and payload.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * This code selects the case in onClick (codes 0 to 17; the library internals that codes 18
     * and up served are in src/excluded/java).
     */
    public final int actionCode;
    /**
     * Object the selected case reads and changes. Its cast type depends on actionCode, and a
     * target of the wrong type makes that case throw ClassCastException.
     */
    public final Object target;
    /**
     * Extra value the case needs, such as the clicked list item, the dialog to dismiss or a
     * suggestion string. It is cast per case in the same way as target.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. Nothing is validated here, so a wrong pairing only shows
     * up when the view is clicked.
     */
    public ClickDispatcher(int actionCode, Object self, Object arg) {
        this.actionCode = actionCode;
        this.target = self;
        this.payload = arg;
    }

    @Override
    public void onClick(View v) {
        int action = actionCode;

        // Every case ends with return, so no handler falls through into the next. A code outside 0
        // to 17 matches no case, and the click is ignored.
        switch (action) {
            case 0:
            {
                BillingListAdapter adapter = (BillingListAdapter) target;
                LabReportItem report = (LabReportItem) payload;
                int defaultCode = BillingListAdapter.REQUEST_CODE;
                adapter.getClass();
                String reqNumbers = report.reqDNo;
                // reqDNo may hold several comma-separated numbers, and only the first is sent:
                // "101,102" becomes "101". A value without a comma is used whole.
                String reqDNo = reqNumbers.contains(",") ? reqNumbers.split(",")[0] : reqNumbers;
                // A fresh session helper is built on every click and kept on the adapter. Its CR
                // number goes into the query string right after BASE_URL.
                adapter.feedbackHelper = new com.lanrano.aiimsgeneric.feedback.PatientSession(adapter.context, 7);
                // Method 0 is a Volley GET. The ResponseCallback receives the adapter and the same
                // trimmed reqDNo that went into the URL.
                Request request = new StringRequest(0, AppConstants.BASE_URL + adapter.feedbackHelper.getCrNo() + "&reqDNo=" + reqDNo + "&hosCode=27916", new ResponseCallback(adapter, reqDNo, 7), new androidx.core.app.g(adapter, 8));
                // Allows 50000 ms per attempt and one retry, with a backoff multiplier of 1.0, so
                // the retry also waits 50 seconds.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                // The request is only queued here. The header card is made visible (0 is VISIBLE)
                // at once, before any response arrives.
                ApiResponseHandler.getInstance(adapter.context).enqueue(request);
                ((CardView) adapter.headerCard).setVisibility(0);
            }
            return;
            case 1:
            {
                OPDAppointmentSlotSelectionActivity activity = (OPDAppointmentSlotSelectionActivity) target;
                BottomSheetDialog sheet = (BottomSheetDialog) payload;
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                activity.getClass();
                // Dismisses the sheet first, then hides slotView (8 is GONE) and shows
                // confirmButton, which is a static field shared by the class rather than by this
                // activity instance.
                sheet.dismiss();
                activity.slotView.setVisibility(8);
                OPDAppointmentSlotSelectionActivity.confirmButton.setVisibility(0);
            }
            return;
            case 2:
            {
                AppointmentViewHolder viewHolder = (AppointmentViewHolder) target;
                AppointmentInfo info = (AppointmentInfo) payload;
                int itemCode = AppointmentViewHolder.ITEM_CODE;
                // Builds the booking details from two sources: the patient fields come from the
                // view holder and the chosen slot comes from the payload.
                AppointmentDetails details = new AppointmentDetails();
                String fullName = viewHolder.patient.getName();
                // Splitting on runs of word characters gives more than one piece only when a
                // separator lies between words. "Ab Cd Ef" yields two pieces, so lastName becomes
                // "Ef" and firstName "Ab Cd". A single word "Ab" yields an empty array, so it all
                // goes into firstName.
                if(fullName.split("\\w+").length > 1 && fullName.lastIndexOf(' ') >= 0)
                {
                    details.lastName = fullName.substring(fullName.lastIndexOf(" ") + 1);
                    details.firstName = fullName.substring(0, fullName.lastIndexOf(' '));
                }else
                {
                    details.firstName = fullName;
                    details.lastName = "";
                }
                details.middleName = "";
                // Keeps only the first space-separated token of the trimmed age, so "34 Yr"
                // becomes "34". The unit is then fixed to "Yr" below, whatever unit the original
                // text held.
                details.age = viewHolder.patient.age.trim().split(" ")[0];
                details.gender = viewHolder.patient.gender;
                details.mobileNo = viewHolder.patient.mobileNo;
                details.crNo = viewHolder.patient.crNo;
                details.email = viewHolder.patient.email;
                details.address = "";
                details.patientId = viewHolder.patient.patientId;
                details.dob = viewHolder.patient.dob;
                details.ageUnit = "Yr";

                details.deptUnitCode = info.deptUnitCode;
                details.deptUnitName = info.deptUnitName;
                details.deptCode = info.deptCode;
                details.slotDate = info.slotDate;
                details.slotTime = info.slotTime;
                details.shiftCode = info.shiftCode;
                details.unitCode = info.unitCode;
                Intent intent = new Intent(viewHolder.context, OPDAppointmentSlotSelectionActivity.class);
                intent.putExtra("appointmentDetails", details);
                viewHolder.context.startActivity(intent);

            }
            return;
            case 3:
            {
                AppointmentAdapter adapter = (AppointmentAdapter) target;
                AppointmentRecord appointment = (AppointmentRecord) payload;
                int itemType = AppointmentAdapter.ITEM_TYPE;
                adapter.getClass();

                Intent intent = new Intent(adapter.context, AppointmentRescheduleActivity.class);

                // The clicked record itself goes to the reschedule screen as a single extra.
                // Unlike case 2, no fields are copied one by one.
                intent.putExtra("myAppointmentDetails", appointment);
                adapter.context.startActivity(intent);
            }
            return;
            case 4:
            {
                eVisitDeptUnitList screen = (eVisitDeptUnitList) target;
                EditText reasonInput = (EditText) payload;
                int visitCode = eVisitDeptUnitList.VISIT_CODE;
                screen.getClass();
                // The trimmed reason is stored on the screen before it is checked. An entry of
                // only spaces therefore leaves visitReason empty and fails the emptiness test.
                String reason = screen.visitReason = reasonInput.getText().toString().trim();
                if(TextUtils.isEmpty(reason))
                {
                    reasonInput.setError("Please Enter Visit Reason");
                    // A toast duration of 1 is LENGTH_LONG. The same message is also set as the
                    // input's error.
                    Toast.makeText(screen, "Please Enter Visit Reason", 1).show();
                }else
                {
                    InputMethodManager imm = (InputMethodManager) screen.getSystemService("input_method");
                    // getSystemService may return null, so the keyboard is hidden only when the
                    // manager exists.
                    if(imm != null)
                    {
                        imm.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
                    }

                    // A new random UUID is made for each submission, so two clicks send two
                    // distinct request ids.
                    String requestId = UUID.randomUUID().toString();
                    // isPaid is reset to "0" before the request is made: a free visit.
                    screen.isPaid = "0";
                    // Uses the patient's CR number and the unit stored as selectedUnit, so both
                    // patient and selectedUnit must already be set when this button is pressed.
                    screen.submitVisitRequest(screen.patient.crNo, screen.selectedUnit.deptCode, screen.selectedUnit.unitCode, screen.hospCode, screen.selectedUnit.tariffId, "0", requestId, "", screen.visitReason, "0");
                    Dialog reasonDialog = screen.reasonDialog;
                    // The reason dialog is closed only if it exists and is still showing.
                    if(reasonDialog != null && reasonDialog.isShowing())
                    {
                        screen.reasonDialog.dismiss();
                    }

                }

            }
            return;
            case 5:
            {
                DoctorNewCrFragment fragment = (DoctorNewCrFragment) target;
                BottomNavigationView navigationView = (BottomNavigationView) payload;
                String crNumber = fragment.crNumberInput.getText().toString();

                // A CR number is accepted only when it is exactly 15 characters long. The text is
                // not trimmed, so leading or trailing spaces count toward the length.
                if(crNumber.length() != 15) {
                    Toast.makeText(fragment.getActivity(), "Please Enter a Valid CR Number", Toast.LENGTH_SHORT).show();
                } else {
                    // The bottom navigation is shown again before navigating on. A null view is
                    // allowed and is simply skipped.
                    if(navigationView != null) navigationView.setVisibility(View.VISIBLE);
                    fragment.navigateAfterCrEntry(crNumber);
                    // requireActivity throws IllegalStateException once the fragment is detached,
                    // and the catch absorbs it after navigation has already started. The keyboard
                    // is hidden only when some view has focus.
                    try {
                        InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(fragment.requireActivity().getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(fragment.requireActivity().getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
            case 6:
            {
                BmwDashboardActivity activity = (BmwDashboardActivity) target;
                String qrUrl = (String) payload;
                String qrCode = CommonUtils.getTrimmedText((EditText) activity.dialogBinding.i);
                String bagNo = CommonUtils.getTrimmedText((EditText) activity.dialogBinding.k);
                String bagCount = CommonUtils.getTrimmedText((EditText) activity.dialogBinding.g);
                // All three trimmed inputs must be non-empty. Otherwise nothing is stored, and a
                // short toast asks for every field.
                if(!qrCode.isEmpty() && !bagNo.isEmpty() && !bagCount.isEmpty()) {

                    // The values are read before the fields are cleared, so the lists and the
                    // barcode check receive the typed text. The payload URL is stored alongside
                    // them.
                    activity.typeList.add(qrCode);
                    activity.bagTypes.add(bagNo);
                    activity.entries.add(qrUrl);

                    ((EditText) activity.dialogBinding.i).setText("");
                    ((EditText) activity.dialogBinding.k).setText("");
                    ((EditText) activity.dialogBinding.g).setText("");


                    activity.setLoading(true);
                    activity.checkBarcode(qrCode,bagNo,bagCount,qrUrl, null);
                } else{
                    Toast.makeText(activity,"Please fill all fields",Toast.LENGTH_SHORT).show();
                }
            }
            return;
            case 7:
            {
                LocationAdapter locationAdapter = (LocationAdapter) target;
                locationAdapter.getClass();
                LocationItem item = (LocationItem) payload;
                // The click reaches the dashboard through the adapter's listener, which holds the
                // activity that owns the location popup.
                LocationResponseListener listener = locationAdapter.onItemClick;
                listener.getClass();
                int defaultCode = BmwDashboardActivity.DEFAULT_CODE;
                BmwDashboardActivity activity = listener.activity;
                activity.getClass();
                // The cast above accepts null, so this test is false only for a null payload, and
                // in that case nothing changes.
                if(item instanceof LocationItem)
                {
                    activity.locationId = item.locationId;
                    // Shows the chosen location as "name - type", for example "Ward 3 - Clinical".
                    // The id is stored before the label is set and the popup closed.
                    String text = String.format("%s - %s", item.locationName, item.locationType);
                    ((TextView) activity.views.dropdownTextView).setText(text);
                    activity.locationPopup.dismiss();
                }
            }
            return;
            case 8:
            {
                DepartmentVisitSheet visitSheet = (DepartmentVisitSheet) target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                int defaultCode = DepartmentVisitSheet.DEFAULT_CODE;
                visitSheet.getClass();
                // Closes the dialog, finishes the host activity and then opens the demographic
                // screen with the same patient. finish() only marks the activity to close, so the
                // startActivity call after it still runs.
                dialog.dismiss();
                visitSheet.activity.finish();
                Intent intent = new Intent(visitSheet.context, patientDemographic.class);
                intent.putExtra("patientDetails", visitSheet.patient);
                visitSheet.activity.startActivity(intent);
            }
            return;
            case 9:
            {
                newDepartmentVisit visitScreen = (newDepartmentVisit) target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                int initialState = newDepartmentVisit.INITIAL_STATE;
                visitScreen.getClass();
                // Same sequence as case 8, but here the target is the visit activity itself rather
                // than a sheet that holds one.
                dialog.dismiss();
                visitScreen.finish();
                Intent intent = new Intent(visitScreen, patientDemographic.class);
                intent.putExtra("patientDetails", visitScreen.patientDetails);
                visitScreen.startActivity(intent);
            }
            return;
            case 10:
            {
                TaggedDelegate delegate = (TaggedDelegate) target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                delegate.getClass();
                // Same sequence again, reached through the delegate. Its target is cast to the
                // visit activity, so a target of any other type throws ClassCastException.
                dialog.dismiss();
                ((newDepartmentVisit) delegate.target).finish();
                Intent intent = new Intent((newDepartmentVisit) delegate.target, patientDemographic.class);
                intent.putExtra("patientDetails", ((newDepartmentVisit) delegate.target).patientDetails);
                ((newDepartmentVisit) delegate.target).startActivity(intent);
            }
            return;
            case 11:
            {
                PrescriptionAdapter adapter = (PrescriptionAdapter) target;
                ChiefComplaintHolder complaintHolder = (ChiefComplaintHolder) payload;
                String[] durationUnits = PrescriptionAdapter.durationUnits;
                adapter.getClass();
                // Reads the five inputs of the complaint row. The code is looked up in the
                // adapter's name-to-code map, keyed by the name text exactly as typed.
                String complaintName = complaintHolder.g.getText().toString();
                String side = complaintHolder.e.getText().toString();
                String durationType = complaintHolder.f.getText().toString();
                String remark = complaintHolder.j.getText().toString();
                String duration = complaintHolder.k.getText().toString();
                String complaintCode = (String) adapter.itemMap.get(complaintName);

                // A blank duration type or side falls back to "0" before it is used as a key in
                // durationCodes or sideCodes below.
                if (durationType.isEmpty()) {
                    durationType = "0";
                }
                if (side.isEmpty()) {
                    side = "0";
                }
                // A code of "0" means the name resolved to no complaint, so the entry is rejected
                // with an alert.
                if (complaintCode.equals("0")) {
                    new android.app.AlertDialog.Builder(adapter.context)
                            .setTitle("Please Enter Valid Chief Complaints")
                            .setMessage("The selected complaint could not be found.")
                            .setPositiveButton("OK", null)
                            .show();
                } else if (!adapter.chiefComplaintSelected.contains(complaintCode)) {
                    // The complaint object is appended to the session-wide chiefComplaints array,
                    // and its code is added to chiefComplaintSelected, the list the duplicate
                    // check above consults. If a put throws, the complaint is not appended and its
                    // code is not recorded.
                    try {
                        JSONObject complaint = new JSONObject();
                        complaint.put("cf_Name", complaintName);
                        complaint.put("cf_Code", complaintCode);
                        complaint.put("cf_SideCode", PrescriptionAdapter.sideCodes.get(side));
                        complaint.put("cf_No", duration);
                        complaint.put("cf_No_Type", PrescriptionAdapter.durationCodes.get(durationType));
                        complaint.put("cf_Remark", remark);

                        ((JSONArray) RxSessionHolder.getInstance().chiefComplaints).put(complaint);
                        ((JSONArray) RxSessionHolder.getInstance().chiefComplaints).toString();

                        ((ArrayList) adapter.chiefComplaintSelected).add(complaintCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The list is refreshed even when the JSON step failed.
                    adapter.chiefAdapter.notifyDataSetChanged();

                    // Send Json to Create Rx Activity
                    RxAdapterCallback rxAdaptorCallback = adapter.callbacks;
                    // All four session arrays are handed to the callback together, so the receiver
                    // sees diagnoses, investigations and drug advice alongside the updated
                    // complaints. A null callback skips this step.
                    if (rxAdaptorCallback != null) {
                        rxAdaptorCallback.logJsonArrays(
                                (JSONArray) RxSessionHolder.getInstance().chiefComplaints,
                                (JSONArray) RxSessionHolder.getInstance().diagnoses,
                                (JSONArray) RxSessionHolder.getInstance().investigations,
                                (JSONArray) RxSessionHolder.getInstance().drugAdvice
                        );
                    }
                    adapter.chiefComplaintSelected.toString();
                } else {
                    new android.app.AlertDialog.Builder(adapter.context)
                            .setTitle("Already Added")
                            .setMessage("The test you are trying to add is already added")
                            .setPositiveButton("OK", null)
                            .show();
                }
                // The five inputs are cleared after every outcome: invalid, added or duplicate.
                complaintHolder.g.setText("");
                complaintHolder.e.setText("");
                complaintHolder.f.setText("");
                complaintHolder.j.setText("");
                complaintHolder.k.setText("");

            }
            return;
            case 12:
            {
                PatientAdapter adapter = (PatientAdapter) target;
                PatientRecord patient = (PatientRecord) payload;
                adapter.getClass();
                Intent intent = new Intent(adapter.context, PatientDetailsActivity.class);

                // Copies the adapter's whole list into a new ArrayList so it can be sent as a
                // parcelable list extra together with the clicked patient's fields.
                intent.putParcelableArrayListExtra("PATIENT_LIST_FULL", new ArrayList<>(adapter.itemList));

                intent.putExtra("QUEUE_NUMBER", patient.queueNumber);
                intent.putExtra("CR_NO", patient.crNo);
                intent.putExtra("PAT_NAME", patient.patName);
                intent.putExtra("GENDERAGE", patient.genderAge);
                // genderAge is split at "/", so "M / 34" gives GENDER "M" and AGE "34". The
                // unsplit string is also sent as GENDERAGE.
                intent.putExtra("GENDER", patient.genderAge.split("/")[0].trim());
                intent.putExtra("AGE", patient.genderAge.split("/")[1].trim());


                intent.putExtra("PAT_PRIMARY_CAT", patient.patPrimaryCat);
                intent.putExtra("DEPARTMENT_UNIT_NAME", patient.departmentUnitName);
                intent.putExtra("PAT_GUARDIAN_NAME", patient.patGuardianName);

                intent.putExtra("ROOM_CODE", patient.roomCode);
                intent.putExtra("EPISODE_CODE", patient.episodeCode);
                intent.putExtra("VISIT_NO", patient.visitNo);
                intent.putExtra("EPISODE_TYPE_CODE", patient.episodeTypeCode);
                intent.putExtra("UNIT_CODE", patient.unitCode);
                intent.putExtra("DEPARTMENT_CODE", patient.departmentCode);
                intent.putExtra("VISIT_DATE", patient.visitDate);
                intent.putExtra("LAST_VISIT_DATE", patient.lastVisitDate);
                intent.putExtra("PAT_PRIMARY_CAT_CODE", patient.patPrimaryCatCode);
                intent.putExtra("PAT_SECONDARY_CAT_CODE", patient.patSecondaryCatCode);
                intent.putExtra("PAT_SECONDARY_CAT", patient.patSecondaryCat);
                intent.putExtra("DEPARTMENT", patient.department);
                intent.putExtra("UNIT_NAME", patient.unitName);
                intent.putExtra("VISIT_STATUS", patient.visitStatus);
                intent.putExtra("HOSPITAL_CODE", patient.hospitalCode);
                intent.putExtra("VISIT_TYPE", patient.visitType);

                intent.putExtra("VISIT_REASON", patient.visitReason);
                intent.putExtra("IS_APPOINTMENT", patient.isAppointment);
                intent.putExtra("PREV_CR_EXISTS", patient.prevCrExists);
                intent.putExtra("PAT_ADM_NO", patient.patAdmNo);
                intent.putExtra("IS_REFERRED", patient.isReferred);
                intent.putExtra("BROUGHT_DEAD", patient.broughtDead);
                intent.putExtra("MLC", patient.mlc);
                intent.putExtra("SEAT_ID", patient.seatId);
                intent.putExtra("HGNUM_PAT_STATUS_CODE", patient.hgnumPatStatusCode);
                intent.putExtra("ENTRY_DATE", patient.entryDate);
                intent.putExtra("SYS_DATE", patient.sysDate);
                intent.putExtra("TEMP_CR_NO", patient.tempCrNo);
                intent.putExtra("IS_PRESCRIPTION_PRESENT", patient.isPrescriptionPresent);
                intent.putExtra("IS_SAVED_JSON", patient.isSavedJson);

                                intent.putExtra("MOBILE_NO", patient.mobileNo);
                                intent.putExtra("IS_VITAL", patient.isVital);
                                intent.putExtra("TELECONSULTANCY_FLAG", patient.teleconsultancyFlag);
                                intent.putExtra("HRGSTR_TELECONSULTANCY_REQ_ID",patient.hrgstrTeleconsultancyReqId);
                                intent.putExtra("CONSULTANT_NAME", patient.consultantName);
                                intent.putExtra("PAT_DOB", patient.patDob);
                intent.putExtra("PRESCRIPTION_COUNT", patient.prescriptionCount);
                intent.putExtra("ABHA_ID", patient.abhaId);
                intent.putExtra("ABHA_NUMBER", patient.abhaNumber);
                intent.putExtra("APPOINT_FLAG", patient.appointFlag);
                intent.putExtra("IS_REF", patient.isRef);
                intent.putExtra("OCCUPATION_CODE", patient.occupationCode);
                intent.putExtra("OCCUPATION", patient.occupation);
                intent.putExtra("REFERRED_DETAILS", patient.referredDetails);

                adapter.context.startActivity(intent);
            }
            return;
            case 13:
            {
                PagerTabAdapter tabAdapter = (PagerTabAdapter) target;
                TabViewHolder tabHolder = (TabViewHolder) payload;
                tabAdapter.getClass();
                // The clicked holder's adapter position becomes the selected tab, and the adapter
                // is redrawn to show it.
                tabAdapter.selectedPosition = tabHolder.getAdapterPosition();
                tabAdapter.notifyDataSetChanged();

                // The adapter's owner is cast to the PDF response handler, which leads back to the
                // prescription activity.
                PdfResponseHandler tabListener = (PdfResponseHandler) tabAdapter.owner;
                int position = tabAdapter.selectedPosition;
                CreateRxActivity rxActivity = tabListener.activity;
                // Marks the activity as saving, then scrolls its horizontal list to the same
                // position and mirrors the selection in the activity's own tab adapter.
                rxActivity.isSaving = true;
                ((RecyclerView) rxActivity.binding.horizontalRv).smoothScrollToPosition(position);
                rxActivity.tabAdapter.selectedPosition = position;
                rxActivity.tabAdapter.notifyDataSetChanged();
            }
            return;
            case 14:
            {
                DepartmentAdapter adapter = (DepartmentAdapter) target;
                ReportRecord report = (ReportRecord) payload;
                adapter.getClass();
                // Requests the lab report for the clicked row, using its reqDNo, the adapter's CR
                // number and the session's hospital code.
                String reqDNo = report.reqDNo;
                String hospitalCode = adapter.session.getHospCode();
                Context context = adapter.context;
                // Progress is shown only when the adapter sits in the investigation screen. In any
                // other context the request is still sent, just without progress.
                if(context instanceof ViewMoreInvestigationActivity)
                {
                    ((ViewMoreInvestigationActivity) context).showProgress(true);
                }

                // A new InvestigationResponseListener bound to the adapter serves as the success
                // listener, and another serves as the error listener. Method 0 is GET.
                StringRequest request = new StringRequest(0, RxApiConstants.LAB_REPORT_URL + adapter.crNo + "&reqDNo=" + reqDNo + "&hosCode=" + hospitalCode, new InvestigationResponseListener(adapter), new InvestigationResponseListener(adapter));
                ResponseHandler.getInstance(context).addRequest(request);
            }
            return;
            case 15:
            {
                DepartmentAdapter adapter = (DepartmentAdapter) target;
                PatientVisit record = (PatientVisit) payload;
                adapter.getClass();
                // Same pattern as case 14, but for a prescription, keyed by episode code and visit
                // number.
                String episodeCode = record.episodeCode;
                String hospitalCode = adapter.session.getHospCode();
                Context context = adapter.context;
                // Progress is shown only inside the prescription list screen. Any other context
                // still sends the request.
                if(context instanceof ViewMoreRxActivity)
                {
                    ((ViewMoreRxActivity) context).showProgress(true);
                }

                // The URL is PRESCRIPTION_URL + hospital code + "&Modval=2&CrNo=" + CR number +
                // "&episodeCode=" + episode + "&visitNo=" + visit + "&seatId=0&Entrydate=", so
                // Entrydate is sent with an empty value.
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(RxApiConstants.PRESCRIPTION_URL);
                urlBuilder.append(hospitalCode);
                urlBuilder.append("&Modval=2&CrNo=");
                urlBuilder.append(adapter.crNo);
                urlBuilder.append("&episodeCode=");
                urlBuilder.append(episodeCode);
                urlBuilder.append("&visitNo=");
                urlBuilder.append(record.visitNo);
                urlBuilder.append("&seatId=0&Entrydate=");
                String url = urlBuilder.toString();
                StringRequest request = new StringRequest(0, url, new RxResponseListener(adapter), new RxResponseListener(adapter));
                ResponseHandler.getInstance(context).addRequest(request);
            }
            return;
            case 16:
            {
                LabReportAdapter chipAdapter = (LabReportAdapter) target;
                String suggestion = (String) payload;
                // The adapter's extra is the suggestion sheet. If it or its listener is null, the
                // tap does nothing.
                OptionSource host = (OptionSource) chipAdapter.extra;
                if(host != null)
                {
                    BottomSheetListener listener = ((QuerySuggestionSheet) host).listener;
                    if(listener != null)
                    {
                        // The listener is cast to the chat activity. Its bottom sheet is dismissed
                        // before the chosen suggestion is sent as a chat message.
                        iMedDeskMainActivity chatActivity = (iMedDeskMainActivity) listener;
                        chatActivity.bottomSheet.dismiss();

                        int rc = chatActivity.responseCode;
                        chatActivity.sendMessage(suggestion);
                    }
                }
            }
            return;
            case 17:
            {
                iMedDeskMainActivity chatActivity = (iMedDeskMainActivity) target;
                AlertDialog exitDialog = (AlertDialog) payload;
                int defaultIndex = iMedDeskMainActivity.DEFAULT_CODE;
                chatActivity.getClass();
                // Dismisses the exit dialog before finishing the chat activity.
                exitDialog.dismiss();
                chatActivity.finish();
            }
            return;
        }
    }
}
