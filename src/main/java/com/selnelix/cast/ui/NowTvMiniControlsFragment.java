/*
 * Drives a compact Cast controller that stays hidden until a remote media session exists. It then
 * shows the title, a casting-to-device subtitle, a play/pause toggle and a progress bar. One
 * slide-in banner holds a button that acts either as watch-next for a preloaded queue item or as a
 * prompt to enter the parental PIN. refreshCastState rebuilds all of this from the current
 * session; it runs when the view is created and on each status update from the remote media
 * callback, which is registered only between onResume and onPause. PIN entry happens in a separate
 * activity whose result comes back to onActivityResult, and failures go through an error dialog
 * whose listener can retry PIN entry.
 */
package com.selnelix.cast.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.selnelix.cast.CastHelper;
import com.selnelix.cast.CastManager;
import com.selnelix.error.DialogAction;
import com.selnelix.error.type.CastErrorType;
import com.selnelix.error.type.PinErrorType;
import com.selnelix.pin.ParentalPinIntentProviderImpl;
import com.selnelix.provider.ReactServices;
import com.selnelix.util.DialogHelper;
import com.selnelix.view.model.ErrorModel;
import com.selnelix.view.widget.SlideInLayout;
import com.selnelix.view.widget.ThemedProgressBar;
import com.selnelix.view.widget.dialog.SimpleAlertDialog;

import eu.sky.atlas.prod.es.R;

/**
 * Mini cast controller showing the media being cast, a parental PIN prompt and
 * the button for the preloaded next item.
 */
public class NowTvMiniControlsFragment extends Fragment {

    // region variables
    private CastManager castSessionManager;
    /**
     * Built only when Play Services and a CastManager are available; while null, none of the
     * session bindings or progress-bar hookups happen.
     */
    private UIMediaController mediaController;
    private Drawable playIcon;
    private Drawable pauseIcon;
    private Drawable stopIcon;
    private TextView titleView;
    private TextView subtitleView;
    private ThemedProgressBar progressBar;
    private TextView watchNextButton;
    private SlideInLayout slideInLayout;
    /**
     * Updated on each display refresh and passed to the PIN screen.
     */
    private boolean isLiveStream;
    /**
     * Created lazily for live streams only, and stopped and dropped in onDestroyView.
     */
    private ProgressUpdater progressUpdater;

    // endregion

    private Cast.MessageReceivedCallback messageCallback = this::onCastMessage;

    /**
     * Any message from the receiver opens the loading-media screen, whatever its device, namespace
     * or text; the arguments are not read.
     */
    private void onCastMessage(CastDevice castDevice, String s, String s1) {
        CastHelper.launchLoadingMedia(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreate runs before onCreateView, which hands these drawables to
        // the play/pause binding.
        pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.cc_pause_icon);
        playIcon = ContextCompat.getDrawable(getContext(), R.drawable.cc_play_icon);
        stopIcon = ContextCompat.getDrawable(getContext(), R.drawable.cc_stop_icon);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mini_controller, container, false);
        // Hidden at first; bindViewVisibilityToMediaSession reveals it while a media session is
        // active, and without a controller it stays hidden.
        view.setVisibility(View.GONE);

        View controllersContainer = view.findViewById(R.id.container_current);
        titleView = view.findViewById(R.id.title_view);
        subtitleView = view.findViewById(R.id.subtitle_view);
        progressBar = view.findViewById(R.id.progressBar);

        slideInLayout = view.findViewById(R.id.cc_slide_in_layout);
        watchNextButton = view.findViewById(R.id.cc_watch_next_episode_button);

