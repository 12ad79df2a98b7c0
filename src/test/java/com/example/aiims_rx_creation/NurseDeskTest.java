/*
 * Runs the nurse's flows against the local test server. The nurse desk is opened by login, a CR
 * number is searched to reach the patient's demographics with past visits, and from there vitals
 * are recorded, past visits revisited and new unit visits made. The helpers chain: nurseHome()
 * feeds demographics(), which most tests start from. row() finds the visible holder for a past
 * visit, and shown() finds the on-screen dialog containing a given view. Results are checked both
 * on screen and in the records the server keeps.
 */
package com.example.aiims_rx_creation;

import static com.example.aiims_rx_creation.StaffLoginTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.Nurse.Model.PastVisit;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.VitalsClickListener;
import com.example.aiims_rx_creation.Nurse.patient_vitals;
import com.google.gson.JsonObject;
import android.view.View;
import android.widget.TextView;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.VitalsViewHolder;
import com.lanrano.aiimsgeneric.AppRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertTrue;
import com.lanrano.aiimsgeneric.LocalServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The nurse desk: a patient found by CR number, with demographics and past visits. */
@RunWith(AppRunner.class)
public class NurseDeskTest extends LocalServerTest {

    static NurseHomeFragment nurseHome() {
        // The desk is built from the intent the login itself started, so it gets that login's
        // extras.
        NurseDashboard desk = Robolectric.buildActivity(NurseDashboard.class, login("nursejoshi", "Nurse@123")).setup().get();
        waitFor(() -> !desk.getSupportFragmentManager().getFragments().isEmpty());
        Fragment f = desk.getSupportFragmentManager().getFragments().get(0);
        return (NurseHomeFragment) f;
    }

    static patientDemographic demographics() {
        NurseHomeFragment home = nurseHome();
        ((EditText) home.binding.productType).setText("279162025000101");
        ((android.view.View) home.binding.amount).performClick();
        // Built from the intent the search click started, then held until its past-visit list is
        // filled.
        patientDemographic demo = Robolectric.buildActivity(patientDemographic.class, next(home.getActivity())).setup().get();
        waitFor(() -> !demo.vitalsList.isEmpty());
        return demo;
    }

    @Test
    public void vitalsOfAVisitAreSavedWithSystolicAndDiastolicInTheirPlaces() {
        patientDemographic demo = demographics();
        // Clicks the first past visit as its row would, which starts the vitals screen for that
        // visit.
        new VitalsClickListener(demo.adapter, (PastVisit) demo.vitalsList.get(0), 0).onClick(null);
        patient_vitals vitals = Robolectric.buildActivity(patient_vitals.class, next(demo)).setup().get();
        ((android.view.View) vitals.binding.merchantCode).performClick();
        // Saving with no vital refused first; then only the two blood-pressure fields are filled
        // before saving again.
        assertEquals("Please enter atleast one vital to proceed further.", ShadowToast.getTextOfLatestToast());
        ((EditText) vitals.binding.email).setText("120");
        ((EditText) vitals.binding.status).setText("80");
        ((android.view.View) vitals.binding.merchantCode).performClick();
        waitFor(() -> !server.kept("vitals").isEmpty());
        JsonObject saved = server.kept("vitals").get(server.kept("vitals").size() - 1);
        assertEquals("120", saved.get("systolic").getAsString());
        assertEquals("80", saved.get("diastolic").getAsString());
        // The weight left empty is kept as "0".
        assertEquals("0", saved.get("weight").getAsString());
    }

    @Test
    public void aCrNumberOpensThePatientsDemographicsWithPastVisits() {
        NurseHomeFragment home = nurseHome();
        ((android.view.View) home.binding.amount).performClick();
        // An empty CR number must be refused before the search with a number is tried.
        assertEquals("Please enter CR Number", ShadowToast.getTextOfLatestToast());
        ((EditText) home.binding.productType).setText("279162025000101");
        ((android.view.View) home.binding.amount).performClick();
        Intent intent = next(home.getActivity());
        assertEquals(patientDemographic.class.getName(), intent.getComponent().getClassName());
        patientDemographic demo = Robolectric.buildActivity(patientDemographic.class, intent).setup().get();
        waitFor(() -> !demo.vitalsList.isEmpty());
        // The test patient has exactly two past visits.
        assertEquals(2, demo.vitalsList.size());
    }

