/*
 * Opens TestHistoryActivity for the tapped report parameter. It passes the parameter's name, the
 * owner's main test name and the owner's report details list as intent extras.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public final class ParameterClickListener implements View.OnClickListener {
    public final ParameterClickOwner owner;
    public final ReportListParamsDetails item;

    public ParameterClickListener(ParameterClickOwner owner, ReportListParamsDetails item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String parameterName = item.parameterName;
        Intent intent = new Intent(owner.context, TestHistoryActivity.class);
        ((ArrayList) owner.reportDetails).toString();
        intent.putExtra("parameterName", parameterName);
        intent.putExtra("mainTestName", (String) owner.mainTestName);
        // The list is stored as a Serializable extra, so owner.reportDetails must be an ArrayList
        // and its elements serializable.
        intent.putExtra("reportDetailsList", (ArrayList) owner.reportDetails);
        owner.context.startActivity(intent);
    }
}
