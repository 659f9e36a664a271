package com.selnelix.player.pip

import android.app.RemoteAction

/**
 * The actions the PiP window shows in each player state.
 */
interface PipActionsManager {
    fun getDefaultActions(): List<RemoteAction>
    fun getActionsWhenPlayClicked(): List<RemoteAction>
    fun getActionsWhenPauseClicked(): List<RemoteAction>
    fun getActionsWhenErrorShown(): List<RemoteAction>
}
