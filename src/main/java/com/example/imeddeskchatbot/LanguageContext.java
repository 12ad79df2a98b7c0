/*
 * Wraps a context built from the activity's configuration with only the locale replaced: en-US for
 * English and hi-IN otherwise. Resources looked up through this context therefore come in the
 * chosen language.
 */
package com.example.imeddeskchatbot;

import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The chat screen's context with the chosen language's locale (English or Hindi).
 */
public final class LanguageContext extends ContextWrapper {
    public final boolean isEnglish;

    public LanguageContext(iMedDeskMainActivity activity, boolean isEnglish) {
        super(activity.createConfigurationContext(localeConfig(activity, isEnglish)));
        this.isEnglish = isEnglish;
    }

    /**
     * Static because it runs as the argument to super(), before the instance exists. It works on a
     * copy, so the activity's own configuration stays unchanged.
     */
    private static Configuration localeConfig(iMedDeskMainActivity activity, boolean isEnglish) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(isEnglish ? new Locale("en", "US") : new Locale("hi", "IN"));
        return configuration;
    }
}
