/*
 * Drives playback preparation through callbacks. onStart builds the controller, download manager
 * and presenter once, then asks the presenter to play the video; from then on the controller and
 * download manager call back into the PlaybackCallbacks, DownloadRequest and PlayerHandle methods
 * here. The PIN given to onPinEntered is kept in parentalPin and passed to later starts of
 * playback and to the player. Opening the player, loaded media, a cancel and a closed error dialog
 * each finish the host activity.
 */
package com.selnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnelix.NowTVApp;
import com.selnelix.cast.CastManager;
import com.selnelix.common.CommonHelper;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.data.model.ContentModel;
import com.selnelix.domain.download.DownloadManager;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.error.DialogAction;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.error.type.ErrorTypes;
import com.selnelix.error.type.PinErrorType;
import com.selnelix.playback.LocalPlayerFactory;
import com.selnelix.playback.PlaybackPrepModel;
import com.selnelix.player.PlayerActivity;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackController;
import com.selnelix.player.playback.controller.PlaybackView;
import com.selnelix.player.playback.presenter.PlaybackDependencies;
import com.selnelix.player.sps.SpsRequestException;
import com.selnelix.provider.ReactServices;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.DialogHelper;
import com.selnelix.util.PlayerHandle;
import com.selnelix.util.UserDetailsCallback;
import com.selnelix.view.model.ErrorModel;
import com.selnelix.view.model.SimpleAlertDialogModel;
import com.selnelix.domain.download.DownloadRequest;

import eu.sky.atlas.prod.es.R;

/**
 * Prepares playback before the player opens: builds the playback controller for the video (Cast
 * or local), starts it once PIN entry is not locked, and opens PlayerActivity with the prepared
 * params. Errors are shown in a dialog that closes the screen; a not-entitled answer is checked
 * against the user's queued passes first. It takes the results of the screens it starts (parental
 * PIN) through onActivityResult.
 */
