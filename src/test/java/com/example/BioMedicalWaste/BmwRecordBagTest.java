/*
 * Checks, against the local test server, that a yellow bag recorded from the waste desk is saved
 * and confirmed. The dashboard is built and the test waits until two locations have loaded, then
 * it picks a location, clicks the yellow card, fills the dialog and submits it. Every assertion
 * runs only after the barcode is back in the screen's list, so the server's kept record and the
 * latest dialog both belong to this save.
 */
package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** B3: a yellow bag with a known barcode is checked, saved on the server and confirmed. */
@RunWith(AppRunner.class)
public class BmwRecordBagTest extends LocalServerTest {

    @Test
    public void yellowBagIsSavedAndConfirmed() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        waitFor(() -> activity.locations.size() == 2);
        // Set only after the locations have loaded; the kept bag's locId is later asserted against
        // this same 11.
        activity.locationId = 11;

        activity.views.yellowdustbinCV.performClick();
        activity.dialogBinding.i.setText("BMW0001");
        activity.dialogBinding.k.setText("2.5");
        activity.dialogBinding.g.setText("Ravi");
        activity.dialogBinding.e.performClick();

        // The barcode showing up in typeList marks the end of the save round trip, so the
        // kept-record checks after this line see the new bag.
        waitFor(() -> activity.typeList.contains("BMW0001"));
        assertEquals(1, server.kept("bmwBags").size());
        assertEquals(11, server.kept("bmwBags").get(0).get("hnumBagtypeCode").getAsInt());
        assertEquals(11, server.kept("bmwBags").get(0).get("locId").getAsInt());
        AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView message = confirmation.findViewById(com.example.aiims_rx_creation.R.id.dialog_message);
        assertTrue(message.getText().toString().contains("Barcode: BMW0001"));
    }
}
