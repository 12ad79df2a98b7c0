/*
 * Volley success and error listener for a request that returns a string. A non-empty reply is
 * passed, with "prescription" as two labels, to a helper on the owner's context. An empty reply or
 * any error shows a server-down toast instead. The progress bar is hidden on every path, so the
 * caller is expected to show it before the request starts.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;

import kotlin.reflect.g0;

public final class FtpResponseListener implements Response.Listener, Response.ErrorListener {

    public final int kind;
    public final ParameterClickOwner report;
    public final ProgressBar progressBar;

    public FtpResponseListener(ParameterClickOwner report, ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.report = report;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Object obj) {
        View view = this.progressBar;
        String str = (String) obj;
        ParameterClickOwner record = this.report;
        try {
            // An empty body is treated the same as the server being down.
            if (str.length() == 0) {
                Toast.makeText(record.context, "FTP server is down , pls try after sometime.", 0).show();
            } else {
                g0.A(record.context, "prescription", "prescription", str);
            }
            // 8 is View.GONE. The catch block below also hides the bar, so it is hidden whether or
            // not the helper throws.
            view.setVisibility(8);
        } catch (Exception e) {
            view.setVisibility(8);
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both kinds behave the same: toast, hide the bar, then hand the error and context to a
        // helper.
        switch (kind) {
            case 0:
                View view = this.progressBar;
                ParameterClickOwner record = this.report;
                Toast.makeText(record.context, "FTP server is down , pls try after sometime.", 0).show();
                view.setVisibility(8);
                g0.s(record.context, error);
                break;
            default:
                View view2 = this.progressBar;
                ParameterClickOwner record2 = this.report;
                Toast.makeText(record2.context, "FTP server is down , pls try after sometime.", 0).show();
                view2.setVisibility(8);
                g0.s(record2.context, error);
                break;
        }

    }
}
