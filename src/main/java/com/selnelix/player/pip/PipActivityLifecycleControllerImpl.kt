/*
 * Reacts to activity events while the PiP switch is on. A PlayerActivity shown in
 * picture-in-picture is finished, and any other activity except the parental PIN screen sends an
 * in-process broadcast asking PiP playback to close.
 */
package com.selnelix.player.pip

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnelix.player.PlayerActivity
import com.selnelix.view.activity.RNActivity
import logging.core.Logger

internal class PipActivityLifecycleControllerImpl(private val pipFeatureSwitch: PipFeatureSwitch) :
    PipActivityLifecycleController {

    override fun closePipModeIfPlayerStopped(activity: Activity) {
        // The isFinishing check avoids calling finish on an activity that is already closing.
        if (pipFeatureSwitch.isEnabled() && activity is PlayerActivity && activity.isInPictureInPictureMode && !activity.isFinishing) {
            activity.finish()
        }
    }

    override fun closePlayerInPipModeIfOtherAppScreensOpen(activity: Activity) {
        // Any non-player activity qualifies unless it is an RNActivity currently showing
        // ParentalPinScreen.
        if (pipFeatureSwitch.isEnabled() && activity !is PlayerActivity && !activity.isPinScreen()) {
            broadcastClosePipAction(activity)
        }
    }

    private fun broadcastClosePipAction(activity: Activity) {
        if (pipFeatureSwitch.isEnabled()) {
            Logger.log("Broadcasting a request to close PIP message")
            // LocalBroadcastManager delivers only to receivers in this process registered through
            // it for the same action string.
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("com.selnelix.player.pip"))
        }
    }

    private fun Activity.isPinScreen() = this is RNActivity && getCurrentScreenName() == "ParentalPinScreen"
}
