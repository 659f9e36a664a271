/*
 * Picks the single PiP action to show after each player state change: pause after play, play after
 * pause, and the error action on error. Every list is empty when the flag given at construction is
 * false.
 */
package com.selnelix.player.pip

import android.annotation.TargetApi
import android.app.RemoteAction
import android.os.Build

@TargetApi(Build.VERSION_CODES.O)
internal class PipActionsManagerImpl(
    private val pipFeatureSwitchEnabled: Boolean,
    private val pipActionsHelper: PipActionsHelper
) : PipActionsManager {

    /**
     * The default state assumes playback is running, so it shows pause.
     */
    override fun getDefaultActions(): List<RemoteAction> = getActionsWhenPlayClicked()
    override fun getActionsWhenPlayClicked(): List<RemoteAction> =
        listOfNotNull(pipActionsHelper.getPauseAction().featureCheck())

    override fun getActionsWhenPauseClicked(): List<RemoteAction> =
        listOfNotNull(pipActionsHelper.getPlayAction().featureCheck())

    override fun getActionsWhenErrorShown(): List<RemoteAction> =
        listOfNotNull(pipActionsHelper.getErrorAction().featureCheck())

    /**
     * Check if PiP feature is enabled before returning the actions
     */
    private fun RemoteAction.featureCheck(): RemoteAction? = if (pipFeatureSwitchEnabled) this else null

}
