/*
 * Volley error handler for the department and unit screen. Every branch hides the progress card
 * and passes the activity and the error to g0.s, and type 2 also shows the activity's error view.
 */
package com.lanrano.aiimsgeneric.eVisit;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import kotlin.reflect.g0;

public final class eVisitErrorListener implements Response.ErrorListener {
    public final eVisitDeptUnitList activity;
    public final int type;

    public eVisitErrorListener(eVisitDeptUnitList activity, int input) {
        this.type = input;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.type) {
            case 0:
                // 8 is View.GONE; the card is hidden first so a failed request never leaves it
                // visible.
                this.activity.progressCardView.setVisibility(8);

                error.fillInStackTrace();

                g0.s(this.activity, error);
                break;

            case 1:
                this.activity.progressCardView.setVisibility(8);

                String message = Objects.toString(error);

                g0.s(this.activity, error);

                break;

            case 2:
                this.activity.progressCardView.setVisibility(8);

                // 0 is View.VISIBLE; only type 2 reveals errorView.
                this.activity.errorView.setVisibility(0);

                error.fillInStackTrace();

                g0.s(this.activity, error);
                break;

            default:
                int defaultCode = eVisitDeptUnitList.DEFAULT_CODE;

                error.fillInStackTrace();

                this.activity.progressCardView.setVisibility(8);

                g0.s(this.activity, error);
                break;
        }
    }
}
