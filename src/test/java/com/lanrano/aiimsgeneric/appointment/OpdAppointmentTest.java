/*
 * Robolectric tests drive the OPD appointment screens against a local hospital server that is
 * restarted and signed into before every test. The helpers chain the screens. departments() waits
 * for the list. slots() taps a unit row and builds the slot screen from the intent that tap
 * started. pickSlot() steps through the date strip until a later date has slots, then confirms.
 * bookFree() answers the proceed dialog and returns the last booking the server kept. Paid units
 * go through a transaction id that the server must mark paid before PaymentStatusActivity books.
 * Every outcome is read back from server.kept(...) lists, dialogs, toasts or started intents.
 */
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
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanrano.aiimsgeneric.ccavGateway.CcavJobsTest;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/** OPD appointment: department list and its filter, date and slot, the pre-checks, free and paid booking, summary, reschedule. */
@RunWith(AppRunner.class)
public class OpdAppointmentTest extends LocalServerTest {
    /** Signs in the patient of 9123456780 (CR 279162025000207) through the login screen. */
    public static void signIn() {
        // setup() takes the login screen through create, start and resume, so its fields and
        // button are live before the mobile number is typed.
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText("9123456780");
        login.loginButton.performClick();
        // The intent the login fires is taken off the queue here and not opened; later screens
        // rely only on the sign-in having happened.
        next(login);
    }


    @Before
    public void login() throws Exception {
        // A fresh server per test empties its kept lists, so counts such as the single booking and
        // the empty appointments list in the paid test are not polluted by earlier tests.
        server.stop();
        server = localserver.HospitalServer.start(com.lanrano.aiimsgeneric.LocalServerTest.port());
        signIn();
    }

    OPDAppointmentActivity departments() {
        OPDAppointmentActivity activity = Robolectric.buildActivity(OPDAppointmentActivity.class).setup().get();
        // The department list loads asynchronously from the server; polling until it is non-empty
        // keeps callers from reading an empty list.
        waitFor(() -> !activity.departments.isEmpty());
        return activity;
    }

    @Test
    public void theDepartmentFilterShowsGeneralAndSpecialUnits() {
        OPDAppointmentActivity activity = departments();
        // Under the default filter three units are shown; the special filter leaves none, so the
        // no-data view appears, and switching back to general restores all three.
        assertEquals(3, activity.shown.size());
        ((RadioButton) activity.findViewById(R.id.radio_special)).setChecked(true);
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        ((RadioButton) activity.findViewById(R.id.radio_general)).setChecked(true);
        assertEquals(3, activity.shown.size());
    }

    /** Opens the slot screen of the list's unit row as the department list does; its first date (today) loaded. */
    OPDAppointmentSlotSelectionActivity slots(int row, String unit) {
        OPDAppointmentActivity list = departments();
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt(row) would return null.
        list.departmentRecyclerView.measure(0, 0);
        list.departmentRecyclerView.layout(0, 0, 1000, 2000);
        // Row 0 is the paid unit 10111 and row 1 the free unit 10211, as the tests' calls pair
        // them.
        list.departmentRecyclerView.getChildAt(row).performClick();
        // Building the slot screen from the intent the row click started keeps the appointment
        // details the list put into it; the next assertion checks the right row was hit.
        OPDAppointmentSlotSelectionActivity slots = Robolectric.buildActivity(OPDAppointmentSlotSelectionActivity.class, next(list)).setup().get();
        assertEquals(unit, slots.appointmentDetails.deptUnitCode);
        // The progress view alone is not enough, because the title text is only filled once
        // today's slots have been answered.
        waitFor(() -> slots.progressView.getVisibility() == View.GONE && slots.slotTitleText.getText().length() > 0);
        return slots;
    }

    /** Picks the first slot of the first later date on which the unit works (the strip always holds one) and confirms. */
    void pickSlot(OPDAppointmentSlotSelectionActivity slots) {
        // Because of the day == 1 term the body runs at least once, so today (index 0) is never
        // used. Example: if index 1 has no slots, the list stays empty and index 2 is tried, and
        // so on until a date yields slots.
        for (int day = 1; slots.slotList.isEmpty() || day == 1; day++) {
            // onItemSelected is called directly with the strip index instead of tapping a chip;
            // each call starts a slot request that the following wait lets finish.
            new SlotSelectionCallbacks(slots, 0).onItemSelected(day);
            waitFor(() -> slots.progressView.getVisibility() == View.GONE);
        }
        // The slot adapter is asked for its first row view, and clicking that view selects the
        // earliest slot of the chosen date.
        slots.slotRecyclerView.getAdapter().getView(0, null, slots.slotRecyclerView).performClick();
        // confirmButton is a static field of the slot activity and is passed back into its own
        // handler.
        slots.btnConfirm(OPDAppointmentSlotSelectionActivity.confirmButton);
    }

