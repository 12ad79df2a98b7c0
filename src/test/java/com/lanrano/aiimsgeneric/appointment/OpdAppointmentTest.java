package com.lanrano.aiimsgeneric.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import com.google.gson.JsonObject;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/** OPD appointment: department list and its filter, date and slot, the pre-checks, free booking. */
@RunWith(AppRunner.class)
public class OpdAppointmentTest extends LocalServerTest {
    /** Signs in the patient of 9123456780 (CR 279162025000207) through the login screen. */
    public static void signIn() {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText("9123456780");
        login.loginButton.performClick();
        next(login);
    }


    @Before
    public void login() throws Exception {
        server.stop();
        server = localserver.HospitalServer.start(com.lanrano.aiimsgeneric.LocalServerTest.port());
        signIn();
    }

    OPDAppointmentActivity departments() {
        OPDAppointmentActivity activity = Robolectric.buildActivity(OPDAppointmentActivity.class).setup().get();
        waitFor(() -> !activity.departments.isEmpty());
        return activity;
    }

    @Test
    public void theDepartmentFilterShowsGeneralAndSpecialUnits() {
        OPDAppointmentActivity activity = departments();
        assertEquals(3, activity.shown.size());
        ((RadioButton) activity.findViewById(R.id.radio_special)).setChecked(true);
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        ((RadioButton) activity.findViewById(R.id.radio_general)).setChecked(true);
        assertEquals(3, activity.shown.size());
    }

    @Test
    public void anUnpaidResultShowsPaymentFailedAndItsSheetLeadsHome() {
        PaymentStatusActivity activity = Robolectric.buildActivity(PaymentStatusActivity.class, new Intent().putExtra("spRespStatus", "Failed")
                .putExtra("ClientTxId", "279161").putExtra("appointmentDetails", departmentsDetails()).putExtra("paymentType", "1")).setup().get();
        assertEquals("Payment Failed", activity.headerView.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home).performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    AppointmentDetails departmentsDetails() {
        AppointmentDetails d = new AppointmentDetails();
        d.crNo = d.contactaddress = "279162025000101";
        return d;
    }
}
