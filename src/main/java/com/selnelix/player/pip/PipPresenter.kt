/*
 * Coordinates picture-in-picture behaviour for a video player: whether to enter PiP, hiding or
 * showing controls as the mode changes, and replaying held-back events when the activity resumes.
 * Errors, PIN prompts and NBA events are recorded through the cache and reset methods, and
 * onResume dispatches at most one of them in a fixed priority. The view is held weakly, so every
 * view call is null-safe and is skipped once the view is detached or collected. A
 * PipActionsReceiver is registered on entering PiP and unregistered on leaving; it sends play,
 * pause and close callbacks back here. Nearly every path is gated by pipFeatureSwitch.
 */
package com.selnelix.player.pip

import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.ui.BaseVideoPlayerControlsView
import com.selnelix.view.model.ErrorModel
import java.lang.ref.WeakReference

class PipPresenter constructor(
        view: PipContract.View,
        private val pipFeatureSwitch: PipFeatureSwitch,
        private val pipActionsManager: PipActionsManager
) : PipContract.Presenter, PipContract.PipActionListener {

    /**
     * A weak reference, so this presenter does not keep the view alive; it is read through the
     * view getter at the end.
     */
    private val viewRef: WeakReference<PipContract.View> = WeakReference(view)
    private var isInPictureInPictureMode = false
    private var errorModel: ErrorModel? = null
    private var cachedPinEvent = false
    private var cachedNbaEvent = false
    /**
     * An empty string means no linear PIN prompt is pending. A non-empty value is both the
     * prompt's payload and a flag, checked when leaving PiP and on resume.
     */
    private var cachedOttCertificate: String = ""
    /**
     * Set once the player has left PiP mode; the back stack is restored when the activity finishes.
     */
    private var backStackLostDueToPip = false
    /**
     * This is only ever set to true, so after the first error dialog onUserLeaveHint never enters
     * PiP again for this presenter's lifetime.
     */
    private var cachedErrorDialogDisplayed = false
    private var pipActionsReceiver: PipActionsReceiver? = null
    private var videoType: VideoType? = null

    override fun cacheErrorModel(errorModel: ErrorModel) {
        this.errorModel = errorModel
    }

    override fun resetErrorModel() {
        this.errorModel = null
    }

    override fun resetOttCertificate() {
        cachedOttCertificate = ""
    }

    override fun cacheOttCertificate(ottCertificate: String) {
        cachedOttCertificate = ottCertificate
    }

    override fun resetPinCache() {
        cachedPinEvent = false
    }

    override fun cachePinEvent() {
        cachedPinEvent = true
    }

    override fun cacheNbaEvent() {
        cachedNbaEvent = true
    }

    override fun resetNbaCache() {
        cachedNbaEvent = false
    }

    override fun updateAssetItemType(videoType: VideoType) {
        this.videoType = videoType
    }

    override fun onUserLeaveHint() {
        // Entering PiP requires the switch to be on and no error dialog to have been shown so far.
        if (pipFeatureSwitch.isEnabled() && !cachedErrorDialogDisplayed) {
            view?.enterPipMode(pipActionsManager.createPipParams())
        }
    }

    override fun onActivityPauseCalled() {
        if (pipFeatureSwitch.isEnabled()) {
            view?.setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDDEN)
        }
    }

    override fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean) {
        if (pipFeatureSwitch.isEnabled()) {
            view?.setControlsVisibility(if (inPictureInPictureMode) BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDDEN else BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ALL)
            // This is stored so that reportAudioStatusChanged can tell whether a mute happened
            // during PiP.
            isInPictureInPictureMode = inPictureInPictureMode

            if (inPictureInPictureMode) {
                registerReceiver()
            } else {
                backStackLostDueToPip = true

                // Playback is resumed right away only when no linear PIN prompt is pending
                if(cachedOttCertificate.isEmpty()) {
                    view?.resumePlayback()
                }

                showLinearOttControls()
                view?.restorePlayerLayout()
                // Unregistering resets the receiver to null, so the next entry into PiP creates a
                // new one.
                unregisterReceiver()
            }
        }
    }

    override fun setErrorDialogDisplayedCache() {
        cachedErrorDialogDisplayed = true
    }

    override fun onViewDetached() {
        viewRef.clear()
    }

    override fun onActivityFinishCalled() {
        if (pipFeatureSwitch.isEnabled() && backStackLostDueToPip) {
            view?.restoreBackStack()
        }
    }

    override fun reportAudioStatusChanged(audioMuted: Boolean) {
        // Only VOD_OTT and DOWNLOADS assets are paused on mute during PiP; LINEAR_OTT keeps
        // playing, for example. onPipPauseClicked pauses again and switches the PiP actions to the
        // paused set.
        if (videoType != null &&
                isInPictureInPictureMode &&
                audioMuted && canPauseCurrentAsset(videoType!!)) {
            view?.pausePlayback()
            onPipPauseClicked()
        }
    }

    private fun canPauseCurrentAsset(it: VideoType): Boolean {
        return it == VideoType.VOD_OTT || it == VideoType.DOWNLOADS
    }

    override fun onPipPauseClicked() {
        view?.pausePlayback()
        view?.updatePipActionsForPaused(pipActionsManager.createPausedPipParams())
    }

    override fun onPipPlayClicked() {
        view?.resumePlayback()
        view?.updatePipActionsForPlaying(pipActionsManager.createPlayingPipParams())
    }

    override fun onPipCloseRequestReceived(inPictureInPictureMode: Boolean) {
        if (pipFeatureSwitch.isEnabled() && inPictureInPictureMode) {
            // Leave PiP mode before closing the player
            onPictureInPictureModeChanged(false)
            view?.closePlayer()
        }
    }

    override fun onResume() {
        if (pipFeatureSwitch.isEnabled()) {
            // Priority is a cached error first, then the VOD PIN, then the linear PIN prompt, then
            // NBA. Nothing is cleared here, so the same event fires on every resume until its
            // reset method is called.
            errorModel?.let {
                showError(it)
            } ?: when {
                cachedPinEvent -> dispatchPipEvent(PipEvent.VodPin())
                cachedOttCertificate.isNotEmpty() -> dispatchPipEvent(PipEvent.LinearPinPrompt(cachedOttCertificate))
                cachedNbaEvent -> dispatchPipEvent(PipEvent.NBA())
                else -> Unit
            }
        }
    }

    private fun dispatchPipEvent(pipEvent: PipEvent) {
        when (pipEvent) {
            is PipEvent.NBA -> view?.handleNbaEvent()
            is PipEvent.LinearPinPrompt -> view?.showLinearPinPrompt(ottCertificate = pipEvent.ottCertificate)
            is PipEvent.VodPin -> view?.showVodPinPrompt()
        }
    }

    private fun showError(errorModel: ErrorModel) {
        // The second argument is always true here, unlike in handleError.
        view?.showErrorDialog(errorModel, true)
    }

    override fun handleError(errorModel: ErrorModel, inPictureInPictureMode: Boolean) {
        if (pipFeatureSwitch.isEnabled() && inPictureInPictureMode) {
            // Inside PiP, pipActionsManager decides the second argument. Outside PiP, or with the
            // switch off, it is false.
            view?.showErrorDialog(errorModel, pipActionsManager.shouldShowErrorInPip())
        } else {
            view?.showErrorDialog(errorModel, false)
        }
    }

    private fun showLinearOttControls() {
        if (videoType == VideoType.LINEAR_OTT) {
            view?.resumeLinearPlayback()
        }
    }

    private fun unregisterReceiver() {
        pipActionsReceiver?.let {
            view?.unregisterPipActionsReceiver(it)
        }
        pipActionsReceiver = null
    }

    private fun registerReceiver() {
        // This guard stops repeated PiP entries from registering a second receiver.
        if (pipActionsReceiver == null) {
            pipActionsReceiver = PipActionsReceiver(this)
            view?.registerPipActionsReceiver(pipActionsReceiver!!, "eu.sky.atlas.prod.es.PIP_ACTIONS")
        }
    }

    /**
     * Returns null after onViewDetached or garbage collection, which turns every view?. call into
     * a no-op.
     */
    private val view: PipContract.View?
        get() = viewRef.get()
}