    static AlertDialog titled(String title) {
        // getTitle can be null for untitled dialogs, so that is checked first; contentEquals
        // compares the CharSequence title without converting it.
        return alert(d -> shadowOf(d).getTitle() != null && title.contentEquals(shadowOf(d).getTitle()));
    }

    static AlertDialog saying(String start) {
        // Matching on a prefix lets callers ignore the variable tail of a message, such as dates
        // or names appended after it.
        return alert(d -> shadowOf(d).getMessage() != null && shadowOf(d).getMessage().toString().startsWith(start));
    }

    /** Books the free unit (Paediatrics, Mon/Wed/Fri) up to the Success dialog; returns the kept booking. */
    JsonObject bookFree(OPDAppointmentSlotSelectionActivity slots) {
        pickSlot(slots);
        // The proceed dialog comes only after pickSlot confirms; its positive button sends the
        // booking request.
        saying("Do you want to proceed?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the Success dialog ensures the server has stored the booking before the kept
        // list is read.
        titled("Success");
        // The newest booking sits at the end of the kept list, so the last index is the one just
        // made.
        return server.kept("appointments").get(server.kept("appointments").size() - 1);
    }

    @Test
    public void aFreeUnitIsBookedAndItsSummaryPdfIsSavedAndOpened() {
        // The summary is opened with details that carry only a CR number, so no booking exists for
        // it and the download falls into the FTP-down toast.
        AppointmentSummaryActivity none = Robolectric.buildActivity(AppointmentSummaryActivity.class,
                new Intent().putExtra("appointmentDetails", departmentsDetails())).setup().get();
        none.findViewById(R.id.appointment_summary_download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FTP server is down"));

        OPDAppointmentSlotSelectionActivity slots = slots(1, "10211");
        JsonObject booked = bookFree(slots);
        // The stored booking must carry the date picked on the slot screen and the signed-in
        // patient's CR number.
        assertEquals(slots.appointmentDetails.appointmentDate, booked.get("APPOINTMENTDATE").getAsString());
        assertEquals("279162025000207", booked.get("PATCRNO").getAsString());
        // Dismissing Success is what starts the summary screen whose intent is opened below.
        titled("Success").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppointmentSummaryActivity summary = Robolectric.buildActivity(AppointmentSummaryActivity.class, next(slots)).setup().get();
        summary.findViewById(R.id.appointment_summary_download).performClick();
        // With a real booking the download leads to a view intent typed application/pdf, unlike
        // the earlier empty-details case.
        assertEquals("application/pdf", next(summary).getType());
    }

    @Test
    public void aDateOnWhichTheUnitHasNoOpdShowsNoSlotsAndNoConfirm() {
        OPDAppointmentSlotSelectionActivity slots = slots(1, "10211");
        // The day == 0 term forces at least one request, so even today is checked; the loop ends
        // on the first index whose slot list comes back empty.
        for (int day = 0; !slots.slotList.isEmpty() || day == 0; day++) { // Paediatrics works Mon, Wed, Fri only
            new SlotSelectionCallbacks(slots, 0).onItemSelected(day);
            waitFor(() -> slots.progressView.getVisibility() == View.GONE);
        }
        assertEquals(View.VISIBLE, slots.noSlotsView.getVisibility());
        // The confirm button is hidden on a date without OPD, so no booking can be started from
        // it.
        assertEquals(View.GONE, OPDAppointmentSlotSelectionActivity.confirmButton.getVisibility());
        assertTrue(slots.slotMessageText.getText().toString().startsWith("No slot is available for the selected date"));
    }

    @Test
    public void aSecondBookingInTheSameUnitAndDateOffersAnotherConsultant() {
        OPDAppointmentSlotSelectionActivity slots = slots(1, "10211");
        bookFree(slots);
        OPDAppointmentSlotSelectionActivity again = slots(1, "10211");
        pickSlot(again);
        // The repeat booking is refused by this dialog; its positive button returns to the
        // department list rather than booking again.
        saying("You have already booked appointment in this department").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(OPDAppointmentActivity.class.getName(), next(again).getComponent().getClassName());
        // Only the first booking survives, so the refusal stopped the second one on the server.
        assertEquals(1, server.kept("appointments").size());
    }

    @Test
    public void aPaidUnitIsBookedOnlyOnceItsTransactionIsPaid() {
        OPDAppointmentSlotSelectionActivity slots = slots(0, "10111");
        // The paid unit is booked only after gapEnabled turns true on the slot screen, so the test
        // waits for that before picking a slot.
        waitFor(() -> slots.gapEnabled);
        pickSlot(slots);
        // For a paid unit, confirming starts the payment page instead of booking; its intent
        // carries the order id and the appointment details.
        Intent page = next(slots);
        String txn = page.getStringExtra("order_id");
        // This intent stands in for the gateway's return with a Success status. The payment screen
        // still checks the transaction with the server, so Success alone does not book.
        Intent status = new Intent().putExtra("spRespStatus", "Success").putExtra("ClientTxId", txn)
                .putExtra("appointmentDetails", page.getSerializableExtra("appointmentDetails")).putExtra("paymentType", "1");
        // The server has not marked this transaction paid yet, so the screen reports that no
        // payment was received and keeps nothing.
        Robolectric.buildActivity(PaymentStatusActivity.class, status).setup();
        saying("Payment not received");
        assertTrue(server.kept("appointments").isEmpty());

        // Marking the same transaction paid and rebuilding the screen from the same intent is what
        // turns the outcome into a booking.
        server.markPaid(txn);
        PaymentStatusActivity paid = Robolectric.buildActivity(PaymentStatusActivity.class, status).setup().get();
        assertEquals("Money Paid", paid.headerView.getText().toString());
        titled("Success");
        JsonObject booked = server.kept("appointments").get(0);
        assertEquals("10111", booked.get("MODULESPECIFICCODE").getAsString());
        assertEquals(slots.appointmentDetails.appointmentDate, booked.get("APPOINTMENTDATE").getAsString());
        assertEquals(slots.appointmentDetails.slotStartTime, booked.get("APPOINTMENTTIME").getAsString());
        // The booking records that the fee was paid, unlike free-unit bookings made through
        // bookFree.
        assertEquals("1", booked.get("IS_FEES_PAID").getAsString());
    }

    @Test
    @Config(shadows = CcavJobsTest.PostingWebView.class)
    public void aPaymentMadeOnTheGatewayPageFetchesTheTransactionStatusAndBooks() throws Exception {
        OPDAppointmentSlotSelectionActivity slots = slots(0, "10111");
        waitFor(() -> slots.gapEnabled);
        pickSlot(slots);
        // The PostingWebView shadow lets the gateway page run in the test; the page is built from
        // the slot screen's payment intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next(slots)).setup().get();
        // The order is marked paid before browsing so that the status fetched after the page
        // finishes already reports it as paid.
        server.markPaid(page.intent.getStringExtra("order_id"));
        CcavJobsTest.browse(page);
        // The amount posted to the gateway order must equal the transaction amount the slot screen
        // computed.
        assertEquals(slots.appointmentDetails.transactionAmount, server.kept("gatewayOrders").get(0).get("amount").getAsString());
        PaymentStatusActivity paid = Robolectric.buildActivity(PaymentStatusActivity.class, next(page)).setup().get();
        assertEquals("Money Paid", paid.headerView.getText().toString());
        titled("Success");
        assertEquals("1", server.kept("appointments").get(0).get("IS_FEES_PAID").getAsString());
    }

    /** Taps the date chip at index on the reschedule screen's strip. */
    static void tapDate(AppointmentRescheduleActivity activity, int index) {
        androidx.recyclerview.widget.RecyclerView strip = activity.dateRecycler;
        // A wide exact size makes the strip lay out its chips, so findViewByPosition can return
        // the chip at index; a chip outside the laid-out range would come back null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 200);
        View chip = strip.getLayoutManager().findViewByPosition(index);
        // The touch is aimed at the chip's centre so it falls inside the chip's bounds.
        float x = chip.getLeft() + chip.getWidth() / 2f, y = chip.getTop() + chip.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down event followed 50 ms later by an up at the same point forms a tap, so the strip's
        // own touch handling selects the date rather than a direct performClick.
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rescheduleRefusesTheBookedDateAndMovesTheBookingToAnother() {
        JsonObject booked = bookFree(slots(1, "10211"));
        // The reschedule screen receives only the number, unit and date of the booking, copied
        // from the server's stored record.
        AppointmentDetails record = new AppointmentDetails();
        record.appointmentNo = booked.get("APPOINTMENTNO").getAsString();
        record.deptUnitCode = booked.get("MODULESPECIFICCODE").getAsString();
        record.appointmentDate = booked.get("APPOINTMENTDATE").getAsString();
        AppointmentRescheduleActivity activity = Robolectric.buildActivity(AppointmentRescheduleActivity.class,
                new Intent().putExtra("myAppointmentDetails", record)).setup().get();
        waitFor(() -> !activity.dateList.isEmpty());
        int bookedDay = 0;
        // The scan finds the strip index whose key is the booked date; if that date were missing,
        // get would run past the list and throw.
        while (!((KeyValuePair) activity.dateList.get(bookedDay)).key.equals(record.appointmentDate)) {
            bookedDay++;
        }
        tapDate(activity, bookedDay);
        // Tapping the already-booked date is refused with a message, and no slots are loaded for
        // it.
        assertTrue(activity.messageText.getText().toString().startsWith("Appointment is already booked"));
        // Index bookedDay is skipped, so the loop stops on the first other date that returns
        // slots.
        for (int day = 0; activity.slots.isEmpty(); day++) { // another date on which the unit works
            if (day != bookedDay) {
                tapDate(activity, day);
                waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
            }
        }
        // Clicking item 0 of the grid selects its first slot; the view argument may be null
        // because only the position is used by the click path here.
        activity.slotGrid.performItemClick(null, 0, 0);
        activity.btnConfirm(activity.confirmButton);
        // The rescheduled message repeats the appointment number and the newly selected date.
        saying("Your appointment " + record.appointmentNo + " is rescheduled to " + activity.selectedDate);
        // booked is the object fetched before rescheduling, so this assertion relies on the server
        // updating its stored booking in place.
        assertEquals(activity.selectedDate, booked.get("APPOINTMENTDATE").getAsString());
        assertTrue(!activity.selectedDate.equals(record.appointmentDate));
    }

    @Test
    public void theRequestStatusAppointmentTabListsTheBookingAndItsRowOpensReschedule() {
        JsonObject booked = bookFree(slots(1, "10211"));
        com.lanrano.aiimsgeneric.StatusActivity status = Robolectric.buildActivity(com.lanrano.aiimsgeneric.StatusActivity.class).setup().get();
        waitFor(() -> !status.swipeRefreshLayout.isRefreshing()); // the first tab's (teleconsultation) list
        // Tab index 1 lists appointments; selecting it swaps the list adapter asynchronously,
        // hence the wait on the adapter type.
        status.tabLayout.getTabAt(1).select();
        waitFor(() -> status.listView.getAdapter() instanceof com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter);
        assertEquals(1, status.listView.getAdapter().getCount());
        // The row's reschedule control must start the reschedule screen with that booking's
        // details under myAppointmentDetails.
        status.listView.getAdapter().getView(0, null, status.listView).findViewById(R.id.appointment_reschedule).performClick();
        Intent reschedule = next(status);
        assertEquals(AppointmentRescheduleActivity.class.getName(), reschedule.getComponent().getClassName());
        assertEquals(booked.get("APPOINTMENTNO").getAsString(), ((AppointmentDetails) reschedule.getSerializableExtra("myAppointmentDetails")).appointmentNo);
    }

    @Test
    public void anUnpaidResultShowsPaymentFailedAndItsSheetLeadsHome() {
        PaymentStatusActivity activity = Robolectric.buildActivity(PaymentStatusActivity.class, new Intent().putExtra("spRespStatus", "Failed")
                .putExtra("ClientTxId", "279161").putExtra("appointmentDetails", departmentsDetails()).putExtra("paymentType", "1")).setup().get();
        assertEquals("Payment Failed", activity.headerView.getText().toString());
        // The failure screen shows its help sheet only after a delay, so the main looper is
        // advanced five seconds before the sheet is looked up.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The sheet's home button must lead to the patient home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home).performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void theAppointmentStatusScreenListsTheBooking() {
        JsonObject booked = bookFree(slots(1, "10211"));
        AppointmentStatusActivity status = Robolectric.buildActivity(AppointmentStatusActivity.class).setup().get();
        // The list gets its adapter only once the server's answer arrives, so a non-null adapter
        // marks the load as done.
        waitFor(() -> status.appointmentList.getAdapter() != null);
        assertEquals(1, status.appointmentList.getAdapter().getCount());
        assertEquals(booked.get("APPOINTMENTNO").getAsString(), ((AppointmentDetails) status.appointmentList.getAdapter().getItem(0)).appointmentNo);
    }

    @Test
    public void aFailedPaymentLeftBeforeItsHelpSheetShowsNoSheetAfterwards() {
        PaymentStatusActivity activity = Robolectric.buildActivity(PaymentStatusActivity.class, new Intent().putExtra("spRespStatus", "Failed")
                .putExtra("ClientTxId", "279161").putExtra("appointmentDetails", departmentsDetails()).putExtra("paymentType", "1")).setup().get();
        // Leaving the screen before the delayed help sheet is due must stop the sheet from
        // appearing once the looper runs past that delay.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    AppointmentDetails departmentsDetails() {
        AppointmentDetails d = new AppointmentDetails();
        // The chained assignment puts the same CR string into both crNo and contactaddress; the
        // value differs from the signed-in patient's CR.
        d.crNo = d.contactaddress = "279162025000101";
        return d;
    }
}