    /** The shown dialog holding the view (the desk's own dialog layouts). */
    static android.app.Dialog shown(int viewId) {
        // A one-element array holds the result, because the lambda below can only capture an
        // effectively final variable. Among the shown dialogs, the last one still showing that
        // contains the view wins.
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The demographics' row of the past visit of the episode. */
    static VitalsViewHolder row(patientDemographic demo, String episode) {
        int i = 0;
        while (!episode.equals(((PastVisit) demo.vitalsList.get(i)).epiCode)) i++;
        int at = i;
        // A holder exists only once the row has been laid out, so the test waits for position at
        // to be bound.
        waitFor(() -> demo.vitalsRecyclerView.findViewHolderForAdapterPosition(at) != null);
        return (VitalsViewHolder) demo.vitalsRecyclerView.findViewHolderForAdapterPosition(at);
    }

    @Test
    public void aPastVisitIsRevisitedAndItsVitalsOpen() {
        patientDemographic demo = demographics();
        row(demo, "10311002").circleImage.performClick();
        waitFor(() -> !demo.getSupportFragmentManager().getFragments().isEmpty());
        DepartmentVisitSheet sheet = (DepartmentVisitSheet) demo.getSupportFragmentManager().getFragments().get(0);
        // The sheet is used only once both its binding and its session are set.
        waitFor(() -> sheet.binding != null && sheet.session != null);
        sheet.binding.reasonEditText.setText("Knee pain review");
        sheet.binding.saveButton.performClick();
        // The capture button of the confirmation dialog starts the vitals screen. Its unit code
        // and episode code must match the visit the server just kept.
        shown(DashboardIds.btn_capture).findViewById(DashboardIds.btn_capture).performClick();
        Intent vitals = DoctorDeskTest.started(demo, patient_vitals.class);
        assertEquals("10311", vitals.getStringExtra("unitCode"));
        JsonObject visit = server.kept("visits").get(server.kept("visits").size() - 1);
        assertEquals("Knee pain review", visit.get("VISIT_REASON").getAsString());
        assertEquals(visit.get("EPISODECODE").getAsString(), vitals.getStringExtra("epicodeCode"));
        // A fresh demographics screen for the same patient; the visit kept earlier in this test
        // makes the server answer with the already-visited message.
        row(demographics(), "10311002").circleImage.performClick(); // a second revisit of the unit today
        assertEquals("Already visited today", ((TextView) shown(DashboardIds.dialog_message).findViewById(DashboardIds.dialog_message)).getText().toString());
    }

    @Test
    public void aNewDepartmentVisitIsSavedForAFreeUnit() {
        patientDemographic demo = demographics();
        // this hospital (27916) hides the demographics' new-visit button; the screen opens as that button opens it
        assertEquals(View.GONE, ((View) demo.binding.submitButton).getVisibility());
        // Built directly with the demographics' patientDetails extra, because the button that
        // would start it is hidden.
        newDepartmentVisit visit = Robolectric.buildActivity(newDepartmentVisit.class, new Intent().putExtra("patientDetails", demo.patientDetails)).setup().get();
        waitFor(() -> !visit.spinnerItems.isEmpty());
        visit.binding.saveButton.performClick();
        assertEquals("Please Select Department First", ShadowToast.getTextOfLatestToast());
        int paediatrics = visit.unitList.indexOf("Paediatrics (Paediatrics Unit I)");
        // The spinner's click listener is called with the unit's index from unitList as both
        // position and id; parent and view are null.
        visit.binding.departmentSpinner.getOnItemClickListener().onItemClick(null, null, paediatrics, paediatrics);
        visit.binding.remarks.setText("Fever in child");
        visit.binding.saveButton.performClick();
        android.app.Dialog saved = shown(DashboardIds.btn_capture);
        assertTrue(((TextView) saved.findViewById(DashboardIds.tv_dialog_message)).getText().toString().contains("Paediatrics"));
        // The newest kept visit must carry the remarks typed above.
        assertEquals("Fever in child", server.kept("visits").get(server.kept("visits").size() - 1).get("VISIT_REASON").getAsString());
    }

    @Test
    public void aNewVisitToAUnitWithUnpaidChargesShowsTheServersReason() {
        patientDemographic demo = demographics();
        newDepartmentVisit visit = Robolectric.buildActivity(newDepartmentVisit.class, new Intent().putExtra("patientDetails", demo.patientDetails)).setup().get();
        waitFor(() -> !visit.spinnerItems.isEmpty());
        int medicine = visit.unitList.indexOf("General Medicine (Medicine Unit I)");
        // No remarks are given. The server refuses this unit, and its reason is shown in the
        // dialog's title and message.
        visit.binding.departmentSpinner.getOnItemClickListener().onItemClick(null, null, medicine, medicine);
        visit.binding.saveButton.performClick();
        android.app.Dialog refused = shown(DashboardIds.dialog_message);
        assertEquals("eVisit Unsuccessful", ((TextView) refused.findViewById(DashboardIds.dialog_title)).getText().toString());
        assertEquals("Charges of Rs. 10 are due", ((TextView) refused.findViewById(DashboardIds.dialog_message)).getText().toString());
    }
}
