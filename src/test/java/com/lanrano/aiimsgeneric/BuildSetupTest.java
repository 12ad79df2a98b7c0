/*
 * Checks that the runtime sees the packaged manifest and resources. There must be exactly one
 * launcher activity, the splash screen, and the app name must resolve from the compiled resource
 * table.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The build hands Robolectric the app's manifest and the resource apk that aapt made. */
@RunWith(AppRunner.class)
public class BuildSetupTest {
    @Test
    public void manifestAndResourcesReachTheRuntime() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<ResolveInfo> launchers = ctx.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName()), 0);
        // AppMain relies on this single launcher when it takes the first result.
        assertEquals(1, launchers.size());
        assertEquals("com.lanrano.aiimsgeneric.SplashScreen", launchers.get(0).activityInfo.name);
        assertEquals("AIIMS Nagpur", ctx.getString(com.lanrano.aiimsnagpur.R.string.app_name));
    }
}
