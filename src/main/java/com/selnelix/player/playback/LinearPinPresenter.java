package com.selnelix.player.playback;

import android.content.Context;

import com.selnelix.player.AppComponent;
import com.selnelix.settings.AppSettings;

/**
 * The linear PIN prompt of one player screen, with the signed-in user's settings and whether the
 * prompt feature is on.
 */
public class LinearPinPresenter implements LinearPinContract.Presenter {

    private final LinearPinContract.View view;
    private final AppSettings settings;
    private final boolean pinPromptFeatureEnabled;
    private final Context context;
    private final AppComponent appComponent;

    public LinearPinPresenter(LinearPinContract.View view, AppSettings settings, boolean pinPromptFeatureEnabled,
                              Context context, AppComponent appComponent) {
        this.view = view;
        this.settings = settings;
        this.pinPromptFeatureEnabled = pinPromptFeatureEnabled;
        this.context = context;
        this.appComponent = appComponent;
    }
}
