/*
 * Bundles the chat activity, its API token and the language flag into one immutable value. All
 * three are final fields, set once in the constructor.
 */
package com.example.imeddeskchatbot.BottomSheet;

import com.example.imeddeskchatbot.iMedDeskMainActivity;

/**
 * The chat screen's sheet settings for the chosen language: the screen, its token and the
 * language flag the sheets are built with.
 */
public final class BottomSheetHelper {
    public final iMedDeskMainActivity activity;
    public final String apiToken;
    public final boolean isEnglish;

    public BottomSheetHelper(iMedDeskMainActivity activity, String apiToken, boolean isEnglish) {
        this.activity = activity;
        this.apiToken = apiToken;
        this.isEnglish = isEnglish;
    }
}
