/*
 * Watches MediaRouter for route selections matching the given selector and forwards each one to
 * its DisplayWatcherListener. Active scanning is requested while started, and start and stop do
 * nothing when setup supplied no MediaRouter. Only route selection is overridden, so other route
 * events raise nothing.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.app.Activity;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class MediaRouterWatcher extends MediaRouter.Callback implements DisplayWatcher {
    private DisplayWatcherListener listener;
    private MediaRouteSelector selector;
    private MediaRouter mediaRouter;

    public MediaRouterWatcher(MediaRouteSelector selector) {
        this.selector = selector;
    }

    @Override
    public void setup(DisplayWatcherListener listener, Activity activity, MediaRouter mediaRouter) {
        this.listener = listener;
        this.mediaRouter = mediaRouter;
    }

    @Override
    public void start() {
        if (mediaRouter != null) {
            mediaRouter.addCallback(selector, this, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        }
    }

    @Override
    public void stop() {
	if (mediaRouter != null) {
        mediaRouter.removeCallback(this);
    }
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
        if (listener != null) {
            listener.onDisplayChanged();
        } else {
            // Throws when a route is selected before setup has stored a listener.
            throw new RuntimeException("OnMediaRouteSelected listener not set");
        }
    }


}
