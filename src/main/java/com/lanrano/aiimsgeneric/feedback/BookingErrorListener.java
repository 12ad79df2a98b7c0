/*
 * Shared callback object whose meaning depends on kind, a value fixed at construction that also
 * decides how target is cast. The rating and token callbacks cast target with no check of kind, so
 * the creator must pair each kind with the right target type. The Volley path prints the trace
 * first. It then either hands kind 9 to the dashboard or finds a Context from the target and
 * reports through g0.s.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.hsalf.smilerating.SmileRating;

import kotlin.reflect.g0;

/**
 * One listener for several callers; `kind` fixes what `target` is. Kind 0: the fifth smiley of
 * FeedbackActivity (writes rating5). Kind 10: the chat token callback, which sends the pending
 * answer feedback with the token. Kind 9: the Rx desk dashboard's drug names failed to load. Every
 * other kind is a Volley error listener of a screen or
 * fragment, which reports the error to the user.
 */
public final class BookingErrorListener implements SmileRating.OnRatingSelectedListener, RecordingCallback, Response.ErrorListener {
    public final Object target;
    public final int kind;

    public BookingErrorListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Used only by kind 0; the level is stored as its decimal string, so level 4 writes "4" into
     * rating5.
     */
    @Override
    public void onRatingSelected(final int level, final boolean reselected) {
        ((FeedbackActivity) this.target).answers.rating5 = String.valueOf(level);
    }

    @Override
    public void onResult(final String token) {
        // The token goes straight through unchanged; target must be the iMedDeskMainActivity that
        // owns the pending feedback.
        iMedDeskMainActivity.submitFeedback((iMedDeskMainActivity) this.target, token);
    }

    @Override
    public void onError(final String errorMessage) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The trace is printed for every kind, before the kind 9 branch returns.
        error.printStackTrace();
        if (this.kind == 9) {
            // The Rx desk's drug names could not be loaded.
            ((DashboardActivity) this.target).showFetchError("fetchDrugNames");
            return;
        }
        // A Fragment target gives its host activity, and an Activity target is used as is; any
        // other target leaves context null, so nothing is reported.
        Context context = null;
        if (this.target instanceof Fragment) {
            context = ((Fragment) this.target).getActivity();
        } else if (this.target instanceof Activity) {
            context = (Activity) this.target;
        }
        // A fragment that is no longer attached has no activity; the error is then dropped.
        if (context != null) {
            g0.s(context, error);
        }
    }
}
