/*
 * Ties the hero animation to the tooltip: it plays when the tooltip appears and is paused when the
 * tooltip is hidden.
 */
package com.selnelix.downloads.onboarding;

import com.airbnb.lottie.LottieAnimationView;
import com.selnelix.corecomponents.util.tooltip.TooltipListener;

/**
 * Plays the onboarding hero while the tooltip is shown.
 */
public class OnboardingTooltipListener implements TooltipListener {
    private final LottieAnimationView hero;

    public OnboardingTooltipListener(LottieAnimationView hero) {
        this.hero = hero;
    }

    @Override
    public void onTooltipShown() {
        hero.playAnimation();
    }

    @Override
    public void onTooltipHidden() {
        hero.pauseAnimation();
    }
}
