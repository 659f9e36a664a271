/*
 * Binds a display-check object, made by a factory, to one Activity. addListener sets it up with a
 * listener and the Activity, then starts watching. checkExternalDisplay asks for a check on
 * demand. release stops watching and frees the object.
 */
package com.selnelix.player.legacy;

import android.app.Activity;

import logging.core.Logger;
import com.sky.playerframework.player.addons.externaldisplaycheck.ExternalDisplayCheck;
import com.sky.playerframework.player.addons.externaldisplaycheck.ExternalDisplayCheckFactory;

public class ExternalDisplayChecker {

    private final Activity activity;
    private final ExternalDisplayCheck displayChecker;

    public ExternalDisplayChecker(Activity activity, boolean enableOverriding) {
        this.activity = activity;
        displayChecker = ExternalDisplayCheckFactory.create(enableOverriding);
    }

    public void addListener(ExternalDisplayCheck.ExternalDisplayListener externalDisplayListener) {
        // Setup with the listener and Activity runs before watching starts, and each call to
        // addListener repeats both steps.
        displayChecker.setup(externalDisplayListener, activity);
        displayChecker.startWatching();
    }

    public void checkExternalDisplay() {
        displayChecker.checkDisplay();
    }

    public void release() {
        // An IllegalArgumentException from either call is logged, not thrown, so release does not
        // pass that exception type on to its caller.
        try {
            displayChecker.stopWatching();
            displayChecker.release();
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
    }
}
