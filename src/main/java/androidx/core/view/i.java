package androidx.core.view;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listener of the in-app update check: the check is optional, so a failure is only logged. */
public final class i implements OnFailureListener {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("AppUpdate", "update check " + kind + " failed: " + e);
    }
}
