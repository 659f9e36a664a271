/*
 * Picks the display watcher by API level: DisplayManager events on API 17 and later, otherwise a
 * MediaRouter watcher filtered to live video and remote playback routes. The checker gets a null
 * MediaRouter, so it obtains its own in setup.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.content.IntentFilter;
import android.os.Build;

import androidx.mediarouter.media.MediaRouteSelector;

public class ExternalDisplayCheckFactory {


    public static ExternalDisplayCheck create(boolean enabled) {
        DisplayWatcher displayWatcher;
        if (Build.VERSION.SDK_INT >= 17) {
            displayWatcher = new DisplayManagerWatcher();
        } else {
            MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.LIVE_VIDEO")
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .build();
            displayWatcher = new MediaRouterWatcher(mediaRouteSelector);
        }

        return new ExternalDisplayChecker(enabled, displayWatcher, new HDMIReceiver(), new IntentFilter(), null);
    }
}
