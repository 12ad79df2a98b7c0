package com.lanrano.aiimsgeneric.appointment;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the kotlin.* classes loaded inside the sandbox: the app's own helpers in kotlin
 * packages (kotlin.reflect.g0) take android types, which Robolectric's default leaves to the outer loader.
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
