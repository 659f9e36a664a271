/*
 * Once registered with the Application, passes each activity start and stop in the app to a
 * PipActivityLifecycleController; the other five lifecycle callbacks do nothing.
 */
package com.selnelix.player.pip

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Hands the app's screen starts and stops to the PiP lifecycle controller.
 */
class PipActivityLifecycleCallbacks(
    private val controller: PipActivityLifecycleController
) : Application.ActivityLifecycleCallbacks {

    /**
     * Runs for every activity of the app that starts, not just the player's, and hands the
     * activity over unchanged.
     */
    override fun onActivityStarted(activity: Activity) {
        controller.closePlayerInPipModeIfOtherAppScreensOpen(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        controller.closePipModeIfPlayerStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
