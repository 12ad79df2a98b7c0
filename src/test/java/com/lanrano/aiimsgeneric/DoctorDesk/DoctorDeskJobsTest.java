/*
 * Covers the doctor's side. Each test books a tele request over HTTP, opens the request list from
 * the doctor home card, taps the first row and drives the desk screen it starts, checking dialogs,
 * started intents and what the server kept. The desk controller is kept in a static field so the
 * after-hook can destroy it, and the helpers find views and dialogs by their text. Tests that stop
 * the server restart it on the same port in finally. The video call tests send the joined
 * broadcast themselves to start the desk's recording.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import static com.lanrano.aiimsgeneric.feedback.FeedbackJobsTest.fromDoctorHome;
import static com.lanrano.aiimsgeneric.feedback.FeedbackJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.JsonObject;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.DoctorDeskActivity;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import localserver.HospitalServer;
import org.jitsi.meet.sdk.BroadcastEvent;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The doctor's request list and the desk it opens. */
@RunWith(AppRunner.class)
public class DoctorDeskJobsTest extends LocalServerTest {
    /**
     * Books through the server's booking URL with fixed patient values, today's date and the given
     * screening answers, which are sent unencoded. Reading the stream makes the request go, and an
     * error status throws.
     */
    static void bookTeleRequest(String screening) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.TELE_APPOINTMENT_BOOKING_URL + "?CRNo=279162025000207&appt_dept_unit=10211"
                + "&appointmentDate=" + LocalDate.now() + "&appointmentTime=10:00&patName=Imran%20Shaikh&patAge=34&patGender=M&patWeight=62"
                + "&patAllergies=Penicillin&scrResponse=" + screening + "&patMobileNo=9123456780").openConnection();
        c.getInputStream().close();
    }

    /** The desk of a newly booked tele request, opened from the doctor's request list. */
    static DeskActivity openDesk() throws Exception {
        return openDesk("NNNNN");
    }

    /**
     * Books first so the list has a row, then waits for the adapter to hold at least one item. It
     * lays the list out at 480 by 800 so the first child exists and taps it, so the desk always
     * opens whichever request is listed first.
     */
    static DeskActivity openDesk(String screening) throws Exception {
        bookTeleRequest(screening);
        DoctorRequestListActivity list = Robolectric.buildActivity(DoctorRequestListActivity.class, fromDoctorHome(R.id.card_e_consultation)).setup().get();
        waitFor(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() > 0);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DeskActivity.class.getName(), intent.getComponent().getClassName());
        // Keeps the controller, not just the activity, so closeDesk can run the destroy step of
        // the lifecycle.
        desk = Robolectric.buildActivity(DeskActivity.class, intent).setup();
        return desk.get();
    }

    /**
     * Static because the static helpers assign it. It is null whenever no desk is open.
     */
    static ActivityController<DeskActivity> desk;

    /** Closes the desk, which lets go of the call events (their broadcast manager outlives the test). */
    @After
    public void closeDesk() {
        // Null in tests that never open a desk.
        if (desk != null) {
            desk.destroy();
            desk = null;
        }
    }

    static void tap(DeskActivity desk, String button) {
        // Clicks the view carrying the label somewhere in the desk's view tree. A missing label
        // makes this throw.
        withText(desk.getWindow().getDecorView(), button).performClick();
    }

    /** The shown dialog with the given text. */
    static Dialog shownWith(String text) {
        Dialog[] found = new Dialog[1];
        // Waits until a showing dialog holds the text, then returns the last match among the shown
        // dialogs.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps Video Call with the microphone allowed; the conference screen it starts. */
    static Intent videoCall(DeskActivity desk) {
        // The permission must be granted before the tap; otherwise the button only asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(desk, "Video Call");
        Intent call = next(desk);
        assertEquals(JitsiMeetActivity.class.getName(), call.getComponent().getClassName());
        return call;
    }

    /** The doctor has joined the conference (the event the video call SDK sends; its stand-in here joins none). */
    static void joined(DeskActivity desk) {
        // Sending the joined action through the local broadcast manager is what starts the desk's
        // recorder. The wait ends once it is recording.
        LocalBroadcastManager.getInstance(desk).sendBroadcast(new Intent(BroadcastEvent.Type.CONFERENCE_JOINED.getAction()));
        waitFor(() -> desk.isRecording());
    }

    static int transcriptions() {
        // Counts only speech requests whose kind is transcribe. A request kept without a kind
        // would throw here.
        return (int) server.kept("speechRequests").stream().filter(r -> "transcribe".equals(r.get("kind").getAsString())).count();
    }

    @Test
    public void theRequestListOpensTheDeskWithThePatientsAnswers() throws Exception {
        DeskActivity desk = openDesk();
        // The toolbar image opens the patient dialog, filled from the weight and allergies sent
        // with the booking.
        desk.findViewById(R.id.img_toolbar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Weight: 62", ((TextView) dialog.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("Allergies: Penicillin", ((TextView) dialog.findViewById(R.id.tv_allergies)).getText().toString());
        dialog.dismiss();

        int before = server.kept("prescriptions").size();
        // Saving asks for confirmation. Once the server keeps the prescription, the desk goes back
        // to the request list.
        desk.btnSavePrsCription(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.kept("prescriptions").size() > before);
        assertEquals(DoctorRequestListActivity.class.getName(), next(desk).getComponent().getClassName());
    }

    @Test
    public void aRequestWithoutScreeningAnswersStillShowsThePatientsDetails() throws Exception {
        server.stop();
        server = HospitalServer.start(port()); // an empty list, so the desk opens this request
        DeskActivity desk = openDesk("");
        // With no screening answers the value is an empty string, and the patient dialog still
        // opens and shows the weight.
        assertEquals("", desk.patientDetails.getCovidScreening());
        desk.findViewById(R.id.img_toolbar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Weight: 62", ((TextView) dialog.findViewById(R.id.tv_weight)).getText().toString());
    }

    @Test
    public void theVideoCallTellsThePatientAndOpensTheRequestsRoom() throws Exception {
        DeskActivity desk = openDesk();
        int before = server.kept("patientNotifications").size();
        Intent call = videoCall(desk);
        // The room is the meeting base URL followed by the request id.
        assertEquals("https://meet.example/" + desk.patientDetails.getRequestId(), call.getStringExtra("org.jitsi.meet.room"));
        waitFor(() -> server.kept("patientNotifications").size() > before);
        // The first record kept after the tap is the patient's notice, and it names the same
        // request.
        JsonObject sent = server.kept("patientNotifications").get(before);
        assertEquals(desk.patientDetails.getRequestId(), sent.get("requestID").getAsString());
        assertTrue(sent.get("message").getAsString().contains("is calling you for eConsultation"));
    }

    @Test
    public void withoutTheMicrophoneTheVideoCallOnlyAsksForIt() throws Exception {
        DeskActivity desk = openDesk();
        tap(desk, "Video Call");
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action. Nothing is started after it, so no call opened.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(desk).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(desk).getNextStartedActivity().getAction());
        assertNull(shadowOf(desk).getNextStartedActivity());
    }

    @Test
    public void theCallButtonDialsThePatientAfterTheOperatorWarning() throws Exception {
        DeskActivity desk = openDesk();
        tap(desk, "Call");
        // The operator warning must be confirmed before the dial intent starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = next(desk);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919123456780", dial.getDataString()); // the request list puts 91 before the number
    }

    @Test
    public void dictationRecordedDuringTheCallIsSentForTranscriptionWhenTheCallEnds() throws Exception {
        DeskActivity desk = openDesk();
        ActivityController<JitsiMeetActivity> conference = Robolectric.buildActivity(JitsiMeetActivity.class, videoCall(desk)).setup();
        joined(desk);
        // Joining leaves the desk's media recorder in the recording state.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(desk.getMediaRecorder()).getState());
        int before = transcriptions();
        // Taking the conference screen through pause, stop and destroy ends the call, which sends
        // the dictation. The wait counts only transcribe requests.
        conference.pause().stop().destroy();
        waitFor(() -> transcriptions() > before);
        // the local speech stand-in recognises nothing, so the desk offers to retry
        shownWith("Unable to Analyze Audio. Please Retry!");
        assertEquals(View.GONE, desk.progressCard.getVisibility());
    }

    @Test
    public void theRecordButtonSendsTheRunningDictationAndNothingWithoutOne() throws Exception {
        DeskActivity desk = openDesk();
        int before = transcriptions();
        // Recording with no call running still asks whether to continue, but confirming sends
        // nothing.
        tap(desk, "Record");
        ((androidx.appcompat.app.AlertDialog) shownWith("Continue")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, transcriptions());

        // Once a call has been joined, the same tap sends the running dictation.
        videoCall(desk);
        joined(desk);
        tap(desk, "Record");
        ((androidx.appcompat.app.AlertDialog) shownWith("Continue")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> transcriptions() > before);
        shownWith("Unable to Analyze Audio. Please Retry!");
        assertEquals(View.GONE, desk.progressCard.getVisibility());
    }

    @Test
    public void theFollowUpDateSkipsSundaysAndIsSavedWithThePrescription() throws Exception {
        DeskActivity desk = openDesk();
        // Waits for the desk's calendar dates so the picker opens with them applied.
        waitFor(() -> !desk.getCalendarDates().isEmpty());
        tap(desk, "Follow Up");
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) desk.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        // Walks from tomorrow to the next Sunday, which the picker must refuse. The loop always
        // moves at least one day, so today is never the Sunday checked.
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        assertTrue(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // Then moves to the first day after that Sunday that the picker accepts. For example, from
        // a Friday the Sunday is two days ahead, and Monday is chosen unless the picker refuses it
        // too.
        do {
            day.add(Calendar.DATE, 1);
        } while (picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // The label uses the short day-and-month format in the default locale.
        assertEquals(new SimpleDateFormat("EEE, dd MMM").format(day.getTime()), desk.followUpText.getText().toString());

        int before = server.kept("prescriptions").size();
        desk.btnSavePrsCription(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.kept("prescriptions").size() > before);
        String body = server.kept("prescriptions").get(before).get("body").toString();
        // The saved body carries the same day as revisitDate, in year-month-day form.
        assertTrue(body, body.contains("\"revisitDate\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));
    }

    @Test
    public void unreachableAudioServiceOffersARetryThatSendsTheDictationAgain() throws Exception {
        DeskActivity desk = openDesk();
        ActivityController<JitsiMeetActivity> conference = Robolectric.buildActivity(JitsiMeetActivity.class, videoCall(desk)).setup();
        joined(desk);
        Dialog retry;
        // The server stops while the call is still joined, so ending the call finds no audio
        // service. A toast, the retry dialog and a hidden progress card follow.
        server.stop();
        try {
            conference.pause().stop().destroy();
            retry = shownWith("Unable to Analyze Audio. Please Retry!");
            assertEquals("Unable to connect.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, desk.progressCard.getVisibility());
        } finally {
            server = HospitalServer.start(port());
        }
        ((androidx.appcompat.app.AlertDialog) retry).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> transcriptions() > 0);
    }

    @Test
    public void aFailedSaveLeavesTheDeskOpenWithoutProgress() throws Exception {
        DeskActivity desk = openDesk();
        desk.btnSavePrsCription(null);
        // Stopping the server after the confirmation dialog opens makes only the save request
        // fail. A toast appears, no progress shows, the desk stays open and nothing is started.
        server.stop();
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Unable to connect.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, desk.progressCard.getVisibility());
            assertFalse(desk.isFinishing());
            assertNull(shadowOf(desk).getNextStartedActivity());
        } finally {
            server = HospitalServer.start(port());
        }
    }

    @Test
    public void theDoctorDeskCardOpensTheWebDesk() {
        // The doctor desk card opens a web view that loads the web desk URL.
        DoctorDeskActivity web = Robolectric.buildActivity(DoctorDeskActivity.class, fromDoctorHome(R.id.card_speech_to_text)).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(AppConstants.DOCTOR_DESK_WEB_URL));
    }
}
