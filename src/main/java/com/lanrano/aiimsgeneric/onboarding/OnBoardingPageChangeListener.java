/*
 * Keeps the dot row and the get-started button in step with the carousel page, as the ViewPager
 * listener that OnBoardingActivity registers.
 */
package com.lanrano.aiimsgeneric.onboarding;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanrano.aiimsnagpur.R;

public final class OnBoardingPageChangeListener implements ViewPager.OnPageChangeListener {
	public final OnBoardingActivity activity;
	public OnBoardingPageChangeListener (final OnBoardingActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onPageScrollStateChanged(final int state) {
	}
	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}
	/**
	 * Highlights the dot of the selected page and slides the button in or out around the last page.
	 *
	 * @param position the selected page
	 */
	@Override
	public final void onPageSelected(final int position) {

		for (int i = 0; i < activity.pageCount; i++) {
			activity.dots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_selected_item_dot));
		}

		activity.dots[position].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_item_dot));

		// Slides the button up only on a one-page move from the second-to-last page to the last.
		// With pageCount 5, going from position 3 (currentPage 4) to position 4 gives 5 == 5 and 4
		// == 4.
		if ((position + 1) == activity.pageCount && activity.currentPage == activity.pageCount-1) {
			final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim);
			activity.getStartedButton.startAnimation(animation);
			animation.setAnimationListener(new OnBoardingAnimationListener(this.activity, 0));
		}
		else if ((position + 1) == (activity.pageCount-1) && activity.currentPage == activity.pageCount) {
			final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_anim);
			activity.getStartedButton.startAnimation(animation);
			animation.setAnimationListener(new OnBoardingAnimationListener(this.activity, 1));
		}

		// Stored one-based so the next call can test which page the move came from.
		activity.currentPage = position + 1;
	}
}
