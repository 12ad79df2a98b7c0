/*
 * Covers e-stamping against the local server: where the device is, what a scanned QR code leads
 * to, and how a charged unit is paid. openAt fakes an on- or off-premises location before the
 * activity is built. scan feeds a code straight into the activity's scan callback, and sheetWith
 * picks out the result dialog by a view id it contains. Tests compare the server's kept "estamps"
 * count before and after an action to show whether a stamp was made. The tests that stop the
 * server start it again in a finally block.
 */
package com.lanrano.aiimsgeneric.estamping;

import static com.lanrano.aiimsgeneric.feedback.FeedbackJobsTest.fromPatientHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.AppRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import java.net.URL;
import localserver.HospitalServer;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** E-stamping: the premises check, the scan and its visit, and the payment of a charged unit. */
@RunWith(AppRunner.class)
public class EstampingJobsTest extends LocalServerTest {
    /** Opens e-stamping from the patient home with the device at the given distance (metres north) from the hospital. */
    static EstampingActivity openAt(double metresAway) {
        Intent intent = fromPatientHome(R.id.card_e_stamping);
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and the GPS provider enabled before the activity
        // is built, because the premises check runs during setup. The no-permission test below
        // builds the activity without this and gets the permission request instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111 km, so dividing metres by 111_000 gives degrees
        // north: 5_000 m adds about 0.045 degrees and 100 m about 0.0009, with longitude left at
        // the hospital's.
        here.setLatitude(AppConstants.HOSPITAL_LATITUDE + metresAway / 111_000);
        here.setLongitude(AppConstants.HOSPITAL_LONGITUDE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Robolectric.buildActivity(EstampingActivity.class, intent).setup().get();
    }

    static void scan(EstampingActivity activity, String code) {
        // Builds the zxing result by hand (no raw bytes, no result points, QR format) and calls
        // the callback directly, so no camera frame is needed.
        activity.scanCallback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** The latest shown dialog with a view of the given id, once it shows. */
    static Dialog sheetWith(int id) {
        return dialog(d -> d.findViewById(id) != null);
    }

    @Test
    public void farFromTheHospitalTheScannerStaysHiddenAndOkGoesToTheLogin() {
        EstampingActivity activity = openAt(5_000);
        assertEquals(View.GONE, activity.barcodeView.getVisibility());
        // Far away, the app shows an alert whose message starts with this text. Its OK button,
        // once the main looper is idled to run posted work, must have started the login screen.
        AlertDialog dialog = alert(d -> shadowOf(d).getMessage() != null && shadowOf(d).getMessage().toString().startsWith("Your device location is far away"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginMainScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onThePremisesAScanOfAFreeUnitStampsTheVisitWithItsQueueNumber() {
        EstampingActivity activity = openAt(100);
        assertEquals(View.VISIBLE, activity.barcodeView.getVisibility());
        // The count is read before the scan so the new stamp is found at index before, whatever
        // the data file already holds.
        int before = server.kept("estamps").size();
        scan(activity, "102^10211");
        Dialog sheet = sheetWith(R.id.btn_ok);
        assertEquals(before + 1, server.kept("estamps").size());
        String message = ((TextView) sheet.findViewById(R.id.tv_message)).getText().toString();
        // The message text is passed as the assertion's failure message, so a mismatch shows what
        // the dialog said.
        assertTrue(message, message.contains("Paediatrics") && message.endsWith("your Queue No is " + server.kept("estamps").get(before).get("queue_no").getAsString()));
        sheet.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChargedUnitAsksForPaymentAndThePaidResultStampsTheVisit() {
        EstampingActivity activity = openAt(100);
        int before = server.kept("estamps").size();
        scan(activity, "101^10111");
        Dialog sheet = sheetWith(R.id.btn_dialog_proceed);
        // A charged unit shows the proceed sheet with the amount and must not stamp yet; only the
        // paid result below adds the row.
        assertEquals("\u20B9 10", ((TextView) sheet.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(before, server.kept("estamps").size());
        sheet.findViewById(R.id.btn_dialog_proceed).performClick();
        Intent[] payment = new Intent[1];
        // The one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (payment[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), payment[0].getComponent().getClassName());
        assertEquals("eStamping", payment[0].getStringExtra("merchant_param4"));
        assertEquals("10", payment[0].getStringExtra("amount"));

        String txn = payment[0].getStringExtra("order_id");
        // The transaction is marked paid on the server before the activity receives the gateway's
        // OK result. The stamp that follows must then carry this transaction id as its payment
        // reference.
        server.markPaid(txn);
        shadowOf(activity).receiveResult(payment[0], Activity.RESULT_OK, new Intent().putExtra("bankrefno", txn).putExtra("amountCollected", "10"));
        waitFor(() -> server.kept("estamps").size() > before);
        assertEquals(txn, server.kept("estamps").get(before).get("payment_ref_no").getAsString());
        String message = ((TextView) sheetWith(R.id.btn_ok).findViewById(R.id.tv_message)).getText().toString();
        assertTrue(message, message.contains("General Medicine") && message.contains("Queue No is"));
    }

    @Test
    public void theQueueSlipsCardListsTodaysStampedVisit() throws Exception {
        // Opening the submit URL stamps a visit directly, without the app, so the slips screen has
        // today's visit to list.
        new URL(AppConstants.ESTAMP_SUBMIT_URL + "?patcrno=279162025000207&deptunitcode=10211").openStream().close();
        QMSSlipActivity slips = Robolectric.buildActivity(QMSSlipActivity.class, fromPatientHome(R.id.card_queue_no_slip)).setup().get();
        waitFor(() -> slips.recyclerView.getAdapter() != null && slips.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, slips.progressView.getVisibility());
    }

    @Test
    public void aCodeWithoutADepartmentIsRefusedAndNothingIsSent() {
        EstampingActivity activity = openAt(100);
        // The part before "^" is blank, so the code is refused on the scanner's status line and no
        // request is sent.
        scan(activity, " ^10211");
        assertEquals("Invalid QR code", activity.barcodeView.getStatusView().getText().toString());
        assertEquals("", activity.sessionInfo.getVisit().unitCode); // the scan was not taken
    }

    @Test
    public void anUnknownDepartmentShowsTheServersMessage() {
        EstampingActivity activity = openAt(100);
        int before = server.kept("estamps").size();
        scan(activity, "999^99999");
        Dialog sheet = sheetWith(R.id.btn_ok);
        assertEquals("Patient or department not found", ((TextView) sheet.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(before, server.kept("estamps").size());
    }

    @Test
    public void anUnreachableServerHidesTheSpinnerWithAnError() throws Exception {
        EstampingActivity activity = openAt(100);
        // The server is stopped only after the activity has been opened, so the failure hits the
        // scan's request. The finally block starts a new server on the same port and stores it in
        // server whether or not the assertions pass.
        server.stop();
        try {
            scan(activity, "102^10211");
            waitFor(() -> "Unable to connect.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, activity.progressView.getVisibility());
        } finally {
            server = HospitalServer.start(port());
        }
    }

    @Test
    public void withoutLocationPermissionItAsksForItAndDeniedCloses() {
        EstampingActivity activity = Robolectric.buildActivity(EstampingActivity.class, fromPatientHome(R.id.card_e_stamping)).setup().get();
        // Without granted permissions the activity requests fine location first and shows the
        // rationale alert with the scanner hidden. The negative button then finishes it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AlertDialog dialog = alert(d -> "Location permission".equals(String.valueOf(shadowOf(d).getTitle())));
        assertEquals(View.GONE, activity.barcodeView.getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
