package com.example.aiims_rx_creation;

import static com.example.aiims_rx_creation.StaffLoginTest.login;
import static com.example.aiims_rx_creation.StaffLoginTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import android.widget.AutoCompleteTextView;
import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.example.aiims_rx_creation.fragment.HomeFragment;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.lanrano.aiimsgeneric.LocalServerTest;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor's desk: choice of unit, dashboard start-up and home, patient list. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDeskTest extends LocalServerTest {

    /** The build's manifest has no Firebase entries: the dashboard's token lookup gets a local FirebaseApp (as BmwLogoutTest). */
    @Before
    public void firebase() {
        Context ctx = RuntimeEnvironment.getApplication();
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = ctx.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(ctx.getPackageManager()).addOrUpdateService(discovery);
        if (FirebaseApp.getApps(ctx).isEmpty()) FirebaseApp.initializeApp(ctx, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("local").setProjectId("local").setGcmSenderId("1").build());
    }

    @Test
    public void theChosenUnitIsSavedAndTheDashboardOpens() {
        login("drmehta", "Doctor@123");
        ChooseDepartmentActivity choose = Robolectric.buildActivity(ChooseDepartmentActivity.class).setup().get();
        waitFor(() -> choose.departmentList.size() == 2);
        AutoCompleteTextView spinner = (AutoCompleteTextView) choose.binding.departmentSpinner;
        spinner.setText("");
        choose.binding.continueButton.performClick();
        assertEquals("Please select a department", ShadowToast.getTextOfLatestToast());
        spinner.setText("Cardiology / Unit 9");
        choose.binding.continueButton.performClick();
        assertEquals("Invalid department selected", ShadowToast.getTextOfLatestToast());
        spinner.setText("Orthopaedics / Ortho Unit I");
        choose.binding.continueButton.performClick();
        assertEquals(DashboardActivity.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("10311", prefs().getString("deptCode", ""));
    }

    static HomeFragment home() {
        login("drmehta", "Doctor@123");
        prefs().edit().putString("department", "General Medicine / Medicine Unit I").putString("deptCode", "10111").commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> !dashboard.getSupportFragmentManager().getFragments().isEmpty());
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !home.patients.isEmpty() && dashboard.progressCard.getVisibility() != android.view.View.VISIBLE);
        return home;
    }

    @Test
    public void theDashboardLoadsTheMasterListsAndHomeListsTheUnitsPatients() {
        HomeFragment home = home();
        assertEquals("Dr. Neha Mehta", home.binding.channelName.getText().toString());
        assertFalse(((java.util.List<?>) RxSessionHolder.getInstance().testNameList).isEmpty());
        home.binding.gphActionViewGiphy.performClick();
        Intent list = next(home.getActivity());
        assertEquals(PatientListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(home.patients.size(), list.getParcelableArrayListExtra("PATIENT_LIST").size());
    }

    @Test
    public void thePatientListFiltersReferralsAndSaysWhenThereIsNoList() {
        ArrayList<?> all = home().patients;
        PatientListActivity referrals = Robolectric.buildActivity(PatientListActivity.class, new Intent()
                .putParcelableArrayListExtra("PATIENT_LIST", new ArrayList<>((ArrayList) all)).putExtra("FILTER_TYPE", "REFERRAL")).setup().get();
        assertTrue(referrals.patientAdapter.getItemCount() < all.size());
        Robolectric.buildActivity(PatientListActivity.class, new Intent().putExtra("FILTER_TYPE", "ALL")).setup();
        assertEquals("No patient data available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPatientsDetailsListHisRecordsAndOpenAllHisPrescriptionsAndInvestigations() {
        HomeFragment home = home();
        PatientListActivity list = Robolectric.buildActivity(PatientListActivity.class, new Intent()
                .putParcelableArrayListExtra("PATIENT_LIST", new ArrayList<>((ArrayList) home.patients)).putExtra("FILTER_TYPE", "ALL")).setup().get();
        new ClickDispatcher(12, list.patientAdapter, list.patientAdapter.itemList.get(0)).onClick(null);
        PatientDetailsActivity details = Robolectric.buildActivity(PatientDetailsActivity.class, next(list)).setup().get();
        waitFor(() -> !details.rxList.isEmpty());
        details.binding.viewMore2.performClick();
        ViewMoreRxActivity rx = Robolectric.buildActivity(ViewMoreRxActivity.class, next(details)).setup().get();
        waitFor(() -> !rx.items.isEmpty());
        details.binding.viewMore.performClick();
        ViewMoreInvestigationActivity inv = Robolectric.buildActivity(ViewMoreInvestigationActivity.class, next(details)).setup().get();
        waitFor(() -> !inv.items.isEmpty());
    }
}
