/*
 * Contract for sources of display-change events: setup supplies the listener and context, then
 * start and stop bracket the watching.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.app.Activity;

import androidx.mediarouter.media.MediaRouter;

public interface DisplayWatcher {
    void setup(DisplayWatcherListener listener, Activity activity, MediaRouter mediaRouter);
    void start();
    void stop();

    public interface DisplayWatcherListener {
        void onDisplayChanged();
    }
}
