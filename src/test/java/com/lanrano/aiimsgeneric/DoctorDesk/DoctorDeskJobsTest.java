package com.lanrano.aiimsgeneric.DoctorDesk;

import static com.lanrano.aiimsgeneric.feedback.FeedbackJobsTest.fromDoctorHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import org.robolectric.shadows.ShadowAlertDialog;
import android.content.Intent;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.DoctorDeskActivity;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The doctor's request list and the desk it opens. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDeskJobsTest extends LocalServerTest {
    static void bookTeleRequest() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.TELE_APPOINTMENT_BOOKING_URL + "?CRNo=279162025000207&appt_dept_unit=10211"
                + "&appointmentDate=" + LocalDate.now() + "&appointmentTime=10:00&patName=Imran%20Shaikh&patAge=34&patGender=M&patWeight=62"
                + "&patAllergies=Penicillin&scrResponse=NNNNN&patMobileNo=9123456780").openConnection();
        c.getInputStream().close();
    }

    @Test
    public void theRequestListOpensTheDeskWithThePatientsAnswers() throws Exception {
        bookTeleRequest();
        DoctorRequestListActivity list = Robolectric.buildActivity(DoctorRequestListActivity.class, fromDoctorHome(R.id.card_e_consultation)).setup().get();
        waitFor(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() > 0);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DeskActivity.class.getName(), intent.getComponent().getClassName());

        DeskActivity desk = Robolectric.buildActivity(DeskActivity.class, intent).setup().get();
        desk.findViewById(R.id.img_toolbar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Weight: 62", ((TextView) dialog.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("Allergies: Penicillin", ((TextView) dialog.findViewById(R.id.tv_allergies)).getText().toString());
        dialog.dismiss();

        int before = server.kept("prescriptions").size();
        desk.btnSavePrsCription(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.kept("prescriptions").size() > before);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(desk).getNextStartedActivity()) != null);
        assertEquals(DoctorRequestListActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void theDoctorDeskCardOpensTheWebDesk() {
        DoctorDeskActivity web = Robolectric.buildActivity(DoctorDeskActivity.class, fromDoctorHome(R.id.card_speech_to_text)).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(AppConstants.DOCTOR_DESK_WEB_URL));
    }
}
