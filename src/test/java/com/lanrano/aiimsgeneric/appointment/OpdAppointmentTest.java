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

    public static Intent next(android.app.Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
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

    /** Opens the slot screen of a unit as the department list does, and waits for the first date's slots. */
    OPDAppointmentSlotSelectionActivity slots(OPDAppointmentActivity list, int row) {
        list.departmentRecyclerView.measure(0, 0);
        list.departmentRecyclerView.layout(0, 0, 1000, 2000);
        list.departmentRecyclerView.getChildAt(row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        OPDAppointmentSlotSelectionActivity slots = Robolectric.buildActivity(OPDAppointmentSlotSelectionActivity.class, intent).setup().get();
        waitFor(() -> slots.progressView.getVisibility() == View.GONE && slots.slotRecyclerView.getAdapter() != null);
        return slots;
    }

    void pickSlot(OPDAppointmentSlotSelectionActivity slots) {
        slots.slotRecyclerView.getAdapter().getView(0, null, slots.slotRecyclerView).performClick();
        slots.btnConfirm(OPDAppointmentSlotSelectionActivity.confirmButton);
    }

    /** The screen's latest dialog (not the dashboard's ABHA question, which may show meanwhile). */
    AlertDialog dialog() {
        return alert(d -> shadowOf(d).getMessage() == null || !shadowOf(d).getMessage().toString().startsWith("Do you like Link"));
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

    /** Books the free unit for its first working day after today, up to the booked dialog. */
    OPDAppointmentSlotSelectionActivity book() {
        OPDAppointmentSlotSelectionActivity slots = slots(departments(), 1);
        assertEquals("10211", slots.appointmentDetails.deptUnitCode);
        for (int day = 1; slots.slotList.isEmpty() || day == 1; day++) { // the first later day the unit works
            new SlotSelectionCallbacks(slots, 0).onItemSelected(day);
            waitFor(() -> slots.progressView.getVisibility() == View.GONE);
        }
        pickSlot(slots);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alert(d -> d.getButton(DialogInterface.BUTTON_NEGATIVE) != null && "Home".contentEquals(d.getButton(DialogInterface.BUTTON_NEGATIVE).getText()));
        return slots;
    }

    @Test
    public void aFreeUnitIsBookedAndItsSummaryPdfIsSavedAndOpened() {
        AppointmentSummaryActivity none = Robolectric.buildActivity(AppointmentSummaryActivity.class,
                new Intent().putExtra("appointmentDetails", departmentsDetails())).setup().get();
        none.findViewById(R.id.appointment_summary_download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FTP server is down"));

        OPDAppointmentSlotSelectionActivity slots = book();
        assertEquals(1, server.kept("appointments").size());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppointmentSummaryActivity summary = Robolectric.buildActivity(AppointmentSummaryActivity.class, next(slots)).setup().get();
        summary.findViewById(R.id.appointment_summary_download).performClick();
        assertEquals("application/pdf", next(summary).getType());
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

    @Test
    public void rescheduleMovesTheBookingAndRefusesItsOwnDate() {
        book();
        JsonObject booked = server.kept("appointments").get(0);
        AppointmentDetails record = new AppointmentDetails();
        record.appointmentNo = booked.get("APPOINTMENTNO").getAsString();
        record.deptUnitCode = "10211";
        AppointmentRescheduleActivity activity = Robolectric.buildActivity(AppointmentRescheduleActivity.class,
                new Intent().putExtra("myAppointmentDetails", record)).setup().get();
        waitFor(() -> !activity.dateList.isEmpty());
        for (int day = 1; activity.slots.isEmpty(); day++) {
            activity.fetchSlots(((KeyValuePair) activity.dateList.get(day)).key, activity.slotParams);
            waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        }
        activity.slotGrid.performItemClick(null, 0, 0);
        activity.btnConfirm(activity.confirmButton);
        alert(d -> shadowOf(d).getTitle() != null && "Success".equals(shadowOf(d).getTitle().toString()));
        assertEquals(activity.selectedDate, booked.get("APPOINTMENTDATE").getAsString());
    }
}
