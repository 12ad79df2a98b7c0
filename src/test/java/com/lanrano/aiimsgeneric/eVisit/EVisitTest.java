/*
 * Covers the eVisit flow. A test places the device at or away from the hospital's coordinates,
 * taps a department unit, and gives a visit reason; for a charged unit it also pays through the
 * web gateway before the request is saved. Each test first restarts the server, signs in through
 * OpdAppointmentTest and grants fine location. placeAt then sets the GPS fix the unit list reads.
 * Dialogs are found by their text through saying and alert. requests confirms the request dialog
 * and lays out the request list so its rows can be clicked.
 */
package com.lanrano.aiimsgeneric.eVisit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.ccavGateway.CcavJobsTest;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsnagpur.R;
import org.robolectric.shadows.ShadowToast;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import org.robolectric.RuntimeEnvironment;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.appointment.OpdAppointmentTest;
import com.lanrano.aiimsgeneric.util.AppConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** eVisit: a new visit to a department from the hospital's premises, and the list of requests. */
@RunWith(AppRunner.class)
public class EVisitTest extends LocalServerTest {
    @Before
    public void login() throws Exception {
        // Starting a new server on the same port gives each test fresh data, so
        // kept("evisits").get(0) is this test's own request.
        server.stop();
        server = localserver.HospitalServer.start(com.lanrano.aiimsgeneric.LocalServerTest.port());
        OpdAppointmentTest.signIn();
        // Fine location is granted up front, so the unit list can read the fix without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Only the latitude varies, and the longitude is always the hospital's. Moving the latitude
     * alone therefore moves the device on or off the premises.
     */
    static void placeAt(double lat) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(AppConstants.HOSPITAL_LONGITUDE);
        // The provider is enabled and given a last known location. No location updates are
        // delivered, so the screens see only this fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The department list of a new eVisit, and a tap on its free unit (Paediatrics). */
    eVisitDeptUnitList tapFreeUnit() {
        return tapUnit("102");
    }

    eVisitDeptUnitList tapUnit(String unitPrefix) {
        eVisitDeptUnitList list = Robolectric.buildActivity(eVisitDeptUnitList.class).setup().get();
        waitFor(() -> list.deptRecyclerView.getAdapter() != null && list.deptRecyclerView.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out. The 1000 by
        // 3000 box lays out rows that can then be clicked.
        list.deptRecyclerView.measure(0, 0);
        list.deptRecyclerView.layout(0, 0, 1000, 3000);
        // The loop walks the laid-out children and matches each one with the adapter item at the
        // same index, which lines up while the first child is item 0. Every unit whose code starts
        // with the prefix is clicked.
        for (int i = 0; i < list.deptRecyclerView.getChildCount(); i++) {
            if (((DeptUnitItem) ((DeptAdapter) list.deptRecyclerView.getAdapter()).items.get(i)).unitCode.startsWith(unitPrefix)) {
                list.deptRecyclerView.getChildAt(i).performClick();
            }
        }
        // Each tap ends in a dialog: the premises warning when the device is away, otherwise the
        // reason dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return list;
    }

    @Test
    public void outsideThePremisesNoVisitIsOffered() {
        // Adding 0.1 to the latitude puts the fix about 11 km from the hospital's latitude.
        placeAt(AppConstants.HOSPITAL_LATITUDE + 0.1);
        tapFreeUnit();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You are not inside Hospital premises"));
    }

    static AlertDialog saying(String start) {
        // Returns the dialog whose message starts with the given text. Dialogs without a message
        // are skipped, so the startsWith call never sees a null.
        return alert(d -> shadowOf(d).getMessage() != null && shadowOf(d).getMessage().toString().startsWith(start));
    }

    /** Answers the reason dialog; an empty reason is refused first. */
    static void submit(eVisitDeptUnitList list) {
        // The reason dialog is the one whose positive button reads Submit.
        AlertDialog reason = alert(d -> d.getButton(AlertDialog.BUTTON_POSITIVE) != null && "Submit".contentEquals(d.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's own Submit handler is set once it shows
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty reason is refused with this toast and the dialog stays open, so the same button
        // can be pressed again once text is entered.
        assertEquals("Please Enter Visit Reason", ShadowToast.getTextOfLatestToast());
        ((EditText) shadowOf(reason).getView()).setText("Follow-up");
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static eVisitRequestList requests(eVisitDeptUnitList list) {
        // Confirming the request dialog starts eVisitRequestList, which is built from the intent
        // the unit list started.
        saying("eVisit request for").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        eVisitRequestList requests = Robolectric.buildActivity(eVisitRequestList.class, next(list)).setup().get();
        // The requests are loaded from the server, so the test waits for at least one item before
        // laying the list out.
        waitFor(() -> requests.requestRecyclerView.getAdapter() != null && requests.requestRecyclerView.getAdapter().getItemCount() > 0);
        requests.requestRecyclerView.measure(0, 0);
        requests.requestRecyclerView.layout(0, 0, 1000, 3000);
        return requests;
    }

    @Test
    public void aFreeVisitFromThePremisesIsSubmittedThenMarkedWithRoomAndQueue() {
        placeAt(AppConstants.HOSPITAL_LATITUDE);
        eVisitDeptUnitList list = tapFreeUnit();
        submit(list);
        eVisitRequestList requests = requests(list);
        // A free unit's request is saved as soon as the reason is submitted, with status
        // Requested.
        assertEquals("Requested", server.kept("evisits").get(0).get("STATUS").getAsString());
        // The first request's confirm button marks it Confirmed and answers with its room and
        // queue number.
        requests.requestRecyclerView.getChildAt(0).findViewById(R.id.btn_confirmevisit).performClick();
        AlertDialog marked = saying("eVisit request for");
        assertTrue(shadowOf(marked).getMessage().toString().endsWith("in Room No: 21 with Queue No: 1"));
        assertEquals("Confirmed", server.kept("evisits").get(0).get("STATUS").getAsString());
    }

    @Test
    @Config(shadows = CcavJobsTest.PostingWebView.class)
    public void aChargedVisitPaidOnTheGatewayIsSubmittedAndMarkedWithRoomAndQueueAndItsSlipPdfOpens() throws Exception {
        placeAt(AppConstants.HOSPITAL_LATITUDE);
        // A unit whose code starts with 101 is charged, so submitting the reason opens the gateway
        // page before anything is saved.
        eVisitDeptUnitList list = tapUnit("101");
        submit(list);
        Intent page = next(list);
        // Intents started earlier, such as the home screen the sign-in opened, are skipped until
        // the gateway page's intent comes.
        while (!WebViewActivity.class.getName().equals(page.getComponent().getClassName())) { // the home screen the sign-in opened comes first
            page = next(list);
        }
        // merchant_param4 tags the payment as an eVisit, as the open helper in CcavJobsTest also
        // does.
        assertEquals("eVisit", page.getStringExtra("merchant_param4"));
        WebViewActivity gateway = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The order id from the intent is marked paid before browsing, so the gateway's response
        // carries a bank reference.
        server.markPaid(page.getStringExtra("order_id"));
        CcavJobsTest.browse(gateway);
        // The app submits the page's bank reference, which the server knows as the paid order's.
        shadowOf(list).receiveResult(page, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        // The gateway's result goes to the unit list as if the gateway activity had returned. The
        // unit list then completes the request and shows its room and queue right away.
        assertTrue(shadowOf(saying("eVisit request for")).getMessage().toString().endsWith("in Room No: 12 with Queue No: 1"));
        eVisitRequestList requests = requests(list);
        // The saved request records the visit as paid.
        assertEquals("1", server.kept("evisits").get(0).get("IS_PAID").getAsString());
        requests.requestRecyclerView.getChildAt(0).findViewById(R.id.btn_confirmevisit).performClick();
        // Confirming the paid request answers with the same room and queue it was given on
        // submission.
        assertTrue(shadowOf(saying("eVisit request for")).getMessage().toString().endsWith("in Room No: 12 with Queue No: 1"));
        assertEquals("Confirmed", server.kept("evisits").get(0).get("STATUS").getAsString());
        // The slip button opens the visit slip in the PDF viewer activity.
        requests.requestRecyclerView.getChildAt(0).findViewById(R.id.btnevisitpdf).performClick();
        assertEquals(ViewPdfLabReportActivity.class.getName(), next(requests).getComponent().getClassName());
    }
}
