/*
 * Ties getStartedButton's visibility to its slide animations: mode 0 makes the button visible when
 * the animation starts, and any other mode hides it when the animation ends.
 */
package com.lanrano.aiimsgeneric.onboarding;

import android.view.View;
import android.view.animation.Animation;

public final class OnBoardingAnimationListener implements Animation.AnimationListener {

	public final OnBoardingActivity activity;
	public final int mode;

	public OnBoardingAnimationListener (final OnBoardingActivity activity,
	                                    final int mode) {
		this.mode = mode;
		this.activity = activity;

	}

	@Override
	public void onAnimationStart(final Animation animation) {
		switch (this.mode) {
			case 0 :
				activity.getStartedButton.setVisibility(View.VISIBLE);
				break;

		}

	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Both modes clear the animation at the end; only non-zero modes then set the button to
		// GONE, so after a slide-down it stays hidden.
		switch (this.mode) {
			case 0 :
                 activity.getStartedButton.clearAnimation();
			break;
			default :
                activity.getStartedButton.clearAnimation();
                activity.getStartedButton.setVisibility(View.GONE);
				break;
		}
	}
}
