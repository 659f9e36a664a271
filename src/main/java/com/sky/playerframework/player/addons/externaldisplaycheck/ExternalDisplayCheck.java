/*
 * Contract for external display checks: setup, then start and stop watching, then release;
 * checkDisplay checks immediately.
 */
package com.sky.playerframework.player.addons.externaldisplaycheck;

import android.app.Activity;

public interface ExternalDisplayCheck {
    void checkDisplay();

    void setup(ExternalDisplayCheck.ExternalDisplayListener listener, Activity activity);

    void startWatching();

    void stopWatching();

    void release();

    public interface ExternalDisplayListener {
        void onExternalDisplayChanged();
    }
}
