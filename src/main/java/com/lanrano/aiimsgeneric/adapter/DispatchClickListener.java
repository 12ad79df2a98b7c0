/*
 * Routes a click to one of twelve actions, chosen by the integer type given at construction (0 to
 * 11; any other value does nothing). Each action casts the three captured objects to its own
 * types. Six cases (0, 1, 3, 4, 10, 11) build a Volley GET StringRequest from URL constants and
 * fields of those objects, then queue it through the ApiResponseHandler or ResponseHandler
 * singleton and leave the result to the attached listeners. The others confirm a booking, open a
 * screen through an Intent, validate dialog input, or add a test chip to the shared prescription
 * session. If an object does not match its case's cast, the click throws ClassCastException.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.PatientResponseListener;
import com.lanrano.aiimsgeneric.LabReports.LabReportAdapter;
import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.SlotAdapter;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitErrorListener;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.estamping.VolleyErrorListener;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.model.TextTriple;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsgeneric.teleconsultency.model.TeleconsultItem;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.activity.Department;
import com.example.aiims_rx_creation.activity.EntryMatchPredicate;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.example.aiims_rx_creation.adaptor.TestViewHolder;
import com.example.aiims_rx_creation.adaptor.ComplaintAdapter;
import com.example.aiims_rx_creation.adaptor.InvestigationViewHolder;
import com.example.aiims_rx_creation.adaptor.ItemCallback;
import com.example.aiims_rx_creation.adaptor.ItemChipAdapter;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.adaptor.ReportLoadListener;
import com.example.aiims_rx_creation.adaptor.RxLoadListener;
import com.example.aiims_rx_creation.adaptor.RxViewHolder;
import com.example.aiims_rx_creation.model.InvestigationEntry;
import com.example.aiims_rx_creation.model.InvestigationRecord;
import com.example.aiims_rx_creation.model.RxRecord;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.example.aiims_rx_creation.util.RxConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared click handler; the type value selects which action runs on the three captured objects.
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, so whoever creates the listener must pair each value with the
     * object types that branch casts first, second and third to.
     */
    public final int type;
    /**
     * Its meaning depends on type: for example a LabReportAdapter in case 0, a SlotAdapter in case
     * 5, or an ApiResponseHandler in case 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The type comes last, after the three objects, and nothing is checked here, so a mismatched
     * object only fails when the view is clicked.
     */
    public DispatchClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is used only in case 2, where it is forwarded to btnConfirm; every
        // other case relies on the captured objects alone.
        switch (type) {

            case 0: {
                // Case 0 opens a lab report for the tapped row: item.second supplies the report
                // id, and the holder only provides the Context.
                LabReportAdapter adapter = (LabReportAdapter) first;
                TextTriple item = (TextTriple) second;
                FlexItemViewHolder holder = (FlexItemViewHolder) third;

                String reportId = item.second;
                Context context = holder.itemView.getContext();

                ((CardView) adapter.extra).setVisibility(View.VISIBLE);

                // adapter.extra is cast to CardView and shown before the request is queued. The
                // report id is appended as the RU parameter, so an id R9 ends the URL with
                // "&RU=R9".
                String url = AppConstants.LAB_REPORT_URL + "27916&RU=" + reportId;

                // Method 0 is GET in Volley. The success and error callbacks are both constructed
                // with the adapter and the context.
                Request request = new com.android.volley.toolbox.StringRequest(0, url,
                        new androidx.transition.h(adapter, context, reportId, 3)::onResponse,
                        new androidx.fragment.app.f(8, adapter, context));
                // The timeout starts at 50000 ms with at most one retry. Volley adds timeout times
                // the 1.0 multiplier on a retry, so the retry waits 100000 ms.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));

                ApiResponseHandler.getInstance(context).enqueue(request);
                break;
            }

            case 1: {
                // Case 1 downloads a prescription for a consultation row, and a toast and the
                // row's progress bar appear before any request is built.
                ParameterClickOwner owner = (ParameterClickOwner) first;
                ConsultationViewHolder h = (ConsultationViewHolder) second;
                ConsultationModel item = (ConsultationModel) third;

                Toast.makeText(owner.context,
                        "Please wait while downloading prescription.",
                        Toast.LENGTH_SHORT).show();

                h.progressBar.setVisibility(View.VISIBLE);

                // A deptContextVisit of "1", in any letter case, picks the department URL keyed by
                // hospCode, uhid and requestId; any other value uses the episode-based URL.
                if (item.deptContextVisit.equalsIgnoreCase("1")) {

                    String url =
                            AppConstants.DEPT_RX_URL
                                    + item.hospCode
                                    + "&uhid=" + item.uhid
                                    + "&requestId=" + item.requestId
                                    + "&deptcontextvisit=1";

                    // Success goes to an ApiResponseHandler and errors to an FtpResponseListener,
                    // each given the owner and the row's progress bar with its own mode number.
                    Request request = new com.android.volley.toolbox.StringRequest(0, url,
                            new ApiResponseHandler(owner, h.progressBar, 9),
                            new FtpResponseListener(owner, h.progressBar, 0));
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));

                    ApiResponseHandler.getInstance(owner.context).enqueue(request);

                } else {

                    // The uhid is sent as CrNo and seatId is fixed at 0. Entrydate carries %22%22,
                    // the URL-encoded form of two double quotes.
                    String url = AppConstants.RX_URL +
                            "&Modval=5" +
                            "&CrNo=" + item.uhid +
                            "&episodeCode=" + item.episodeCode +
                            "&visitNo=" + item.visitNo +
                            "&seatId=0" +
                            "&Entrydate=%22%22";

                    // On this path both success and error use FtpResponseListener, told apart only
                    // by mode 1 and mode 2.
                    Request request = new com.android.volley.toolbox.StringRequest(0, url,
                            new FtpResponseListener(owner, h.progressBar, 1),
                            new FtpResponseListener(owner, h.progressBar, 2));
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));

                    ApiResponseHandler.getInstance(owner.context).enqueue(request);
                }
                break;
            }

            case 2: {
                OPDAppointmentSlotSelectionActivity activity =
                        (OPDAppointmentSlotSelectionActivity) first;

                // The flag is read at click time, so a value set on the shared AtomicBoolean after
                // this listener was built still decides the order below.
                AtomicBoolean isLate = (AtomicBoolean) second;
                BottomSheetDialog dialog =
                        (BottomSheetDialog) third;

                // Late booking closes the sheet first; otherwise the sheet closes after the call.
                // Both book the slot selected on the screen (btnConfirm).
                if (isLate.get()) {
                    dialog.dismiss();
                    activity.btnConfirm(view);
                } else {
                    activity.btnConfirm(view);
                    dialog.dismiss();
                }

                break;
            }

            case 3: {
                // Case 3 confirms a department visit request from the reason dialog.
                eVisitDeptUnitList activity = (eVisitDeptUnitList) first;
                EditText txtReason = (EditText) second;
                AlertDialog dialog = (AlertDialog) third;

                // The trimmed reason is stored on the activity before validation, so a blank entry
                // still overwrites visitReason with an empty string.
                activity.visitReason = txtReason.getText().toString().trim();

                // Empty or whitespace-only input sets an error on the field and returns, which
                // leaves the dialog open and sends nothing.
                if (TextUtils.isEmpty(activity.visitReason)) {
                    txtReason.setError("Please Enter Visit Reason");
                    return;
                }

                Integer hospcode = AppConstants.HOSP_CODE;
                // A fresh UUID is drawn on every click, so pressing confirm twice yields two
                // different transaction ids.
                String transId = UUID.randomUUID().toString();

                // The fields are joined with '@' as uhid, the literal 0, unit name, transaction id
                // and reason; for example, uhid U1, unit Ortho and reason pain give
                // "U1@0@Ortho@<uuid>@pain". A reason that itself contains '@' adds extra segments.
                String extras =
                        activity.selectedConsultation.uhid + "@"
                                + "0" + "@"
                                + activity.selectedUnit.unitName + "@"
                                + transId + "@"
                                + activity.visitReason;

                activity.visitType = "1";

                // deptcode comes from the selected department, while the doctor code, doctor name
                // and department name all come from the selected unit.
                String deptcode = activity.selectedDept.deptCode;
                String doctorcode = activity.selectedUnit.unitCode;
                String doctorName = activity.selectedUnit.unitName;
                String deptName = activity.selectedUnit.deptName;

                // Progress is shown and the content hidden before the request is queued.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.contentView.setVisibility(View.INVISIBLE);

                String url =
                        AppConstants.DEPT_DETAILS_URL
                                + deptcode +
                                "&hospcode=27916";

                // The listener receives the department and unit values, the '@' extras, visit type
                // "1" and mode 2; errors go to eVisitErrorListener in mode 2.
                com.android.volley.toolbox.StringRequest stringRequest =
                        new com.android.volley.toolbox.StringRequest(
                                0,
                                url,
                                new PatientResponseListener(
                                        activity, deptcode,
                                        doctorcode, doctorName,
                                        extras, "1", deptName, 2
                                ),
                                new eVisitErrorListener(activity, 2)
                        );

                // The timeout here is 500000 ms, ten times the 50000 ms used in cases 0 and 1,
                // still with one retry.
                stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));

                ApiResponseHandler.getInstance(activity).enqueue(stringRequest);

                // The dialog is dismissed right after queuing, without waiting for the response,
                // and only if it is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            }

            case 4: {
                // Case 4 records an e-stamping payment. handler.host must be an EstampingActivity,
                // or the casts below throw.
                ApiResponseHandler handler = (ApiResponseHandler) first;
                String tranctionid = (String) second;
                String amounttemp = (String) third;

                String apptxnno = UUID.randomUUID().toString();

                // The fields are joined with '@' as amount collected, payment reference, the
                // passed transaction id and a new UUID; for example, 100, REF1 and T1 give
                // "100@REF1@T1@<uuid>".
                String extras =
                        ((EstampingActivity) handler.host).amountCollected + "@"
                                + ((EstampingActivity) handler.host).paymentRefNo + "@"
                                + tranctionid + "@"
                                + apptxnno;

                System.out.println("Request-extras--------->" + extras);

                EstampingActivity activity = (EstampingActivity) handler.host;

                // The department code comes from the current visit held in the activity's
                // sessionInfo.
                String deptcode = activity.sessionInfo.getVisit().deptCode;
                Integer hospcode = AppConstants.HOSP_CODE;
                // Despite its name, deptName holds the activity's tariffId, and it is passed to
                // the response handler right after amounttemp.
                String deptName = ((EstampingActivity) handler.host).tariffId;

                activity.progressView.setVisibility(View.VISIBLE);

                String url =
                        AppConstants.DEPT_DETAILS_URL
                                + deptcode +
                                "&hospcode=27916";

                // This ResponseHandler is the BioMedicalWaste package's class, not the util one
                // used in cases 10 and 11. It gets the department code, amount, tariff id, extras,
                // "1" and mode 2, in that order.
                com.example.BioMedicalWaste.ResponseHandler responseListener =
                        new com.example.BioMedicalWaste.ResponseHandler(activity,
                                deptcode,
                                amounttemp,
                                deptName,
                                extras,
                                "1",
                                2);

                VolleyErrorListener errorListener =
                        new VolleyErrorListener(activity, 0);

                com.android.volley.toolbox.StringRequest request =
                        new com.android.volley.toolbox.StringRequest(
                                0,
                                url,
                                responseListener,
                                errorListener);

                // Same 500000 ms timeout with one retry as case 3.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));

                ApiResponseHandler.getInstance(activity).enqueue(request);
                break;
            }

            case 5: {
                // Case 5 turns a chosen teleconsultation slot into an AppointmentDetails and opens
                // the tele slot screen; holder.model must be a TeleAppointmentDetails.
                SlotAdapter holder = (SlotAdapter) first;
                TeleconsultItem item = (TeleconsultItem) second;
                String selectedSlot = (String) third;
                com.lanrano.aiimsgeneric.teleconsultency.model.TeleAppointmentDetails patient =
                        (com.lanrano.aiimsgeneric.teleconsultency.model.TeleAppointmentDetails) holder.model;

                AppointmentDetails aptdetails = new AppointmentDetails();

                // The key has the form deptCode@unitCode@bookingDate, so d1, u2 and b3 give
                // "d1@u2@b3".
                String localbookingkey =
                        item.deptCode + "@" +
                                item.unitCode + "@" +
                                item.bookingDate;

                String fullName = patient.patName;
                String firstName;
                String lastName;

                // A name containing a space is split at its last space, so "first middle last"
                // gives firstName "first middle" and lastName "last". A single word becomes
                // firstName with an empty lastName.
                if (fullName.split("\\w+").length > 1 && fullName.indexOf(' ') >= 0) {
                    lastName = fullName.substring(fullName.lastIndexOf(" ") + 1);
                    firstName = fullName.substring(0, fullName.lastIndexOf(' '));
                } else {
                    firstName = fullName;
                    lastName = "";
                }

                aptdetails.lastName = lastName;
                aptdetails.firstName = firstName;
                String doctorcode = patient.doctorCode;

                // The doctor name falls back in order: doctorName if non-empty, else consName if
                // non-empty, else deptUnitName.
                String docname =
                        !patient.doctorName.equalsIgnoreCase("")
                                ? patient.doctorName
                                : (!patient.consName.equalsIgnoreCase("")
                                ? patient.consName
                                : patient.deptUnitName);

                aptdetails.middleName = "";
                aptdetails.gender = patient.gender;
                aptdetails.age = patient.age;
                aptdetails.address = patient.address;
                aptdetails.requirement = "";
                aptdetails.uhid = patient.uhid;
                aptdetails.categoryCode = patient.categoryCode;

                aptdetails.deptCode = item.deptCode;
                aptdetails.deptName = item.deptName;
                aptdetails.unitName = item.unitName;
                aptdetails.slot = selectedSlot;
                aptdetails.doctorName = docname;
                aptdetails.remarks = "     ";
                // Fields with no source here get empty strings, while amount and paymentStatus get
                // "0".
                aptdetails.mobileNo = "";
                aptdetails.email = "";
                aptdetails.guardianName = "";
                aptdetails.amount = "0";
                aptdetails.state = "";
                aptdetails.city = "";
                aptdetails.district = "";
                aptdetails.pinCode = "";
                aptdetails.country = "";
                aptdetails.occupation = "";
                aptdetails.religion = "";

                aptdetails.localBookingKey = localbookingkey;
                aptdetails.paymentStatus = "0";
                aptdetails.slotType = item.slotType;
                aptdetails.doctorCode = doctorcode;
                // unitCode is taken from the patient record, whereas deptCode, deptName and
                // unitName were taken from the slot item.
                aptdetails.unitCode = patient.unitCode;

                aptdetails.requirement = "Need";
                aptdetails.roomNo = item.roomNo;

                Intent intent =
                        new Intent(holder.context,
                                TeleAppointmentSlotSelectionActivity.class);

                // The whole AppointmentDetails travels as an Intent extra, which putExtra accepts
                // only as a Serializable or Parcelable.
                intent.putExtra(
                        "teleappointmentDetails",
                        aptdetails);

                // The new screen is started from holder.context, and the current screen is not
                // finished.
                holder.context.startActivity(intent);

                break;
            }


            case 6: {
                // Case 6 submits a bin entry from the dashboard dialog; second is a type string
                // passed through to checkBarcode.
                BmwDashboardActivity bmwDashboardActivity = (BmwDashboardActivity) first;
                String type = (String) second;
                AlertDialog dialog = (AlertDialog) third;

                // The three dialog fields are read, trimmed, into binId, weight and facility.
                String binId = CommonUtils.getTrimmedText((EditText) bmwDashboardActivity.dialogBinding.i);
                String weight = CommonUtils.getTrimmedText((EditText) bmwDashboardActivity.dialogBinding.k);
                String facility = CommonUtils.getTrimmedText((EditText) bmwDashboardActivity.dialogBinding.g);

                // All three must be non-empty after trimming; otherwise a toast appears and
                // nothing is sent.
                if (!binId.isEmpty() && !weight.isEmpty() && !facility.isEmpty()) {
                    // Loading is switched on before checkBarcode, which also receives the dialog.
                    // Afterwards only the field read as binId is cleared, so weight and facility
                    // keep their text.
                    bmwDashboardActivity.setLoading(true);
                    bmwDashboardActivity.checkBarcode(binId, weight, facility, type, dialog);
                    ((EditText) bmwDashboardActivity.dialogBinding.i).setText("");
                } else {
                    Toast.makeText(bmwDashboardActivity,
                            "Please fill all fields",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }


            case 7: {
                // Case 7 leaves the visit sheet for the patient demographic screen; second must be
                // an appcompat AlertDialog.
                DepartmentVisitSheet activity = (DepartmentVisitSheet) first;
                AppCompatDialog dialogs = (androidx.appcompat.app.AlertDialog) second;
                PatientDetails patientDetails = (PatientDetails) third;

                // The dialog is dismissed and the host activity finished before the new screen
                // starts. startActivity is still called on that finishing activity, with
                // patientDetails as an extra.
                dialogs.dismiss();
                activity.activity.finish();

                Intent intent = new Intent(activity.context, patientDemographic.class);
                intent.putExtra("patientDetails", patientDetails);
                activity.activity.startActivity(intent);

                break;
            }


            case 8: {
                // Case 8 applies the department typed or picked in the dropdown to the Rx list.
                ViewMoreRxActivity activity = (ViewMoreRxActivity) first;
                AutoCompleteTextView dropdownDepartment = (AutoCompleteTextView) second;
                AlertDialog dialog = (AlertDialog) third;

                String selectedDept = dropdownDepartment.getText().toString();
                boolean validDept = false;
                int deptIndex = -1;

                // A linear search finds the first department whose name equals the text exactly,
                // letter case included, so "Cardiology" does not match "cardiology".
                for (int i = 0; i < activity.departments.size(); i++) {
                    if (((Department) activity.departments.get(i)).name.equals(selectedDept)) {
                        validDept = true;
                        deptIndex = i;
                        break;
                    }
                }

                // On a match, the department code is stored before fetchRxList runs, and then the
                // dialog closes. With no match a toast shows and the dialog stays open for another
                // choice.
                if (validDept && deptIndex >= 0) {
                    activity.selectedDeptCode = ((Department) activity.departments.get(deptIndex)).code;
                    activity.fetchRxList();
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, "Please select a valid department", Toast.LENGTH_SHORT).show();
                }
                break;
            }


            case 9: {
                // Case 9 adds a tapped investigation to the prescription, both as a selected chip
                // and as a JSON entry in the session.
                ItemChipAdapter itemChipAdapter = (ItemChipAdapter) first;
                InvestigationEntry investigationEntry = (InvestigationEntry) second;
                TestViewHolder chipViewHolder = (TestViewHolder) third;

                ItemChipAdapter testListAdapter = itemChipAdapter;

                // selected is the adapter's own list and is changed in place, so an addition is
                // visible to the adapter at once.
                ArrayList selectedTests = testListAdapter.selected;
                // Duplicates are detected against the chip adapter's selected list.
                boolean alreadyAdded = selectedTests.contains(investigationEntry);

                selectedTests.toString();

                if (!alreadyAdded) {
                    // The test is added before the JSON entry is built. On a JSONException it
                    // stays selected without an entry in investigationArray and without a refresh.
                    selectedTests.add(investigationEntry);
                    selectedTests.toString();

                    // The chip is marked as selected with a green background and a check icon on
                    // crossButton.
                    int green = testListAdapter.context.getColor(R.color.green);
                    chipViewHolder.cardView.setBackgroundColor(green);
                    chipViewHolder.crossButton.setImageResource(R.drawable.baseline_check_circle_outline_24);

                    // Build rich entry from the selected investigation
                    JSONObject newTestEntry = new JSONObject();
                    try {
                        // The code and name are always written; the remaining keys are written
                        // only when a matching record exists.
                        newTestEntry.put("test_code", investigationEntry.code);
                        newTestEntry.put("test_name", investigationEntry.name);

                        // Enrich with sample/lab metadata if available
                        List allInvestigations = (List) RxSessionHolder.getInstance().testNameList;
                        // testNameList is searched with EntryMatchPredicate in mode 1, taking the
                        // first match or null. With null, the entry carries only test_code and
                        // test_name.
                        JSONObject matchedInvestigation = (JSONObject) allInvestigations.stream()
                                .filter(new EntryMatchPredicate(investigationEntry, 1))
                                .findFirst()
                                .orElse(null);

                        if (matchedInvestigation != null) {
                            // getString throws JSONException when a key is absent, which abandons
                            // the whole entry through the catch below.
                            newTestEntry.put("sample_short_name",               matchedInvestigation.getString("sampleshortname"));
                            newTestEntry.put("sample_code",                     matchedInvestigation.getString("samplecode"));
                            newTestEntry.put("lab_name",                        matchedInvestigation.getString("labname"));
                            newTestEntry.put("lab_code",                        matchedInvestigation.getString("labcode"));
                            // The requisition number, date and advice number start blank, and the
                            // status code is fixed at "16".
                            newTestEntry.put("req_dno",                         "");
                            newTestEntry.put("req_date",                        "");
                            newTestEntry.put("advice_no",                       "");
                            newTestEntry.put("req_dtl_status_code",             "16");
                            newTestEntry.put("isrequisitionform_needed",        matchedInvestigation.getString("isrequisitionform_needed"));
                            newTestEntry.put("is_show",                         matchedInvestigation.getString("is_show"));
                            newTestEntry.put("is_appointment",                  matchedInvestigation.getString("is_appointment"));
                        }

                        ((JSONArray) RxSessionHolder.getInstance().investigations).put(newTestEntry);

                        // Every chip is redrawn, after the entry has been appended to the
                        // session's investigations array.
                        testListAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A duplicate only shows an OK dialog; the list, the chip colours and the
                    // session array stay unchanged.
                    new android.app.AlertDialog.Builder(testListAdapter.context)
                            .setTitle("Already Added")
                            .setMessage("The test you are trying to add is already added")
                            .setPositiveButton("OK", null)
                            .show();

                    selectedTests.toString();
                }

                break;
            }


            case 10: {
                // Case 10 loads an investigation report for a row.
                ComplaintAdapter adapter = (ComplaintAdapter) first;
                InvestigationRecord item = (InvestigationRecord) second;
                InvestigationViewHolder holder = (InvestigationViewHolder) third;

                String reqdNo = item.reqDNo;
                // Despite its name, token holds the hospital code from sessionHandler, which must
                // be a PrefsAndDispatchHandler.
                String token  = ((PrefsAndDispatchHandler) adapter.sessionHandler).getHospCode();

                holder.loaderCard.setVisibility(View.VISIBLE);

                // The URL is built from adapter.crNo, the row's reqDNo and the hospital code; for
                // example, C1, R2 and H3 append "C1&reqDNo=R2&hosCode=H3".
                String urlMorTe = RxConstants.INVESTIGATION_URL + (String) adapter.crNo + "&reqDNo=" + reqdNo + "&hosCode=" + token;

                // Two separate but identically built ReportLoadListener objects serve as the
                // success and error callbacks.
                ReportLoadListener sListener = new ReportLoadListener(adapter, holder.loaderCard);
                ReportLoadListener eListener = new ReportLoadListener(adapter, holder.loaderCard);

                Request stringRequest = new com.android.volley.toolbox.StringRequest(0, urlMorTe, sListener, eListener);
                // The timeout is 60000 ms with one retry, and the request is queued through
                // ResponseHandler rather than ApiResponseHandler.
                stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));

                ResponseHandler.getInstance(adapter.context).addRequest(stringRequest);
                break;
            }


            case 11: {
                // Case 11 loads prescription details for an Rx row.
                ComplaintAdapter itemOwner = (ComplaintAdapter) first;
                RxRecord item = (RxRecord) second;
                RxViewHolder holder = (RxViewHolder) third;

                String episodeCode = item.episodeCode;
                String hospCode    = ((PrefsAndDispatchHandler) itemOwner.sessionHandler).getHospCode();

                holder.loaderCard.setVisibility(View.VISIBLE);
                // Here token holds the patient crNo, sent as CrNo, and the hospital code is
                // appended directly after RX_DETAILS_URL.
                String token = (String) itemOwner.crNo;

                // Compared with case 1's URL, Modval is 2 and Entrydate is left empty.
                String url = RxConstants.RX_DETAILS_URL + hospCode +
                        "&Modval=2" +
                        "&CrNo=" + token +
                        "&episodeCode=" + episodeCode +
                        "&visitNo=" + item.visitNo +
                        "&seatId=0" +
                        "&Entrydate=";

                // No retry policy is set on request here, unlike the other requests in this class.
                com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0,
                        url, new RxLoadListener(itemOwner, holder.loaderCard),
                        new RxLoadListener(itemOwner, holder.loaderCard));

                // Both listeners are separate RxLoadListener instances built on the same owner and
                // loader card.
                ResponseHandler.getInstance(itemOwner.context).addRequest(request);
                break;
            }

            // Any type outside 0 to 11 ignores the click.
            default:
                break;
        }
    }
}
