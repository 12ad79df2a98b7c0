package com.lanrano.aiimsgeneric.eVisit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import org.robolectric.RuntimeEnvironment;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.appointment.AppRunner;
import com.lanrano.aiimsgeneric.appointment.OpdAppointmentTest;
import com.lanrano.aiimsgeneric.util.AppConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** eVisit: a new visit to a department from the hospital's premises, and the list of requests. */
@RunWith(AppRunner.class)
public class EVisitTest extends LocalServerTest {
    @Before
    public void login() throws Exception {
        server.stop();
        server = localserver.HospitalServer.start(com.lanrano.aiimsgeneric.LocalServerTest.port());
        OpdAppointmentTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void placeAt(double lat) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(AppConstants.HOSPITAL_LONGITUDE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The department list of a new eVisit, and a tap on its free unit (Paediatrics). */
    eVisitDeptUnitList tapFreeUnit() {
        eVisitDeptUnitList list = Robolectric.buildActivity(eVisitDeptUnitList.class).setup().get();
        waitFor(() -> list.deptRecyclerView.getAdapter() != null && list.deptRecyclerView.getAdapter().getItemCount() > 0);
        list.deptRecyclerView.measure(0, 0);
        list.deptRecyclerView.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.deptRecyclerView.getChildCount(); i++) {
            if (((DeptUnitItem) ((DeptAdapter) list.deptRecyclerView.getAdapter()).items.get(i)).unitCode.startsWith("102")) {
                list.deptRecyclerView.getChildAt(i).performClick();
            }
        }
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return list;
    }

    @Test
    public void outsideThePremisesNoVisitIsOffered() {
        placeAt(AppConstants.HOSPITAL_LATITUDE + 0.1);
        tapFreeUnit();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You are not inside Hospital premises"));
    }
}
