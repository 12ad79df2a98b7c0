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
import com.lanrano.aiimsgeneric.LocalServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nurse desk: a patient found by CR number, with demographics and past visits. */
@RunWith(RobolectricTestRunner.class)
public class NurseDeskTest extends LocalServerTest {

    static NurseHomeFragment nurseHome() {
        NurseDashboard desk = Robolectric.buildActivity(NurseDashboard.class, login("nursejoshi", "Nurse@123")).setup().get();
        waitFor(() -> !desk.getSupportFragmentManager().getFragments().isEmpty());
        Fragment f = desk.getSupportFragmentManager().getFragments().get(0);
        return (NurseHomeFragment) f;
    }

    static patientDemographic demographics() {
        NurseHomeFragment home = nurseHome();
        ((EditText) home.binding.productType).setText("279162025000101");
        ((android.view.View) home.binding.amount).performClick();
        patientDemographic demo = Robolectric.buildActivity(patientDemographic.class, next(home.getActivity())).setup().get();
        waitFor(() -> !demo.vitalsList.isEmpty());
        return demo;
    }

    @Test
    public void vitalsOfAVisitAreSavedWithSystolicAndDiastolicInTheirPlaces() {
        patientDemographic demo = demographics();
        new VitalsClickListener(demo.adapter, (PastVisit) demo.vitalsList.get(0), 0).onClick(null);
        patient_vitals vitals = Robolectric.buildActivity(patient_vitals.class, next(demo)).setup().get();
        ((android.view.View) vitals.binding.merchantCode).performClick();
        assertEquals("Please enter atleast one vital to proceed further.", ShadowToast.getTextOfLatestToast());
        ((EditText) vitals.binding.email).setText("120");
        ((EditText) vitals.binding.status).setText("80");
        ((android.view.View) vitals.binding.merchantCode).performClick();
        waitFor(() -> !server.kept("vitals").isEmpty());
        JsonObject saved = server.kept("vitals").get(server.kept("vitals").size() - 1);
        assertEquals("120", saved.get("systolic").getAsString());
        assertEquals("80", saved.get("diastolic").getAsString());
        assertEquals("0", saved.get("weight").getAsString());
    }

    @Test
    public void aCrNumberOpensThePatientsDemographicsWithPastVisits() {
        NurseHomeFragment home = nurseHome();
        ((android.view.View) home.binding.amount).performClick();
        assertEquals("Please enter CR Number", ShadowToast.getTextOfLatestToast());
        ((EditText) home.binding.productType).setText("279162025000101");
        ((android.view.View) home.binding.amount).performClick();
        Intent intent = next(home.getActivity());
        assertEquals(patientDemographic.class.getName(), intent.getComponent().getClassName());
        patientDemographic demo = Robolectric.buildActivity(patientDemographic.class, intent).setup().get();
        waitFor(() -> !demo.vitalsList.isEmpty());
        assertEquals(2, demo.vitalsList.size());
    }
}
