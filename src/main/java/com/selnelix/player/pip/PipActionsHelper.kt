/*
 * Builds the picture-in-picture RemoteAction buttons for play, pause and error. Each button
 * carries a broadcast PendingIntent whose Intent holds the PIP_ACTIONS action and a control type,
 * and PipActionsReceiver reads that type back when the user taps the button.
 */
package com.selnelix.player.pip

import android.annotation.TargetApi
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import com.selnelix.player.pip.PipActionsReceiver.Companion.CONTROL_TYPE_ERROR
import com.selnelix.player.pip.PipActionsReceiver.Companion.CONTROL_TYPE_PAUSE
import com.selnelix.player.pip.PipActionsReceiver.Companion.CONTROL_TYPE_PLAY
import com.selnelix.player.pip.PipActionsReceiver.Companion.EXTRA_CONTROL_TYPE
import com.selnelix.player.pip.PipActionsReceiver.Companion.PIP_ACTIONS
import eu.sky.atlas.prod.es.R

/**
 * The annotation only quiets API lint for RemoteAction and adds no runtime check, so callers must
 * be on Oreo or later.
 */
@TargetApi(Build.VERSION_CODES.O)
open class PipActionsHelper(private val context: Context) {

    open fun getPlayAction() =
        getPipActionFor(
            iconId = R.drawable.ic_play_30dp,
            title = context.getStringForId(R.string.pic_action_play),
            controlType = CONTROL_TYPE_PLAY
        )

    open fun getPauseAction() =
        getPipActionFor(
            iconId = R.drawable.ic_pause_30dp,
            title = context.getStringForId(R.string.pic_action_pause),
            controlType = CONTROL_TYPE_PAUSE
        )

    /**
     * Uses the same broadcast path as play and pause, but the receiver does nothing for
     * CONTROL_TYPE_ERROR.
     */
    open fun getErrorAction() =
        getPipActionFor(
            iconId = R.drawable.ic_failed_notification,
            title = context.getStringForId(R.string.pic_action_error),
            controlType = CONTROL_TYPE_ERROR
        )

    /**
     * Return specific PiP action. It uses a broadcast mechanism.
     */
    private fun getPipActionFor(iconId: Int, title: String, controlType: Int): RemoteAction {
        val intent = Intent(PIP_ACTIONS)
            .putExtra(EXTRA_CONTROL_TYPE, controlType)
        // The control type doubles as the request code. Intents that differ only in extras count
        // as equal for PendingIntent, so one shared code would make the three actions collide.
        val pendingIntent = PendingIntent.getBroadcast(context, controlType, intent, 0)
        val icon = Icon.createWithResource(context, iconId)

        // The title serves as both the visible title and the content description.
        return RemoteAction(icon, title, title, pendingIntent)
    }

    private fun Context.getStringForId(id: Int) = getString(id)
}
