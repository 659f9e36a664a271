/*
 * Declares what the NBA menu view does: onboarding setup and state, and placing the menu. It also
 * declares a handler that the view asks, for each MotionEvent, whether to intercept it.
 */
package com.selnelix.libs.player.nba;

import android.view.MotionEvent;

/**
 * The next-best-action (NBA) menu of the player controls.
 */
public interface NextBestActionContract {

    interface NbaView {
        void setupOnboardingView(int arrowOrientation);

        void applyNbaPosition(int resource, int position);

        void setOnInterceptClickHandler(InterceptClickHandler listener);

        boolean isOnboardingShowing();

        void onOnboardingDismissed();
    }

    interface InterceptClickHandler {
        boolean shouldIntercept(MotionEvent event);
    }
}
