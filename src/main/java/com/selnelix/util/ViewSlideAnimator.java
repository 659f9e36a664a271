/*
 * Slides one view out and another in along the x axis at the same time, and forward chooses which
 * of the two leaves. Both moves cover the same distance: twice the offset, or twice the view's
 * width when offset is zero or less. Direction sets the sign of the move.
 */
package com.selnelix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ViewSlideAnimator {

    public static void slideViews(View firstView, View secondView, boolean forward, int direction, int duration, int offset) {
        View viewToSlideIn = forward ? secondView : firstView;
        View viewToSlideOut = forward ? firstView : secondView;
        slideOut(direction, duration, offset, viewToSlideOut);
        slideIn(direction, duration, offset, viewToSlideIn);
    }

    private static void slideOut(int direction, int duration, int offset, View outView) {
        ViewPropertyAnimator viewAnimator = outView.animate();
        int viewWidth = offset <= 0 ? outView.getWidth() : offset;
        outView.setVisibility(View.VISIBLE);
        viewAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                outView.setVisibility(View.INVISIBLE);
            }
        });
        // translationXBy is relative, so with direction 1 and width 300 the view moves 600 pixels
        // left from its current position, then turns INVISIBLE when the animation ends.
        viewAnimator.translationXBy(-direction * viewWidth * 2);
        viewAnimator.setDuration(duration);
        viewAnimator.setInterpolator(new FastOutSlowInInterpolator());
        viewAnimator.start();
    }

    private static void slideIn(int direction, int duration, int offset, View inView) {
        ViewPropertyAnimator viewAnimator = inView.animate();
        int viewWidth = offset <= 0 ? inView.getWidth() : offset;
        inView.setVisibility(View.INVISIBLE);
        // The incoming view is first placed on the opposite side, for example at +600, and stays
        // hidden until the animation starts. It is then moved back by the same amount, ending at a
        // translation of zero.
        inView.setTranslationX(direction * viewWidth * 2);
        viewAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                inView.setVisibility(View.VISIBLE);
            }
        });
        viewAnimator.translationXBy(-direction * viewWidth * 2);
        viewAnimator.setDuration(duration);
        viewAnimator.setInterpolator(new FastOutSlowInInterpolator());
        viewAnimator.start();
    }
}
