/*
 * Watches the system display list through DisplayManager and forwards every add, remove or change
 * event to one DisplayWatcherListener. setup must run before start and stop, because both read the
 * stored activity to reach the display service; the MediaRouter argument is ignored.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;

import androidx.mediarouter.media.MediaRouter;

@TargetApi(17)
public class DisplayManagerWatcher implements DisplayManager.DisplayListener, DisplayWatcher {
    private Activity activity;
    private DisplayWatcherListener listener;

    @Override
    public void setup(DisplayWatcherListener listener, Activity activity, MediaRouter mediaRouter ) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void start() {
        DisplayManager displayManager = (DisplayManager)this.activity.getSystemService(Context.DISPLAY_SERVICE);
        // new Handler() binds to the calling thread's looper, so start must run on a thread that
        // has a looper, and display callbacks arrive on that thread.
        displayManager.registerDisplayListener(this, new Handler());
    }

    @Override
    public void stop() {
        DisplayManager displayManager = (DisplayManager)this.activity.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.unregisterDisplayListener(this);
    }

    @Override
    public void onDisplayAdded(int displayId) {
        notifyListener();
    }

    @Override
    public void onDisplayRemoved(int i) {
        notifyListener();
    }

    @Override
    public void onDisplayChanged(int displayId) {
        notifyListener();
    }

    /**
     * Throws if a display event arrives before setup has stored a listener.
     */
    private void notifyListener() {
	if (listener != null) {
	    listener.onDisplayChanged();
	} else {
	    throw new RuntimeException("OnMediaRouteSelected listener not set");
	}
    }
}