        ImageView playPauseView = view.findViewById(R.id.play_pause);
        ProgressBar loadingView = view.findViewById(R.id.loading_view);
        // The banner starts hidden and is shown only by the PIN prompt or by the preloading-event
        // binding.
        slideInLayout.setVisibility(View.GONE);
        if (CastHelper.checkPlayServices(getActivity())) {
            castSessionManager = CastManager.getInstance(getActivity());
            if (castSessionManager != null) {
                mediaController = new UIMediaController(getActivity());
            }
        }
        if (mediaController != null) {
            // Ties the root's visibility to the session, using GONE when there is none. Tapping
            // the controls container opens the expanded controller.
            mediaController.bindViewVisibilityToMediaSession(view, View.GONE);
            mediaController.bindImageViewToPlayPauseToggle(
                    playPauseView, playIcon, pauseIcon, stopIcon, loadingView, true);
            mediaController.bindViewToLaunchExpandedController(controllersContainer);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstances) {
        super.onViewCreated(view, savedInstances);
        // Fills the views from any session that is already running, since no status callback is
        // registered yet.
        refreshCastState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (castSessionManager != null) {
            castSessionManager.addMessageReceivedCallback(messageCallback);
            castSessionManager.addMediaClientCallback(remoteMediaCallback);
        }
        // Called directly so the views catch up with changes made while paused, when the callback
        // was not registered.
        remoteMediaCallback.onStatusUpdated();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (castSessionManager != null) {
            castSessionManager.removeMessageReceivedCallback(messageCallback);
        }
        if (castSessionManager != null) {
            castSessionManager.removeMediaClientCallback(remoteMediaCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the controller's bindings on views that are about to be destroyed; onCreateView
        // builds a new controller.
        if (mediaController != null) {
            mediaController.dispose();
            mediaController = null;
        }
        if (progressUpdater != null) {
            // Removes the pending 30-second update from the bar so it does not keep running for a
            // destroyed view.
            progressUpdater.stop();
            progressUpdater = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (castSessionManager == null) {
            return;
        }

        // 435 is the request code of the parental PIN screen
        if (requestCode == 435) {
            // A missing result Intent or a missing extra counts as an invalid PIN.
            boolean isPinValid = data != null && data.getBooleanExtra("IS_VALID_PIN", false);

            // Only OK with a valid PIN reports success to the receiver and hides the banner.
            // Cancelling ends the cast session. Anything else, such as OK with an invalid PIN,
            // shows the wrong-PIN dialog, whose listener relaunches the PIN screen.
            if (resultCode == Activity.RESULT_OK && isPinValid) {
                if (castSessionManager != null) {
                    castSessionManager.sendParentalPinSuccess();
                }
                slideInLayout.setVisibility(View.GONE);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (castSessionManager != null) {
                    castSessionManager.endSession();
                }
            } else {
                showErrorDialog(PinErrorType.SPS_WRONG_PARENTAL_PIN_ERROR.toErrorModel());
            }
        }
    }

    /**
     * Returns without touching the views when there is no manager, session, remote client or media
     * session, so the last shown values stay in place.
     */
    private void refreshCastState() {
        if (castSessionManager == null) {
            return;
        }
        CastSession castSession = castSessionManager.getCurrentSession();
        if (castSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            // The localised label is used as a format string, with the device name as its
            // argument.
            String messageToCast = String.format(
                    ReactServices.getLocaliser().getLabelOrKey(getString(R.string.chromecast_casting_to_device)),
                    CastHelper.getDeviceName(getContext())
            );
            subtitleView.setText(messageToCast);
            if (mediaInfo != null) {
                CastHelper.setTitleText(titleView, mediaInfo);
                MediaMetadata metadata = mediaInfo.getMetadata();
                if (metadata != null) {
                    updateMediaDisplay(remoteMediaClient, mediaInfo, metadata);
                }
            }
            // The banner button is shared between two modes. A preloaded item with custom data
            // turns it into a watch-next button; otherwise it may become the PIN prompt. Each
            // refresh replaces the click listener to match the mode.
            MediaQueueItem preloadedItem = remoteMediaClient.getPreloadedItem();
            if (preloadedItem != null && preloadedItem.getCustomData() != null) {
                CastHelper.setNextEpisodeText(watchNextButton, preloadedItem, getContext());
                setupWatchNextButton();
            } else {
                timber.log.Timber.d("updateCastButtonForPinPrompt");
                updatePinPrompt(remoteMediaClient);
            }
        }
    }

    private void updatePinPrompt(RemoteMediaClient remoteMediaClient) {
        // Without a media status, the banner is left as it is.
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return;
        }
        // When CastHelper says a PIN is needed, the button is relabelled, tinted and shown in the
        // banner; otherwise the banner is hidden.
        if (CastHelper.shouldShowPin(mediaStatus)) {
            watchNextButton.setText(
                ReactServices.getLocaliser().getLabelOrKey(getResources().getString(R.string.chromecast_linear_pin_prompt_enter_pin))
            );
            watchNextButton.getBackground().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.nowtv_green), PorterDuff.Mode.SRC_ATOP
            );
            showPinPrompt(slideInLayout, remoteMediaClient.getMediaInfo().getMetadata());
        } else {
            slideInLayout.setVisibility(View.GONE);
        }
    }

    private void showPinPrompt(final View infoBanner, final MediaMetadata metadata) {
        infoBanner.setVisibility(View.VISIBLE);
        watchNextButton.setOnClickListener(v -> onPinPromptClicked(metadata, v));
    }

    private void onPinPromptClicked(MediaMetadata metadata, View v) {
        launchPinScreen(metadata);
    }

    /**
     * The bundle carries the certificate read from the metadata's JSON and the live flag from the
     * latest refresh. The banner is hidden before launch, and the request code must match the one
     * checked in onActivityResult.
     */
    private void launchPinScreen(MediaMetadata metadata) {
        Bundle bundle = new Bundle();
        bundle.putString("certificate", CastHelper.getCertification(metadata.toJson()));
        bundle.putBoolean("isLiveStream", isLiveStream);
        slideInLayout.setVisibility(View.GONE);
        // Skipped when the fragment is detached, since there is then no activity to build the
        // Intent from.
        if (getActivity() != null) {
            // Started from the fragment, so the result comes back to onActivityResult here.
            startActivityForResult(new ParentalPinIntentProviderImpl()
                    .getParentalPinIntent(getActivity(), null, bundle), 435);
        }
    }

