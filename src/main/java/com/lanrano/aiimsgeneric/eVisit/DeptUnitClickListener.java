/*
 * Click handler for a department row. It records the chosen DeptUnitItem on the eVisitDeptUnitList
 * activity, then either asks for location permission or, if permission is present, shows the
 * progress view and starts the activity's emojiCompat helper. The host is cast to
 * eVisitDeptUnitList without a check, so it must be that activity.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

public final class DeptUnitClickListener implements View.OnClickListener {
    public final VisitListHost host;
    public final DeptUnitItem dept;

    public DeptUnitClickListener(VisitListHost host, DeptUnitItem dept) {
        this.host = host;
        this.dept = dept;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);

        eVisitDeptUnitList activity = (eVisitDeptUnitList) this.host;
        // selectedDept is stored before the permission check, so it is already set when the user
        // comes back from the permission dialog.
        activity.selectedDept = this.dept;

        // The dialog appears only when neither fine nor coarse location is granted. Either one is
        // enough to continue.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(activity)
                    .setTitle("Location permission")
                    .setMessage("Please grant Location permission for use this functionality")
                    .setPositiveButton("Grant Permission", new eVisitDialogClickListener(activity, 3))
                    .setNegativeButton("Denied", new eVisitDialogClickListener(activity, 4))
                    .show();
            return;
        }

        // The list is hidden with INVISIBLE, which keeps its layout space, while the progress view
        // is shown.
        activity.progressView.setVisibility(View.VISIBLE);
        activity.deptListView.setVisibility(View.INVISIBLE);
        androidx.emoji2.text.u emojiCompat = activity.emojiCompat;
        // The helper is built once and cached on the activity. Later clicks call a() again only
        // while its a flag is false.
        if (emojiCompat == null) {
            emojiCompat = new androidx.emoji2.text.u(activity, activity);
            activity.emojiCompat = emojiCompat;
            emojiCompat.a();
        } else if (!emojiCompat.a) {
            emojiCompat.a();
        }
    }
}
