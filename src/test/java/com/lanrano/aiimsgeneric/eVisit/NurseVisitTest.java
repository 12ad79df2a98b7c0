/*
 * Drives the nurse's flow from the dashboard to a recorded department revisit, and checks both
 * what the local server kept and what the app shows. The test signs the nurse in and searches from
 * the home fragment. It opens the patient demographic screen from the dashboard's next started
 * intent, then clicks the first past visit to open the visit sheet. Saving the sheet must store a
 * visit with that visit's unit code and a confirmed e-visit, and must show a dialog carrying the
 * queue number.
 */
package com.lanrano.aiimsgeneric.eVisit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.VitalsClickListener;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.Nurse.Model.PastVisit;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.StaffLoginTest;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The nurse's department visit for a patient (eVisit.PaymentRequest, sent free from the revisit sheet). */
@RunWith(AppRunner.class)
public class NurseVisitTest extends LocalServerTest {
    /** The texts a dialog's views show. */
    static String text(View v) {
        // Works depth-first: each TextView (buttons and edit fields included) adds its text
        // followed by "|", and groups add their children in order. A dialog holding "Title" and
        // "Queue No: 1" gives "Title|Queue No: 1|", so a contains check can match one view's text
        // wherever it sits.
        String out = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out += text(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    @Test
    public void aNurseRecordsARevisitToAPatientsDepartmentWithAQueueNumber() {
        NurseDashboard desk = Robolectric.buildActivity(NurseDashboard.class, StaffLoginTest.login("nursejoshi", "Nurse@123")).setup().get();
        waitFor(() -> !desk.getSupportFragmentManager().getFragments().isEmpty());
        NurseHomeFragment home = (NurseHomeFragment) desk.getSupportFragmentManager().getFragments().get(0);
        ((EditText) home.binding.productType).setText("279162025000101");
        ((View) home.binding.amount).performClick();
        patientDemographic demo = Robolectric.buildActivity(patientDemographic.class, next(desk)).setup().get();
        waitFor(() -> !demo.vitalsList.isEmpty());

        // The listener is called directly rather than from a view, so onClick gets null. It is
        // built on the first past visit, the same one whose unit code is compared after saving.
        new VitalsClickListener(demo.adapter, (PastVisit) demo.vitalsList.get(0), 1).onClick(null);
        waitFor(() -> !demo.getSupportFragmentManager().getFragments().isEmpty());
        DepartmentVisitSheet sheet = (DepartmentVisitSheet) demo.getSupportFragmentManager().getFragments().get(0);
        ((EditText) sheet.binding.reasonEditText).setText("Review");
        sheet.binding.saveButton.performClick();
        waitFor(() -> !server.kept("visits").isEmpty());
        PastVisit visited = (PastVisit) demo.vitalsList.get(0);
        assertEquals(visited.unitCode, server.kept("visits").get(0).get("UNIT_CODE").getAsString());
        assertEquals("Confirmed", server.kept("evisits").get(0).get("STATUS").getAsString());
        // The dialog is found among all shown dialogs by its text, so other dialogs opened on the
        // way do not matter.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && text(d.getWindow().getDecorView()).contains("Queue No: 1")));
    }
}
