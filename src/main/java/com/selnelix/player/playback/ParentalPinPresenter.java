package com.selnelix.player.playback;

import com.selnelix.util.ContextChecker;

/**
 * The player screen's parental PIN check, with the feature checks of its context.
 */
public class ParentalPinPresenter implements ParentalContract.Presenter {

    private final ContextChecker checker;
    private final ParentalContract.View view;

    public ParentalPinPresenter(ContextChecker checker, ParentalContract.View view) {
        this.checker = checker;
        this.view = view;
    }
}
