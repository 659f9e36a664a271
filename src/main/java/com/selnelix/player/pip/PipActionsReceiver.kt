/*
 * Turns PiP action broadcasts back into player callbacks. It accepts only PIP_ACTIONS intents and
 * maps the control type extra to onPipPlayClicked or onPipPauseClicked on the listener given at
 * construction.
 */
package com.selnelix.player.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Has access to PipCallback via constructor to get user interactions which come from a broadcast message
internal class PipActionsReceiver(private val pipCallback: PipContract.PipActionListener?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, a different action or a null listener all end with no call.
        intent?.let {
            if (intent.action == PIP_ACTIONS) {
                handlePipActions(
                    intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                )
            }
        }
    }

    private fun handlePipActions(controlType: Int) = with(pipCallback) {
        when (controlType) {
            CONTROL_TYPE_PLAY -> this?.onPipPlayClicked()
            CONTROL_TYPE_PAUSE -> this?.onPipPauseClicked()
            else -> {/* do nothing */
            }
        }
    }

    companion object {
        const val PIP_ACTIONS = "eu.sky.atlas.prod.es.PIP_ACTIONS"
        const val EXTRA_CONTROL_TYPE = "eu.sky.atlas.prod.es.EXTRA_CONTROL_TYPE"
        const val CONTROL_TYPE_PLAY = 12
        const val CONTROL_TYPE_PAUSE = 14
        /**
         * These values must match the ones PipActionsHelper puts in its intents and uses as
         * request codes.
         */
        const val CONTROL_TYPE_ERROR: Int = 16
    }
}