    private void setProgress(int progress, int max) {
        progressBar.applyBarColors(progress, max);
    }

    private final RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            timber.log.Timber.d("onStatusUpdated");
            // Refreshes only while the fragment is attached, because refreshCastState reads
            // resources and the context.
            if (isAdded()) {
                refreshCastState();
            }
            // Idle-reason handling runs only when autoplay is enabled, and it reads the manager's
            // remote client rather than the session's.
            if (castSessionManager != null && castSessionManager.getAutoplayEnabled()) {
                RemoteMediaClient remoteMediaClient = castSessionManager.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                    if (mediaStatus != null) {
                        onPlaybackStatusChanged(mediaStatus);
                    }
                }
            }
        }
    };

    private void onPlaybackStatusChanged(MediaStatus mediaStatus) {
        int playerState = mediaStatus.getPlayerState();
        timber.log.Timber.d("onPlaybackStatusChanged state = %s", playerState);
        // Only the idle state is acted on. A finished item goes to onPlaybackFinished, a receiver
        // error shows the heartbeat error, an idle state with no reason hides the banner, and
        // other reasons are ignored.
        if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
            int idleReason = mediaStatus.getIdleReason();
            timber.log.Timber.d("onPlaybackStatusChanged idle reason = %s", idleReason);
            switch (idleReason) {
                case MediaStatus.IDLE_REASON_FINISHED:
                    onPlaybackFinished();
                    break;
                case MediaStatus.IDLE_REASON_ERROR:
                    showErrorDialog(CastErrorType.HEARTBEAT.toErrorModel());
                    break;
                case MediaStatus.IDLE_REASON_NONE:
                    slideInLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void onPlaybackFinished() {
    }

    private void showErrorDialog(ErrorModel error) {
        try {
            // An IllegalStateException from showing the dialog is logged and the dialog is
            // skipped; a fragment manager raises this once its state has been saved.
            DialogHelper.showErrorDialog(getActivity().getSupportFragmentManager(), getResources(),
                    error, alertDialogListener);
        } catch (IllegalStateException e) {
            timber.log.Timber.d("IllegalStateException while trying to show alert dialog: %s",
                    e.getMessage());
        }
    }

    private void updateMediaDisplay(RemoteMediaClient remoteMediaClient, MediaInfo mediaInfo, MediaMetadata metadata) {
        // The neutral theme colour goes to CastHelper.getThemeColor as the fallback, and the
        // result is passed with the remaining-track colour to the bar.
        int primaryColor = ContextCompat.getColor(getActivity(), R.color.nowtv_neutral_theme);
        primaryColor = CastHelper.getThemeColor(mediaInfo, primaryColor);
        int alphaColor = ContextCompat.getColor(getContext(), R.color.chromecast_progressbar_remaining);
        setProgress(alphaColor, primaryColor);
        isLiveStream = remoteMediaClient.isLiveStream();
        // On-demand content binds the bar to the controller's stream position. Live content
        // instead gets a bar with a max of 100, filled by ProgressUpdater from the metadata's
        // start time and duration.
        if (!isLiveStream) {
            if (mediaController != null) {
                mediaController.bindProgressBar(progressBar);
            }
        } else {
            if (progressUpdater == null) {
                // Reused across refreshes; start cancels any pending update before running again
                // with the new metadata.
                progressUpdater = new ProgressUpdater(progressBar);
            }
            progressBar.setMax(100);
            progressUpdater.start(metadata);
        }
    }

    private void setupWatchNextButton() {
        // Posted, so the preloading binding is attached from the banner's message queue after the
        // current call returns.
        slideInLayout.post(this::updateWatchNextVisibility);
        watchNextButton.setOnClickListener(this::onWatchNextClicked);
    }

    private void updateWatchNextVisibility() {
        if (mediaController != null) {
            // Shows the banner while the receiver reports a preloading event and hides it with
            // GONE otherwise.
            mediaController.bindViewVisibilityToPreloadingEvent(slideInLayout, View.GONE);
        }
    }

    private void onWatchNextClicked(View view) {
        if (castSessionManager != null) {
            castSessionManager.pausePlayback();
            onPlaybackFinished();
        }
    }

    private final SimpleAlertDialog.AlertDialogListener alertDialogListener = new SimpleAlertDialog.AlertDialogListener() {
        @Override
        public void onClick(DialogInterface dialog, DialogAction action) {
            switch (action) {
                // A wrong-PIN retry relaunches the PIN screen with the current item's metadata,
                // but only while a session with media is still present; this branch does not
                // dismiss the dialog itself.
                case ACTION_WRONG_PIN_ENTERED:
                    if (castSessionManager == null || castSessionManager.getCurrentSession() == null) {
                        return;
                    }
                    RemoteMediaClient remoteMediaClient = castSessionManager.getCurrentSession().getRemoteMediaClient();
                    if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                        launchPinScreen(remoteMediaClient.getMediaInfo().getMetadata());
                    }
                    break;
                default:
                    dialog.dismiss();
                    break;
            }
        }
    };

}