public class PlayBackPreparationFragment extends Fragment implements PlayerActivity2, PlayerHandle, DownloadRequest,
        PlaybackDependencies {

    /**
     * Compared with the SPS error's status code in onError; its text form is also the error code
     * that getErrorMessage checks.
     */
    private static final int STATUS_NOT_ENTITLED = 403;

    /**
     * Handed to the player factory and disposed in onDestroy.
     */
    private final DisposableWrapper subscriptions = new CommonHelper();
    private VideoMetaData videoMetaData;
    private PlaybackController playbackController;
    private DownloadManager downloadManager;
    /**
     * Null until onPinEntered runs; until then openPlayer and onPinValid pass null on.
     */
    private String parentalPin;
    /**
     * Guards onStart, which runs again after returning from the PIN screen or from the background,
     * so setup happens once per fragment instance.
     */
    private boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key matches the one the activity puts in the intent, whose extras become these
        // arguments.
        videoMetaData = requireArguments().getParcelable(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        started = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            // The factory, controller, download manager and presenter are built in this order so
            // that the controller exists before play() can call back into getPlaybackController or
            // onError.
            LocalPlayerFactory playerFactory = new LocalPlayerFactory(requireContext(), subscriptions);
            CastManager castManager = CastManager.getInstance(requireContext());
            boolean isDownload = videoMetaData.getVideoType() == VideoType.DOWNLOADS;
            // Cast is chosen only when a Cast manager with a remote media client exists and the
            // video is not a download; downloads always play locally.
            playbackController = playerFactory.createPlayer(castManager != null && castManager.getRemoteMediaClient() != null && !isDownload,
                    videoMetaData.getVideoType(),
                    PlaybackPrepModel.create(new AppPreferences(requireContext()).isParentalEnabled(), false, 0, isDownload),
                    this,
                    null);
            // Registers this fragment for the controller's onError, getContentModel and getSession
            // calls.
            playbackController.setPlayerHandle(this);
            downloadManager = playerFactory.createDownloadManager(this, null);
            playerFactory.createPlaybackPresenter(this).play(videoMetaData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playbackController != null) {
            // Runs on every destroy, whether the screen closes after an error, after a cancel or
            // after opening the player.
            playbackController.stopPlayback();
        }
        subscriptions.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playbackController != null) {
            // Passes results of screens the controller started, such as parental PIN entry, back
            // to it; the null check covers a result arriving before onStart has built the
            // controller.
            playbackController.onActivityResult(requestCode, resultCode, data);
        }
    }

    // PlaybackDependencies

    @Override
    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    @Override
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    @Override
    public void onParentalPinLocked() {
        showError(ErrorModel.builder()
                .messageResId(R.array.parental_pin_locked_out_message)
                .action(DialogAction.ACTION_LOCKED_OUT)
                .build());
    }

    // DownloadRequest: the first download played shows the kids warning, whose answer goes back to
    // the playout controller; a download that may play is prepared like a stream; a restricted one
    // asks JS for the parental PIN first.

    @Override
    public void playOffline(VideoMetaData metaData) {
        DialogHelper.showAlertDialog(getParentFragmentManager(), SimpleAlertDialogModel.builder()
                .message(getString(R.string.download_kids_playback_warning)).positiveAction(DialogAction.ACTION_PLAY_FROM_DOWNLOAD)
                .negativeAction(DialogAction.ACTION_FINISH_OK).negativeButtonResId(android.R.string.cancel).build(), (dialog, action) -> {
            // The decision is reported for either answer; only a refusal also closes the screen.
            downloadManager.onPlayoutDecision(metaData, action == DialogAction.ACTION_PLAY_FROM_DOWNLOAD);
            if (action != DialogAction.ACTION_PLAY_FROM_DOWNLOAD) {
                close();
            }
        });
    }

    @Override
    public void playDownloaded(VideoMetaData metaData) {
        // A playable download goes through the controller's parental check instead of starting at
        // once.
        playbackController.checkParentalControl();
    }

    @Override
    public void openPlayer(VideoMetaData metaData) {
        playbackController.startPlayback(metaData, parentalPin);
    }

    @Override
    public String getMinRating() {
        // Read from the SPS service on each call.
        return NowTVApp.get(requireContext()).getSpsComponent().getSpsService().getMinimumParentalAgeRating();
    }

    // PlaybackCallbacks of the controller

    @Override
    public String getStreamOptions() {
        return "";
    }

    @Override
    public void startPlayer(PlayerParams playerParams, boolean showResumePrompt) {
        // The ad-smart config is passed only when the controller is a PlaybackView; otherwise
        // null. The activity then finishes, so Back from the player does not return here.
        startActivity(PlayerActivity.createIntent(requireContext(), videoMetaData, playerParams,
                playbackController instanceof PlaybackView ? ((PlaybackView) playbackController).getAdSmartConfig() : null,
                parentalPin, false, showResumePrompt));
        requireActivity().finish();
    }

    @Override
    public void onMediaLoaded() {
        // Nothing is opened here, so the screen just finishes.
        requireActivity().finish();
    }

    @Override
    public void onPinEntered(String pin) {
        // Kept so that openPlayer, onPinValid and startPlayer reuse the same PIN.
        parentalPin = pin;
        playbackController.startPlayback(videoMetaData, pin);
    }

    @Override
    public void onPinValid() {
        playbackController.startPlayback(videoMetaData, parentalPin);
    }

    @Override
    public void onPinInvalid() {
        showError(PinErrorType.SPS_WRONG_PARENTAL_PIN_ERROR.toErrorModel());
    }

    @Override
    public void onPlaybackCancelled() {
        requireActivity().finish();
    }

    @Override
    public void onPlaybackNotAllowed() {
        showError(ErrorModel.builder().titleResId(R.array.error_title_playback)
                .messageResId(R.array.error_message_playback_not_allowed).build());
    }

    @Override
    public void showError(ErrorModel errorModel) {
        // Whatever action dismisses the dialog, the screen closes.
        DialogHelper.showErrorDialog(getParentFragmentManager(), getResources(), errorModel, (dialog, action) -> close());
    }

    // PlayerHandle

    /**
     * A refused SPS request that says not entitled is checked against the user's passes first (a
     * queued pass is told as such; the check goes through the Cast manager, so without Play
     * services the error is shown at once); any other failure is shown as a playback error.
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof SpsRequestException
                && ((SpsRequestException) throwable).getSpsError().getStatusCode() == STATUS_NOT_ENTITLED) {
            // Built lazily: UserDetailsCallback calls it only if the pass check falls back to the
            // plain error, and the else branch calls it at once.
            ServiceResponse notEntitled = () -> ErrorModel.builder().titleResId(R.array.error_title_playback)
                    .messageResId(R.array.error_message_not_entitled).errorCode(String.valueOf(STATUS_NOT_ENTITLED)).build();
            CastManager castManager = CastManager.getInstance(requireContext());
            if (castManager != null) {
                playbackController.loadUserDetails(new UserDetailsCallback(castManager, this, notEntitled, 0, videoMetaData));
            } else {
                showError(notEntitled.toErrorModel());
            }
        } else {
            showError(ErrorTypes.PLAYBACK_INITIALIZATION_ERROR.toErrorModel());
        }
    }

    @Override
    public ContentModel getContentModel() {
        return null;
    }

    @Override
    public Session getSession() {
        return null;
    }

    // The user-details check (UserDetailsCallback)

    @Override
    public void onEntitlementQueued(ContentModel entitlementModel, int index, ServiceResponse serviceResponse) {
        // A queued pass gets its own message instead of the plain not-entitled one.
        showError(ErrorModel.builder().titleResId(R.array.error_title_playback)
                .messageResId(R.array.error_message_pass_queued).build());
    }

    @Override
    public void reportError(ServiceResponse serviceResponse, String title, String message) {
        // Title and message come from the caller; only the error code is taken from the service
        // response.
        DialogHelper.showAlertDialog(getParentFragmentManager(), SimpleAlertDialogModel.builder().title(title).message(message)
                .errorCode(serviceResponse.toErrorModel().getErrorCode()).cancelable(true).build(), (dialog, action) -> close());
    }

    @Override
    public String getErrorTitle() {
        return ReactServices.getLocaliser().getLabelFromArray(getResources(), R.array.error_title_playback);
    }

    @Override
    public String getErrorMessage(String errorCode) {
        // An error code of "403" selects the not-entitled message; any other code, null included,
        // gets the generic playback error.
        return ReactServices.getLocaliser().getLabelFromArray(getResources(),
                String.valueOf(STATUS_NOT_ENTITLED).equals(errorCode) ? R.array.error_message_not_entitled : R.array.player_error_playback);
    }

    /**
     * getActivity is null once the fragment is detached, so finishing is skipped then, where
     * requireActivity would throw.
     */
    private void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
