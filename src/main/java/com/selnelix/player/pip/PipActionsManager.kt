package com.selnelix.player.pip

import android.app.PictureInPictureParams
import android.app.RemoteAction

/**
 * The actions the PiP window shows in each player state.
 */
interface PipActionsManager {
    fun getDefaultActions(): List<RemoteAction>
    fun getActionsWhenPlayClicked(): List<RemoteAction>
    fun getActionsWhenPauseClicked(): List<RemoteAction>
    fun getActionsWhenErrorShown(): List<RemoteAction>

    fun createPipParams(): PictureInPictureParams = buildParams(getDefaultActions())

    fun createPlayingPipParams(): PictureInPictureParams = buildParams(getActionsWhenPlayClicked())

    fun createPausedPipParams(): PictureInPictureParams = buildParams(getActionsWhenPauseClicked())

    /**
     * An error shows in the PiP window only where the window has an action for it.
     */
    fun shouldShowErrorInPip(): Boolean = getActionsWhenErrorShown().isNotEmpty()

    private fun buildParams(actions: List<RemoteAction>): PictureInPictureParams =
        PictureInPictureParams.Builder().setActions(actions).build()
}
