/*
 * Books a teleconsultation as a signed-in patient, from the tele dashboard through screening and
 * slot choice to confirmation. login runs before each test. screen fills the screening form,
 * checking the missing-hospital toast on the way, and returns the intent for slot selection. The
 * test then walks days until one has slots, books the first slot, and expects a success alert, one
 * stored request and a notification on the local server.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.appointment.OpdAppointmentTest;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Teleconsultation: the screening form, then day and slot, booking and the doctors' notice. */
@RunWith(AppRunner.class)
public class TeleconsultationTest extends LocalServerTest {
    @Before
    public void login() {
        OpdAppointmentTest.signIn();
    }

    /** The dashboard's tele screen, its "new" button, and the screening form filled for unit 10111. */
    Intent screen() {
        TeleAppointmentActivity tele = Robolectric.buildActivity(TeleAppointmentActivity.class).setup().get();
        tele.findViewById(R.id.tele_appointment_new).performClick();
        ScreeningActivity form = Robolectric.buildActivity(ScreeningActivity.class, next(tele)).setup().get();
        // More than one entry is waited for so that index 1 exists to be selected below. Pressing
        // proceed before that selection checks the hospital toast.
        waitFor(() -> form.hospitalSpinner.getCount() > 1);
        form.findViewById(R.id.scr_proceed).performClick();
        assertEquals("Please select hospital.", ShadowToast.getTextOfLatestToast());
        form.hospitalSpinner.setSelection(1);
        // The department spinner is awaited after the hospital is picked, since it fills only
        // then.
        waitFor(() -> form.deptLayout.getVisibility() == View.VISIBLE && form.deptSpinner.getCount() > 0);
        form.remarksField.setText("Fever for three days");
        form.findViewById(R.id.scr_proceed).performClick();
        return next(form);
    }

    @Test
    public void aScreenedPatientBooksALaterSlotAndTheDoctorsAreNotified() {
        TeleAppointmentSlotSelectionActivity slots = Robolectric.buildActivity(TeleAppointmentSlotSelectionActivity.class, screen()).setup().get();
        waitFor(() -> slots.availableDates != null && slots.progressCard.getVisibility() == View.GONE);
        // Confirming before any slot is chosen must give the no-slots toast.
        slots.btnConfirm(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No slots_available"));
        // The day == 1 term makes day 1 always tried, even if the grid already has slots. After
        // that the loop moves to the next day until the grid's adapter is present and non-empty,
        // waiting each time for the progress card to hide.
        for (int day = 1; slots.slotGrid.getAdapter() == null || slots.slotGrid.getAdapter().isEmpty() || day == 1; day++) {
            new VolleyCallback(slots, 1).onItemSelected(day);
            waitFor(() -> slots.progressCard.getVisibility() == View.GONE);
        }
        // getView builds the first slot's view and clicks it, selecting that slot before
        // confirming.
        slots.slotGrid.getAdapter().getView(0, null, slots.slotGrid).performClick();
        slots.btnConfirm(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, server.kept("teleRequests").size());
        waitFor(() -> !server.kept("notifications").isEmpty());
    }
}
