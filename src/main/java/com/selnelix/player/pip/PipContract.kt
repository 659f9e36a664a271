/*
 * Describes picture-in-picture for the player screen through three interfaces: PipActionListener
 * takes clicks on the window's actions, View carries out what the screen must do, and Presenter
 * receives lifecycle and playback reports.
 */
package com.selnelix.player.pip

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.ui.BaseVideoPlayerControlsView
import com.selnelix.view.model.ErrorModel

interface PipContract {

    /**
     * The clicks on the PiP window's actions, handed on by PipActionsReceiver.
     */
    interface PipActionListener {
        fun onPipPlayClicked()
        fun onPipPauseClicked()
    }

    /**
     * The player screen as picture-in-picture drives it.
     */
    interface View {
        fun enterPipMode(params: PictureInPictureParams)
        fun setControlsVisibility(visibility: BaseVideoPlayerControlsView.ControlsVisibility)
        fun resumePlayback()
        fun resumeLinearPlayback()
        fun pausePlayback()
        fun restorePlayerLayout()
        fun restoreBackStack()
        fun closePlayer()
        /**
         * Each takes PictureInPictureParams already built for the new state, such as those that
         * PipActionsManager's createPausedPipParams and createPlayingPipParams return.
         */
        fun updatePipActionsForPaused(params: PictureInPictureParams)
        fun updatePipActionsForPlaying(params: PictureInPictureParams)
        /**
         * The receiver is registered for the given action string; unregistering takes the receiver
         * object itself, so callers keep the instance they registered.
         */
        fun registerPipActionsReceiver(receiver: BroadcastReceiver, action: String)
        fun unregisterPipActionsReceiver(receiver: BroadcastReceiver)
        fun showErrorDialog(errorModel: ErrorModel, showInPip: Boolean)
        fun showVodPinPrompt()
        fun showLinearPinPrompt(ottCertificate: String)
        fun handleNbaEvent()
    }

    /**
     * What the player screen tells picture-in-picture, and what it keeps for the return from it.
     */
    interface Presenter {
        /**
         * The error model, OTT certificate, PIN event and NBA event each come as a cache call
         * paired with a reset call.
         */
        fun cacheErrorModel(errorModel: ErrorModel)
        fun resetErrorModel()
        fun cacheOttCertificate(ottCertificate: String)
        fun resetOttCertificate()
        fun cachePinEvent()
        fun resetPinCache()
        fun cacheNbaEvent()
        fun resetNbaCache()
        fun updateAssetItemType(videoType: VideoType)
        fun onUserLeaveHint()
        fun onActivityPauseCalled()
        fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean)
        fun setErrorDialogDisplayedCache()
        fun onViewDetached()
        fun onActivityFinishCalled()
        fun reportAudioStatusChanged(audioMuted: Boolean)
        fun onPipCloseRequestReceived(inPictureInPictureMode: Boolean)
        fun onResume()
        fun handleError(errorModel: ErrorModel, inPictureInPictureMode: Boolean)
    }
}
