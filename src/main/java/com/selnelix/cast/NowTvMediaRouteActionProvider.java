/*
 * Action provider that makes the menu's media route action create a NowTvMediaRouteButton, built
 * with this provider's context, in place of the default button.
 */
package com.selnelix.cast;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

public class NowTvMediaRouteActionProvider extends MediaRouteActionProvider {

    public NowTvMediaRouteActionProvider(Context context) {
        super(context);
    }

    @Override
    public MediaRouteButton onCreateMediaRouteButton() {
        return new NowTvMediaRouteButton(getContext());
    }
}
