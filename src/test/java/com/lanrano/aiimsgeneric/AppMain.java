/*
 * main hands control to JUnit so that the Robolectric runner builds the sandbox, and the single
 * test in Launch does the real work. That test follows at most four screens, each one started by
 * the screen before it, prints every screen's visible texts, and draws the last screen into a
 * bitmap. Failure traces are printed, and the process exit status reports the overall outcome.
 */
package com.lanrano.aiimsgeneric;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import localserver.HospitalServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the local replacement server, runs the launcher activity from
 * the manifest under Robolectric, follows the screens it opens, prints each one with the texts it
 * shows and saves a PNG of the last one to target/start-screen.png.
 */
public class AppMain {
    public static void main(String[] args) {
        // Running through JUnitCore lets AppRunner set up the Robolectric sandbox, which a plain
        // main could not do.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println("AppMain: " + r.getRunCount() + " run, " + r.getFailureCount() + " failed");
        // Exits with 0 when every test passed and 1 otherwise, so a calling script can tell the
        // difference.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void run() throws Exception {
            // Uses the fixed port 8089. If that port is taken, start throws and no screen runs.
            HospitalServer server = HospitalServer.start(8089);
            try {
                // Asks the package manager for this package's MAIN/LAUNCHER activities. An empty
                // result makes get(0) throw.
                List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                                .setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
                Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(
                        RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
                Activity activity = null;
                // Each hop builds the screen named by the previous intent. The loop stops after
                // four screens, when a screen starts nothing within 5 seconds, or when it starts
                // an intent without a component. For example, a launcher that opens one screen,
                // which opens none, prints two screens and saves the second.
                for (int hop = 0; hop < 4 && intent != null && intent.getComponent() != null; hop++) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    activity = Robolectric.buildActivity(cls, intent).setup().get();
                    intent = null;
                    // Polls every 20 ms for up to 5 seconds, idling the main looper each time so
                    // posted or delayed starts can run.
                    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && intent == null; ) {
                        Shadows.shadowOf(Looper.getMainLooper()).idle();
                        intent = Shadows.shadowOf(activity).getNextStartedActivity();
                        Thread.sleep(20);
                    }
                    System.out.println("Screen: " + cls.getName());
                    printTexts(activity.getWindow().getDecorView());
                }
                // activity is never null here: the first intent always names a class, so at least
                // one hop runs.
                View root = activity.getWindow().getDecorView();
                int w = 1080, h = 1920;
                // Exact 1080 by 1920 specs force a phone-sized layout before drawing, since
                // nothing has laid the views out.
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The target directory must already exist, or opening the file throws. PNG
                // compression ignores the quality argument.
                try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Saved target/start-screen.png");
            } finally {
                // Stops the server even when a screen fails, which frees the port.
                server.stop();
            }
        }

        /**
         * Walks the view tree depth first. A view that is not visible hides its whole subtree.
         * Only text views with non-empty text are printed, indented by two spaces; buttons and
         * edit fields are text views too, so they print as well.
         */
        private static void printTexts(View v) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
