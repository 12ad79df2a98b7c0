/*
 * One listener object serves three callback interfaces, and kind matters only as text in the log.
 * Failures and Volley errors are logged with the kind in the message, and the permission result is
 * ignored.
 */
package androidx.core.view;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the in-app update check: the check is optional, so a failure is only logged.
 * Kind 14: the doctor desk's notification permission result (nothing follows from it); kinds 15
 * and 16: the desk's FCM-token save and department-list errors, which are only logged.
 */
public final class i implements OnFailureListener, ActivityResultCallback<Boolean>, Response.ErrorListener {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // The kind is part of the message, so lines from different callers can be told apart under
        // the AppUpdate tag.
        Log.w("AppUpdate", "update check " + kind + " failed: " + e);
    }

    @Override
    public void onActivityResult(Boolean granted) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors log under the DrDesk tag instead, which keeps the two failure sources
        // apart in the log.
        Log.w("DrDesk", "request " + kind + " failed: " + error);
    }
}
