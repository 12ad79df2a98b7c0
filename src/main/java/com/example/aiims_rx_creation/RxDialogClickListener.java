/*
 * Handles the choices of the prescription completion dialog. The choice is fixed at construction:
 * 0 downloads the Rx PDF, 1 returns to the dashboard, any other value opens the next patient.
 * Option 0 builds a GET URL from the current Intent extras, blocks touches, shows the progress
 * card and queues a request that PdfResponseHandler answers. The next-patient path finds the
 * current CR number in the patient list carried by the Intent. It opens PatientDetailsActivity for
 * the following record only when that record's visit status is "1", and otherwise shows the
 * no-next-patient dialog.
 */
package com.example.aiims_rx_creation;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.model.PatientRecord;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.ArrayList;

public final class RxDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 and 1 have their own cases. Every other value, as 2 is in showCompletionDialog, runs
     * the next-patient path.
     */
    public final int option;
    public final CreateRxActivity activity;

    public RxDialogClickListener(CreateRxActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                // View Rx PDF
                String crNo = activity.getIntent().getStringExtra("CR_NO").toString();
                String episodeCode = activity.getIntent().getStringExtra("EPISODE_CODE").toString();
                String hospital = activity.getIntent().getStringExtra("HOSPITAL_CODE").toString();
                String visitNo = activity.getIntent().getStringExtra("VISIT_NO").toString();

                activity.progressCardView.setVisibility(View.VISIBLE);
                // Blocks all touches on the window until PdfResponseHandler clears the flag,
                // whether the download succeeds or fails.
                activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

// Append parameters to existing URL
                String apiEndpointUrlPdf = new StringBuilder()
                        .append(AppConstants.RX_PDF_URL)
                        .append(hospital).append("&Modval=2&CrNo=")
                        .append(crNo)
                        .append("&episodeCode=").append(episodeCode)
                        .append("&visitNo=").append(visitNo)
                        .append("&seatId=0")
                        .append("&Entrydate=")
                        .toString();

                // GET request
                com.android.volley.toolbox.StringRequest customRequest = new com.android.volley.toolbox.StringRequest(
                        0,
                        apiEndpointUrlPdf,
                        new PdfResponseHandler(activity),
                        new PdfResponseHandler(activity));
                ResponseHandler.getInstance(activity).addRequest(customRequest);
                break;

            case 1:
                // Go to dashboard
                Intent intent = new Intent(activity, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so the dashboard becomes its
                // only activity. finish then ends this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("fetchAllData", false);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                // Move to the next patient in the list
                String currentCrNo = activity.getIntent().getStringExtra("CR_NO");
                // Without a CR number, or below without a patient list, the click returns without
                // any message.
                if (currentCrNo == null) {
                    return;
                }

                int noOpCode = CreateRxActivity.NO_OP_CODE;

                // The extra must be a parcelable list of PatientRecord under the key
                // PATIENT_LIST_FULL.
                ArrayList<PatientRecord> patientList = activity.getIntent().getParcelableArrayListExtra("PATIENT_LIST_FULL");
                if (patientList == null || patientList.isEmpty()) {
                    return;
                }

                // Linear search that stops at the first record whose crNo matches. If CR numbers
                // repeat, the first occurrence decides which patient comes next.
                int currentIndex = -1;
                for (int i = 0; i < patientList.size(); i++) {
                    if (patientList.get(i).crNo.equals(currentCrNo)) {
                        currentIndex = i;
                        break;
                    }
                }

                // Covers both not found and last in list. For example, with five records and the
                // current one at index 4, 4 >= 4, so the dialog is shown.
                if (currentIndex == -1 || currentIndex >= patientList.size() - 1) {
                    activity.showNoNextPatientDialog();
                    return;
                }

                PatientRecord nextPatient = patientList.get(currentIndex + 1);
                // Only the directly following record is checked. If its visitStatus is anything
                // but "1", later records are not searched. Putting the literal first means a null
                // status simply fails the test.
                if ("1".equals(nextPatient.visitStatus)) {
                    Intent intentPage = new Intent(activity, PatientDetailsActivity.class);
                    intentPage.putExtra("QUEUE_NUMBER", nextPatient.queueNumber);
                    intentPage.putExtra("CR_NO", nextPatient.crNo);
                    intentPage.putExtra("PAT_NAME", nextPatient.patName);
                    intentPage.putExtra("GENDERAGE", nextPatient.genderAge);
                    // genderAge must be non-null and contain "/". For example, "M / 34" gives
                    // GENDER "M" and AGE "34". A value without "/" throws
                    // ArrayIndexOutOfBoundsException at the AGE line.
                    intentPage.putExtra("GENDER", nextPatient.genderAge.split("/")[0].trim());
                    intentPage.putExtra("AGE", nextPatient.genderAge.split("/")[1].trim());
                    intentPage.putExtra("PAT_PRIMARY_CAT", nextPatient.patPrimaryCat);
                    intentPage.putExtra("DEPARTMENT_UNIT_NAME", nextPatient.departmentUnitName);
                    intentPage.putExtra("PAT_GUARDIAN_NAME", nextPatient.patGuardianName);
                    intentPage.putExtra("ROOM_CODE", nextPatient.roomCode);
                    intentPage.putExtra("EPISODE_CODE", nextPatient.episodeCode);
                    intentPage.putExtra("VISIT_NO", nextPatient.visitNo);
                    intentPage.putExtra("EPISODE_TYPE_CODE", nextPatient.episodeTypeCode);
                    intentPage.putExtra("UNIT_CODE", nextPatient.unitCode);
                    intentPage.putExtra("DEPARTMENT_CODE", nextPatient.departmentCode);
                    intentPage.putExtra("VISIT_DATE", nextPatient.visitDate);
                    intentPage.putExtra("LAST_VISIT_DATE", nextPatient.lastVisitDate);
                    intentPage.putExtra("PAT_PRIMARY_CAT_CODE", nextPatient.patPrimaryCatCode);
                    intentPage.putExtra("PAT_SECONDARY_CAT_CODE", nextPatient.patSecondaryCatCode);
                    intentPage.putExtra("PAT_SECONDARY_CAT", nextPatient.patSecondaryCat);
                    intentPage.putExtra("DEPARTMENT", nextPatient.department);
                    intentPage.putExtra("UNIT_NAME", nextPatient.unitName);
                    intentPage.putExtra("VISIT_STATUS", nextPatient.visitStatus);
                    intentPage.putExtra("HOSPITAL_CODE", nextPatient.hospitalCode);
                    intentPage.putExtra("VISIT_TYPE", nextPatient.visitType);
                    intentPage.putExtra("IS_APPOINTMENT", nextPatient.isAppointment);
                    intentPage.putExtra("PREV_CR_EXISTS", nextPatient.prevCrExists);
                    intentPage.putExtra("PAT_ADM_NO", nextPatient.patAdmNo);
                    intentPage.putExtra("IS_REFERRED", nextPatient.isReferred);
                    intentPage.putExtra("BROUGHT_DEAD", nextPatient.broughtDead);
                    intentPage.putExtra("MLC", nextPatient.mlc);
                    intentPage.putExtra("SEAT_ID", nextPatient.seatId);
                    intentPage.putExtra("HGNUM_PAT_STATUS_CODE", nextPatient.hgnumPatStatusCode);
                    intentPage.putExtra("ENTRY_DATE", nextPatient.entryDate);
                    intentPage.putExtra("SYS_DATE", nextPatient.sysDate);
                    intentPage.putExtra("TEMP_CR_NO", nextPatient.tempCrNo);
                    intentPage.putExtra("IS_PRESCRIPTION_PRESENT", nextPatient.isPrescriptionPresent);
                    intentPage.putExtra("IS_SAVED_JSON", nextPatient.isSavedJson);
                    intentPage.putExtra("MOBILE_NO", nextPatient.mobileNo);
                    intentPage.putExtra("IS_VITAL", nextPatient.isVital);
                    intentPage.putExtra("TELECONSULTANCY_FLAG", nextPatient.teleconsultancyFlag);
                    intentPage.putExtra("HRGSTR_TELECONSULTANCY_REQ_ID", nextPatient.hrgstrTeleconsultancyReqId);
                    intentPage.putExtra("CONSULTANT_NAME", nextPatient.consultantName);
                    intentPage.putExtra("PAT_DOB", nextPatient.patDob);
                    intentPage.putExtra("PRESCRIPTION_COUNT", nextPatient.prescriptionCount);
                    intentPage.putExtra("ABHA_ID", nextPatient.abhaId);
                    intentPage.putExtra("ABHA_NUMBER", nextPatient.abhaNumber);
                    intentPage.putExtra("APPOINT_FLAG", nextPatient.appointFlag);
                    intentPage.putExtra("IS_REF", nextPatient.isRef);
                    intentPage.putExtra("OCCUPATION_CODE", nextPatient.occupationCode);
                    intentPage.putExtra("OCCUPATION", nextPatient.occupation);
                    intentPage.putExtra("REFERRED_DETAILS", nextPatient.referredDetails);

                    // This screen is finished so that going back does not return to the previous
                    // patient's prescription.
                    activity.startActivity(intentPage);
                    activity.finish();
                } else {
                    activity.showNoNextPatientDialog();
                }
                break;
        }
    }
}
