/*
 * Returns the app's versionCode from PackageManager as a string, or an empty string when the
 * package lookup throws NameNotFoundException. On that failure it builds a message and checks the
 * logger's field a with Log.isLoggable at level 6, which is Log.ERROR.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class c {
    public static final com.google.android.gms.common.internal.n logger = new com.google.android.gms.common.internal.n("CommonUtils", "");

    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            final String concat = "Exception thrown when trying to get app version ".concat(e.toString());
            com.google.android.gms.common.internal.n nVar = logger;
            if (Log.isLoggable(nVar.a, 6)) {
                String str = nVar.b;
                if (str != null) {
                    str.concat(concat);
                }
            }
            return "";
        }
    }
}
