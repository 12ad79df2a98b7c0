package com.lanrano.aiimsgeneric.onboarding;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the pages the pager shows; onCreate assigns the filtered list and the activity as context.
 */
public final class OnBoardingPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
	public Context context;
	public ArrayList pages = new ArrayList();
}
