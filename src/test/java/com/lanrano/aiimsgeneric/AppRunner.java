/*
 * Replaces two parts of Robolectric's runner. The class-loader setup makes kotlin classes load
 * inside the sandbox. The per-test lifecycle gives every media player the same fixed clip
 * description. Both apply to every test and to AppMain's launch.
 */
package com.lanrano.aiimsgeneric;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's host under Robolectric: the start (AppMain) and every test run under it. It loads the
 * kotlin.* classes inside the sandbox, as a device loads every app class with the app's loader: the
 * app's own classes in kotlin packages (kotlin.reflect.g0, kotlin.jvm.internal.i) take android types,
 * which Robolectric's default runner leaves to the outer loader. Before each run its media player
 * takes any data source, as a device plays any sound file (a short clip's media info for each).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Removing the kotlin prefix from the not-acquired list makes the sandbox loader load
        // kotlin classes itself.
        builder.packagesToNotAcquire.remove("kotlin.");
        // Sandboxes are shared between equal configurations, and equality ignores the packages above.
        builder.doNotAcquireClass(AppRunner.class.getName() + "$KotlinInSandbox");
        return builder.build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Robolectric creates this lifecycle for each test, using the class returned above.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            // Every data source reports a 50 ms duration and no preparation delay, so playback
            // starts at once and ends after 50 ms of looper time. It is set after the default
            // setup so it is in place from the start of each test.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        }
    }
}
