package com.selnelix.player.pip

import android.app.Activity

/**
 * Closes the PiP player when it stops or when another screen of the app opens.
 */
interface PipActivityLifecycleController {
    fun closePipModeIfPlayerStopped(activity: Activity)
    fun closePlayerInPipModeIfOtherAppScreensOpen(activity: Activity)
}
