package com.selnelix.libs.player.nba.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds the animation that opens the NBA menu: the menu slides up by the channel selection
 * height, the bottom background follows by the bottom controls height and the arrow fades in.
 * The reverse closes it.
 */
public class NbaAnimationBuilder {

    private final long durationMillis;
    private int menuHeight;
    private int bottomControlHeight;
    private int arrowHeight;
    private View menuView;
    private View arrowView;
    private View backgroundView;
    private boolean reversed;

    public NbaAnimationBuilder(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public NbaAnimationBuilder setHeights(int menuHeight, int bottomControlHeight, int arrowHeight) {
        this.menuHeight = menuHeight;
        this.bottomControlHeight = bottomControlHeight;
        this.arrowHeight = arrowHeight;
        return this;
    }

    public NbaAnimationBuilder setViews(View menuView, View arrowView, View backgroundView) {
        this.menuView = menuView;
        this.arrowView = arrowView;
        this.backgroundView = backgroundView;
        return this;
    }

    /**
     * A builder of the same animation run backwards.
     */
    public NbaAnimationBuilder reverse() {
        NbaAnimationBuilder builder = new NbaAnimationBuilder(durationMillis)
                .setHeights(menuHeight, bottomControlHeight, arrowHeight)
                .setViews(menuView, arrowView, backgroundView);
        builder.reversed = !reversed;
        return builder;
    }

    public Animator build() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(durationMillis);
        set.playTogether(
                translate(menuView, menuHeight, 0),
                translate(backgroundView, bottomControlHeight, 0),
                ObjectAnimator.ofFloat(arrowView, View.ALPHA, reversed ? 1f : 0f, reversed ? 0f : 1f),
                translate(arrowView, arrowHeight, 0));
        return set;
    }

    private Animator translate(View view, float closed, float open) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, reversed ? open : closed, reversed ? closed : open);
    }
}
