/*
 * Holds one carousel page's title, description and image resource id.
 */
package com.lanrano.aiimsgeneric.onboarding;

public final class OnBoardingItem {
    public String title;
    public String description;
    public int imageResId;
}
