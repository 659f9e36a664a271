package com.selnelix.player.pip

interface PipContract {

    /**
     * The clicks on the PiP window's actions, handed on by PipActionsReceiver.
     */
    interface PipActionListener {
        fun onPlayClicked()
        fun onPauseClicked()
    }
}
