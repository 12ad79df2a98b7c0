package com.lanrano.aiimsgeneric;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The app's host under Robolectric: the start (AppMain) and every test run under it. It loads the
 * kotlin.* classes inside the sandbox, as a device loads every app class with the app's loader: the
 * app's own classes in kotlin packages (kotlin.reflect.g0, kotlin.jvm.internal.i) take android types,
 * which Robolectric's default runner leaves to the outer loader.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        // Sandboxes are shared between equal configurations, and equality ignores the packages above.
        builder.doNotAcquireClass(AppRunner.class.getName() + "$KotlinInSandbox");
        return builder.build();
    }
}
