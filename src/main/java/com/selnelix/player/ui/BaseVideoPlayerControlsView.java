/*
 * A player controls overlay that inflates one layout, keeps references to its child views and
 * forwards clicks, seek-bar drags and NBA button events to a VideoPlayerControlListener. It tracks
 * which controls are visible through a ControlsVisibility state, shows either elapsed and
 * remaining text for VOD or a clock-driven live window, and drives NBA selection with start and
 * end animators that move a pointer arrow. Construction runs init, which ends by calling the
 * subclass hook onControlsInflated. The listener and accessibility helper must be set before the
 * many calls that use them without a null check. The inline language selector and the on-video
 * controls take each other's place on screen.
 */
package com.selnelix.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnelix.NowTVApp;
import com.selnelix.accessibility.AccessibilityHelper;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.util.ButtonStyler;
import com.selnelix.corecomponents.util.DisplayUtils;
import com.selnelix.corecomponents.view.widget.MarkdownsBarImpl;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.corecomponents.view.widget.ScrubbingBar;
import com.selnelix.features.FeatureFlag;
import com.selnelix.libs.player.nba.NextBestActionContract;
import com.selnelix.libs.player.nba.animation.NbaAnimationBuilder;
import com.selnelix.libs.player.nba.playbackend.PlaybackEndContract;
import com.selnelix.util.ViewUtils;
import com.selnelix.libs.widget.NextBestActionControls;
import com.selnelix.libs.widget.NextBestActionMenuControl;
import com.selnelix.libs.widget.NextBestActionOnBoarding;
import com.selnelix.libs.widget.PlaybackEndButtonOverlay;
import com.selnelix.player.AppComponent;
import com.selnelix.player.PlayerReadyListener;
import com.selnelix.player.languageSelector.LanguageSelectorView;
import com.selnelix.player.languageSelector.PlayerSubtitleButtonView;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.Localiser;
import com.selnelix.util.DurationFormatter;
import com.selnelix.util.ImageUtils;
import com.selnelix.util.StylesheetUtils;
import com.selnelix.util.UserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import eu.sky.atlas.prod.es.R;

/**
 * Abstract RelativeLayout that registers itself as the click listener, the seek-bar listener and
 * the NBA and playback-end view. init runs inside each constructor, so the subclass overrides
 * createNbaAnimationSet and onControlsInflated are called before the subclass's own field
 * initializers have run.
 */
public abstract class BaseVideoPlayerControlsView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlaybackEndContract.PlaybackEndView, NextBestActionContract.NbaView, NextBestActionControls.OnButtonsClickListener {
    /**
     * Target modes for setControlsVisibility, each of which maps to its own set of view changes.
     * Only a move away from VISIBILITY_HIDDEN fades the whole view back in.
     */
    public enum ControlsVisibility {
        VISIBILITY_SHOW_ALL,
        VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY,
        VISIBILITY_HIDDEN,
        VISIBILITY_HIDE_ON_VIDEO_CONTROLS,
        VISIBILITY_HIDE_ALL_CONTROLS_WHEN_LOCKED,
        VISIBILITY_SHOW_ALL_CONTROLS_AFTER_UNLOCK,
        VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY_WHEN_NBA_NOT_OPEN,
        VISIBILITY_SHOW_ON_VIDEO_CONTROLS_LOADING,
    }

    /**
     * Sentinel meaning that no NBA button or channel button is selected. It matches the starting
     * value of selectedNbaButton.
     */
    private static final int NO_BUTTON_SELECTED = -1;
    // NBA button type of the channel selector
    private static final int CHANNEL_SELECTOR_BUTTON = 4;

    /**
     * Starts hidden, so the first change to any other mode triggers fadeIn and onControlsShown.
     */
    private ControlsVisibility controlsVisibility = ControlsVisibility.VISIBILITY_HIDDEN;
    private VideoPlayerControlListener controlListener;

    private TextView titleView;
    protected View rootView;
    protected View topOverlay;
    protected TextView liveTimeView;
    protected View bottomControlsContainer;
    private NextBestActionMenuControl detachedExpandButton;
    protected NextBestActionOnBoarding nbaOnboarding;
    private View channelsButton;
    private PlaybackEndButtonOverlay playbackEndOverlay;
    protected MarkdownsBarImpl secondarySeekBar;
    private LanguageSelectorView languageSelectorView;
    /**
     * Read from a resource boolean in init. It chooses between the detached expand button and
     * nbaControls, decides whether seek-bar margins are applied, and picks which NBA animator
     * runs.
     */
    boolean isPhone;
    protected ScrubbingBar seekBar;
    private NowTvImageView playPauseButton;
    private NowTvImageView channelLogoView;
    protected View nextActionFragment;
    protected View nextActionArrow;
    protected View bottomSeekbar;
    private View vodTimeView;
    private TextView currentTimeView;
    private TextView timeRemainingView;
    protected ColorPalette colorPalette;
    private AccessibilityHelper accessibilityHelper;

    protected View bottomOpaqueBackground;
    private View onVideoControls;
    /**
     * Set only by setPlaybackTimes and stays 0 before then. updateProgress uses a zero value to
     * skip the end-of-window callback.
     */
    private long durationMillis;
    private long startTimeMillis;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is set,
     * setSeekBarCurrentValue ignores playback updates so they cannot move the thumb away from the
     * user's finger.
     */
    private boolean isScrubbing;
    protected NextBestActionControls nbaControls;
    protected int bottomControlHeight;

    protected UserSettings subtitlePreferences;
    protected View playBackwardButton;
    protected View playForwardButton;
    private PlayerSubtitleButtonView subtitleButton;
    protected View volumeCcSubWrapper;
    /**
     * Mirrors the seek bar's max so that time texts and skip requests can read it without querying
     * the bar.
     */
    private int seekBarMaxValue;
    private PlayerReadyListener playbackTracker;
    protected int nbaArrowHeight;
    /**
     * True after setPlaybackTimes and false after showVodControls. It makes refreshTimeTexts use
     * the clock-based live text, and it keeps the on-video play/pause buttons hidden.
     */
    protected boolean hasSeekRange;

    private boolean showChannelLogo;
    private int channelSelectionHeight;
    private int arrowWidth;
    /**
     * The four NBA animators are built once in initAnimators. When a start animator finishes it
     * moves the arrow, and when an end animator finishes it notifies the listener.
     */
    private Animator expandStartAnimator;
    private Animator expandEndAnimator;
    private Animator collapseStartAnimator;
    private Animator collapseEndAnimator;
    private long arrowAnimationDuration;
    /**
     * Holds the NBA type of the current selection, where CHANNEL_SELECTOR_BUTTON means the
     * channels button. It is reset to NO_BUTTON_SELECTED by deselectNbaButton.
     */
    private int selectedNbaButton = -1;
    private NextBestActionContract.InterceptClickHandler interceptClickHandler;

    /**
     * Resource flag that decides whether selecting and deselecting NBA buttons also applies or
     * clears a contextual icon tint.
     */
    private boolean tintNbaIconColor;

    /**
     * Resolved from resources on every call. The value is handed to the onboarding view as the
     * colour used to dim the background.
     */
    private int getOnboardingDimmedColour() {
        return ContextCompat.getColor(getContext(), R.color.nba_onboarding_dimmed_background);
    }

    public BaseVideoPlayerControlsView(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayerControlsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BaseVideoPlayerControlsView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Touch listener installed by setSeekBarEnabled(false). Because it returns true, the seek bar
     * never receives the touch, so the thumb stays visible but cannot be dragged.
     */
    private static boolean consumeTouch(final View v, final MotionEvent event) {
        return true;
    }

    /**
     * Touch listener installed by setupSeekBar(true). It blocks every touch on the bar in the same
     * way, while the thumb is hidden.
     */
    private static boolean consumeSeekTouch(final View v, final MotionEvent event) {
        return true;
    }

    public void showBottomControls() {
        bottomControlsContainer.setVisibility(VISIBLE);
    }

    /**
     * Returns the container top in its parent's coordinates, which is 0 until layout has run.
     */
    public int getPlaybackControlsOverlayTop() {
        return bottomControlsContainer.getTop();
    }

    /**
     * Configures the onboarding overlay with dim targets, disable targets, the pointer target, the
     * colour and the arrow orientation. It must run before applyNbaPosition shows the overlay. The
     * labels go through getLabelOrKey with the string resource as the lookup key, and the overlay
     * waits 300 ms before it shows.
     */
    @Override
    public void setupOnboardingView(final int arrowOrientation) {

        final Localiser localiser = ReactServices.getLocaliser();
        nbaOnboarding.setParentView(this);
        nbaOnboarding.setDelayOnShow(300L);
        nbaOnboarding.setViewsToDimBackground(getViewsToDimBackgroundForNbaOnboarding());
        nbaOnboarding.setViewsToDisableChildren(getViewsToDisableForNbaOnboarding());
        nbaOnboarding.setViewToPointTo(getViewToPointToForNBAOnboarding());
        nbaOnboarding.setOnboardingDimmedColour(getOnboardingDimmedColour());
        nbaOnboarding.setArrowOrientation(arrowOrientation);
        nbaOnboarding.setTitle(localiser.getLabelOrKey(getContext().getString(R.string.nba_on_boarding_heading)));
        nbaOnboarding.setSubText(localiser.getLabelOrKey(getContext().getString(R.string.nba_on_boarding_text)));
    }

    @Override
    public void applyNbaPosition(final int resource, final int position) {
        // Anchors the onboarding overlay to the view with the given id inside this layout and
        // shows it right away.
        nbaOnboarding.setAnchorView(position, this.findViewById(resource));
        nbaOnboarding.show();
    }

    @Override
    public void setOnInterceptClickHandler(final NextBestActionContract.InterceptClickHandler listener) {
        this.interceptClickHandler = listener;
    }

    @Override
    public boolean isOnboardingShowing() {
        return nbaOnboarding.isShowing();
    }

    @Override
    public void onOnboardingDismissed() {
        controlListener.onNbaOnboardingDismissed();
    }

    /**
     * super.onInterceptTouchEvent is always called first. Once a handler is set, the handler's
     * answer replaces the result from super, so the handler alone decides whether children lose
     * the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final boolean superResult = super.onInterceptTouchEvent(ev);
        if (interceptClickHandler == null) {
            return superResult;
        }
        return interceptClickHandler.shouldIntercept(ev);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (languageSelectorView.getVisibility() == VISIBLE) {
                if(isTouchInsideView(ev, languageSelectorView)) {
                    controlListener.onUserInteraction();
                    return super.dispatchTouchEvent(ev);
                } else if(isTouchInsideView(ev, subtitleButton)) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    hideLanguageSelector();
                    if(isTouchInsideView(ev, onVideoControls)) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * getGlobalVisibleRect gives window coordinates, while getRawX/Y are screen coordinates. The
     * rect is shifted by the window's offset on screen so the two match. Example: the window is at
     * screen (0,80) and the view's rect is (100,200,150,250), so the shifted rect is
     * (100,280,150,330), and a raw touch at (120,300) counts as inside.
     */
    private static boolean isTouchInsideView(MotionEvent ev, View container) {
        Rect rect = new Rect(0,0,0,0);
        container.getGlobalVisibleRect(rect);
        int[] onScreen = new int[2];
        int[] inWindow = new int[2];
        container.getLocationOnScreen(onScreen);
        container.getLocationInWindow(inWindow);
        rect.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1]);
        return rect.contains((int)ev.getRawX(), (int)ev.getRawY());
    }

    public int getNbaButtonPosition(final int buttonNbaType) {
        return nbaControls.getButtonPosition(buttonNbaType);
    }

    public void setColorPalette(final ColorPalette colorPalette) {
        this.colorPalette = colorPalette;
    }

    /**
     * With NBA disabled, the phone seek-bar right margin is only cleared, and no NBA listeners or
     * layout are set up.
     */
    public void setupNBA(boolean canShowNba) {
        if (canShowNba) {
            setupNextBestActions(rootView);
        } else {
            resetSeekBarMargin();
        }
    }

    /**
     * Overrides only the container height. On phones the opaque background is also moved down by
     * that same height in pixels.
     */
    public void applyKidsLayout() {
        ViewGroup.LayoutParams layoutParams = bottomControlsContainer.getLayoutParams();
        int newHeight = getResources().getDimensionPixelSize(R.dimen.player_bottom_control_kids);
        layoutParams.height = newHeight;
        bottomControlsContainer.setLayoutParams(layoutParams);

        if (isPhone) {
            bottomOpaqueBackground.setTranslationY(newHeight);
        }
    }


    public void setVideoPlayerControlListener(final VideoPlayerControlListener videoPlayerControlListener) {
        this.controlListener = videoPlayerControlListener;
    }

    public void setAccessibilityHelper(final AccessibilityHelper accessibilityHelper) {
        this.accessibilityHelper = accessibilityHelper;
    }

    public int getSeekBarMaxValue() {
        return seekBarMaxValue;
    }

    /**
     * Updates the bar and the cached max, then redraws the texts with 0 elapsed. On the VOD path,
     * a max of 90,000 shows a current time of 0 and a remaining time of 90,000 ms.
     */
    public void setSeekBarMaxValue(final int millis) {
        seekBar.setMax(millis);
        seekBarMaxValue = millis;
        refreshTimeTexts(0, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Skipped while the user is scrubbing. Otherwise the progress and texts follow the given
     * playback position in milliseconds.
     */
    public void setSeekBarCurrentValue(final int milliseconds) {
        if (!isScrubbing) {
            seekBar.setProgress(milliseconds);
            refreshTimeTexts(milliseconds, seekBarMaxValue, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * seekBar is null only when init returned early, that is in edit mode or with a null context.
     */
    public int getSeekBarCurrentValue() {
        return seekBar != null ? seekBar.getProgress() : 0;
    }

    public void showPlayButton() {
        updatePlayPauseButton(R.drawable.selector_player_play,
                getResources().getString(R.string.play_button_content_description));
    }

    public void showPauseButton() {
        updatePlayPauseButton(R.drawable.selector_player_pause,
                getResources().getString(R.string.pause_button_content_description));
    }

    /**
     * Reuses the pause drawable and changes only the content description to the stop label.
     */
    public void showStopButton() {
        updatePlayPauseButton(R.drawable.selector_player_pause,
                getResources().getString(R.string.stop_button_content_description));
    }

    /**
     * The button is null-guarded, but accessibilityHelper is dereferenced directly, so
     * setAccessibilityHelper must have been called first.
     */
    private void updatePlayPauseButton(final int backgroundResId, final String accessibilityMessage) {
        if (playPauseButton != null) {
            playPauseButton.setBackgroundResource(backgroundResId);
            accessibilityHelper.setContentDescription(playPauseButton, accessibilityMessage);
        }
    }

    /**
     * The language selector and the subtitle button are themed only when the language-selector
     * feature flag is on. The channels button background is rebuilt with the theme colour and a
     * 50% alpha variant of it.
     */
    public void setTheme(final int themeColor, final int buttonThemeColor) {
        seekBar.setBarTheme(themeColor);

        if (FeatureFlag.FEATURE_PLAYER_LANGUAGE_SELECTOR.isEnabled(this.getContext())) {
            languageSelectorView.setThemeColor(buttonThemeColor);
            subtitleButton.setThemeColor(buttonThemeColor);
        }

        currentTimeView.setTextColor(themeColor);
        setNbaButtonBackground(themeColor, ButtonStyler.applyAlpha(themeColor, 0.5f));
    }

    public void setSecondaryProgress(final int secondaryProgress, final int duration) {
        secondarySeekBar.setSecondaryProgress(secondaryProgress, duration);
    }

    /**
     * StateListDrawable uses the first state set that matches, in the order the states were added.
     * The combined selected states must therefore come before plain selected, and the empty
     * default must come last. Example: a button that is both selected and focused matches
     * stateSelectedFocused and gets the half-alpha fill rather than the full selected fill. Only
     * channelsButton receives this background.
     */
    public void setNbaButtonBackground(final int activeColor, final int disabledColor) {
        final StateListDrawable states = new StateListDrawable();

        int stateSelectedPressed[] = {android.R.attr.state_pressed, android.R.attr.state_selected};
        int stateSelectedFocused[] = {android.R.attr.state_focused, android.R.attr.state_selected};
        int stateSelectedHovered[] = {android.R.attr.state_hovered, android.R.attr.state_selected};
        int stateSelected[] = {android.R.attr.state_selected};
        int statePressed[] = {android.R.attr.state_pressed};
        int stateFocused[] = {android.R.attr.state_focused};
        int stateHovered[] = {android.R.attr.state_hovered};
        int stateDefault[] = {};

        final Context context = getContext();
        final Drawable selectedFillDrawable = createCornerDrawable(activeColor);
        final Drawable disabledFillDrawable = createCornerDrawable(disabledColor);
        final Drawable pressedDrawable = ContextCompat.getDrawable(context, R.drawable.nba_button_bg_active);
        final Drawable defaultDrawable = ContextCompat.getDrawable(context, R.drawable.nba_button_bg);

        states.addState(stateSelectedPressed, disabledFillDrawable);
        states.addState(stateSelectedFocused, disabledFillDrawable);
        states.addState(stateSelectedHovered, disabledFillDrawable);
        states.addState(stateSelected, selectedFillDrawable);
        states.addState(statePressed, pressedDrawable);
        states.addState(stateFocused, pressedDrawable);
        states.addState(stateHovered, pressedDrawable);
        states.addState(stateDefault, defaultDrawable);
        channelsButton.setBackgroundDrawable(states);
    }

    public ControlsVisibility getControlsVisibility() {
        return controlsVisibility;
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it applies the target mode's view
     * changes. The old mode is checked before the field is overwritten, so a move out of
     * VISIBILITY_HIDDEN also fades the view in. Example: HIDDEN to SHOW_ALL runs showControls and
     * then fadeIn, which calls onControlsShown. SHOW_ALL to SHOW_ALL returns at once.
     */
    public void setControlsVisibility(final ControlsVisibility controlsVisibility, boolean isPlaying) {
        if (this.controlsVisibility == controlsVisibility) {
            return;
        }
        switch (controlsVisibility) {
            case VISIBILITY_HIDDEN:
                hideControlsAnimated();
                break;
            case VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY:
                hideControls(false);
                break;
            case VISIBILITY_SHOW_ALL:
                showControls(isPlaying);
                break;
            case VISIBILITY_HIDE_ON_VIDEO_CONTROLS:
                updateControlsVisibility(false, false);
                break;
            case VISIBILITY_HIDE_ALL_CONTROLS_WHEN_LOCKED:
                hideControls(false);
                // Locking also hides the volume and subtitle wrapper, which the unlock case below
                // makes visible again.
                volumeCcSubWrapper.setVisibility(GONE);
                break;
            case VISIBILITY_SHOW_ALL_CONTROLS_AFTER_UNLOCK:
                showControls(isPlaying);
                volumeCcSubWrapper.setVisibility(VISIBLE);
                break;
            case VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY_WHEN_NBA_NOT_OPEN:
                hideControls(true);
                break;
            case VISIBILITY_SHOW_ON_VIDEO_CONTROLS_LOADING:
                hidePlayPauseButton();
                break;
        }
        if (this.controlsVisibility == ControlsVisibility.VISIBILITY_HIDDEN) {
            fadeIn();
        }
        this.controlsVisibility = controlsVisibility;
    }

    @Override
    public void onClick(final View v) {
        if (controlListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.player_play_pause_button:
                controlListener.onPlayPauseClicked();
                break;
            case R.id.player_play_backward_button:
                onSkipClicked(false);
                break;
            case R.id.player_play_forward_button:
                onSkipClicked(true);
                break;
            case R.id.subtitle_button:
                // With the feature flag on, the inline selector is toggled here. Without it, the
                // click is left to the listener.
                if (FeatureFlag.FEATURE_PLAYER_LANGUAGE_SELECTOR.isEnabled(this.getContext())) {
                    toggleLanguageSelector();
                } else {
                    controlListener.onSubtitlesClicked();
                }
                break;
            case R.id.player_channels_button:
                controlListener.onChannelsClicked();
                break;
            case R.id.player_back:
                controlListener.onBackClicked();
                break;
            case R.id.player_volume_button:
                controlListener.onVolumeClicked();
                break;
            default:
                break;
        }
        controlListener.onUserInteraction();
    }

    /**
     * Treats INVISIBLE the same as GONE, so any state that is not visible opens the selector.
     */
    private void toggleLanguageSelector() {
        if (languageSelectorView.getVisibility() == GONE || languageSelectorView.getVisibility() == INVISIBLE) {
            showLanguageSelector();
        } else {
            hideLanguageSelector();
        }
    }


    /**
     * The selector and the on-video controls swap places. The subtitle button is told so it can
     * reflect whether the selector is open.
     */
    protected void showLanguageSelector() {
        languageSelectorView.setVisibility(VISIBLE);
        onVideoControls.setVisibility(INVISIBLE);
        subtitleButton.onSelectorShown();
    }

    /**
     * Always leaves the on-video controls VISIBLE, whatever their state was before the selector
     * opened.
     */
    protected void hideLanguageSelector() {
        languageSelectorView.setVisibility(GONE);
        onVideoControls.setVisibility(VISIBLE);
        subtitleButton.onSelectorHidden();
    }

    /**
     * Returns early in edit mode or with a null context, which leaves every view field null.
     * Dimensions are read before inflation. initAnimators runs only after the views it animates
     * have been found, and onControlsInflated runs last so the subclass sees every view.
     */
    private void init(final Context context) {
        if (context == null || isInEditMode()) {
            return;
        }

        Resources res = getResources();
        isPhone = res.getBoolean(R.bool.is_phone);
        showChannelLogo = res.getBoolean(R.bool.player_ui_display_channel_logo);

        subtitlePreferences = NowTVApp.from(context).getAppPreferenceManager();

        // bottomControlHeight is set here only on phones, so on other devices it stays 0 unless a
        // subclass sets it.
        if (isPhone) {
            channelSelectionHeight = DisplayUtils.getChannelSelectionHeight(context);
            bottomControlHeight = res.getDimensionPixelSize(R.dimen.player_bottom_control_height);
        } else {
            channelSelectionHeight = res.getDimensionPixelSize(R.dimen.live_channel_selection_height);
        }

        nbaArrowHeight = res.getDimensionPixelSize(R.dimen.nba_arrow_height);
        arrowAnimationDuration = res.getInteger(R.integer.arrow_animation_duration);
        // When a non-null root is passed, inflate attaches the layout to it and returns that root,
        // so rootView is this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_videoplayer_controls, this);
        topOverlay = rootView.findViewById(R.id.player_top_overlay);
        bottomControlsContainer = rootView.findViewById(R.id.player_bottom_controls_container);
        bottomSeekbar = bottomControlsContainer.findViewById(R.id.player_bottom_controls_seekbar);
        bottomOpaqueBackground = rootView.findViewById(R.id.player_bottom_controls_opaque_background);
        onVideoControls = rootView.findViewById(R.id.player_on_video_controls);

        vodTimeView = rootView.findViewById(R.id.player_elapsed_remaining_time_vod);
        liveTimeView = (TextView) rootView.findViewById(R.id.player_elapsed_remaining_time_live);
        currentTimeView = (TextView) rootView.findViewById(R.id.player_current_time);
        timeRemainingView = (TextView) rootView.findViewById(R.id.player_time_remaining);
        titleView = (TextView) rootView.findViewById(R.id.player_title);
        channelLogoView = (NowTvImageView) rootView.findViewById(R.id.player_channel_logo);
        // The logo is INVISIBLE only when the resource flag is on and the device is not a phone.
        // Otherwise it is GONE.
        channelLogoView.setVisibility(showChannelLogo && !isPhone ? INVISIBLE : GONE);
        channelsButton = findClickableView(rootView, R.id.player_channels_button);
        nextActionFragment = rootView.findViewById(R.id.next_action_fragment);
        nbaControls = (NextBestActionControls) rootView.findViewById(R.id.player_nba_controls);
        nbaOnboarding = (NextBestActionOnBoarding) rootView.findViewById(R.id.nba_onboarding);
        detachedExpandButton = (NextBestActionMenuControl) rootView.findViewById(R.id.nba_detached_expand_button);
        playPauseButton = (NowTvImageView) findClickableView(rootView, R.id.player_play_pause_button);
        subtitleButton = (PlayerSubtitleButtonView) findClickableView(rootView, R.id.subtitle_button);
        seekBar = (ScrubbingBar) rootView.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        secondarySeekBar = (MarkdownsBarImpl) rootView.findViewById(R.id.secondary_seekbar);

        volumeCcSubWrapper = rootView.findViewById(R.id.vol_cc_sub_wrapper);

        playBackwardButton = findClickableView(rootView, R.id.player_play_backward_button);
        playForwardButton = findClickableView(rootView, R.id.player_play_forward_button);
        ImageView volumeButton = (ImageView) rootView.findViewById(R.id.player_volume_button);
        // The volume button is registered for clicks only when the resource shows it.
        if (res.getBoolean(R.bool.show_player_volume_control)) {
            volumeButton.setVisibility(VISIBLE);
            findClickableView(rootView, R.id.player_volume_button);
        } else {
            volumeButton.setVisibility(GONE);
        }
        findClickableView(rootView, R.id.player_back);
        nextActionArrow = findViewById(R.id.next_action_button_arrow);
        arrowWidth = res.getDimensionPixelSize(R.dimen.nba_arrow_width);
        playbackEndOverlay = (PlaybackEndButtonOverlay) rootView.findViewById(R.id.player_playback_end_button_overlay);
        playbackEndOverlay.setText(ReactServices.getLocaliser().getLabelFromArray(getResources(), R.array.nba_playback_end_watch_something_else));
        languageSelectorView = (LanguageSelectorView) rootView.findViewById(R.id.player_language_selector);
        // Must follow the lookups of nextActionFragment, nextActionArrow and
        // bottomOpaqueBackground, because createNbaAnimationBuilder hands those views to the
        // builder.
        initAnimators();
        tintNbaIconColor = res.getBoolean(R.bool.nba_tint_icon_color);
        onControlsInflated();
    }

    /**
     * Registers this view as the click listener. If the id is absent, view is null and the call
     * throws a NullPointerException.
     */
    private View findClickableView(final View root, final int id) {
        final View view = root.findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    public void setVideoTitle(final String title) {
        // A null or empty title keeps whatever title is already shown.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }
    }

    public void setChannelLogo(final String channelLogoUrl) {
        if (showChannelLogo) {
            ImageUtils.loadImage(channelLogoView, channelLogoUrl);
        }
    }

    /**
     * Switches to VOD mode: the fixed elapsed and remaining texts are used, and the seek bar gets
     * a visible thumb and no blocking touch listener, so the user can scrub.
     */
    public void showVodControls() {
        hasSeekRange = false;
        vodTimeView.setVisibility(VISIBLE);
        liveTimeView.setVisibility(GONE);
        setupSeekBar(false);
    }

    /**
     * Converts the live window into milliseconds. Example: a start of 3600 with TimeUnit.SECONDS
     * is stored as 3,600,000. The channels button is shown only for past times and is never hidden
     * here. The tracker is stored for the end-of-window callback in updateProgress.
     */
    public void setPlaybackTimes(final long startTime, final long duration, final TimeUnit timeUnit,
            final boolean isPastTime, final PlayerReadyListener playerReadyListener) {
        hasSeekRange = true;
        startTimeMillis = timeUnit.toMillis(startTime);
        durationMillis = timeUnit.toMillis(duration);
        playbackTracker = playerReadyListener;
        if (isPastTime) {
            channelsButton.setVisibility(VISIBLE);
        }
        vodTimeView.setVisibility(GONE);
        liveTimeView.setVisibility(VISIBLE);
    }

    /**
     * With seeking enabled, the max becomes durationMillis cast to int, which wraps for windows
     * longer than Integer.MAX_VALUE ms, about 24.8 days. The bar then shows progress only, with no
     * thumb and with touches blocked.
     */
    protected void setupSeekBar(final boolean isSeekEnabled) {
        if (isSeekEnabled) {
            setSeekBarMaxValue((int) durationMillis);
            // We need to grab the drawable from the seekbar because
            // resources loaded from drawables are shared between objects
            Drawable thumb = seekBar.getThumb().mutate();
            thumb.setAlpha(0); // invisible
            seekBar.setOnTouchListener(BaseVideoPlayerControlsView::consumeSeekTouch);
        } else {
            seekBar.getThumb().mutate().setAlpha(255); // visible
            seekBar.setOnTouchListener(null);
        }
    }

    /**
     * Enabling goes through setupSeekBar(true). Disabling keeps the thumb visible but swallows
     * every touch.
     */
    public void setSeekBarEnabled(boolean isEnabled) {
        if (isEnabled) {
            setupSeekBar(true);
        } else {
            seekBar.getThumb().mutate().setAlpha(255); // visible
            seekBar.setOnTouchListener(BaseVideoPlayerControlsView::consumeTouch);
        }
    }

    /**
     * Reports the current position with a fixed minimum of 0 and the cached max, so the listener
     * can clamp the skip target.
     */
    private void onSkipClicked(final boolean isFastForward) {
        if (controlListener != null) {
            controlListener.onSkip(seekBar.getProgress(), 0, getSeekBarMaxValue(), isFastForward);
        }
    }

    /**
     * Elapsed time is the clock minus the window start. Example: a start of 10,000, a clock of
     * 70,000 and a duration of 3,600,000 set the progress to 60,000. Once elapsed reaches the
     * duration, the tracker is notified on every call after that. A zero duration skips that
     * callback.
     */
    public void updateProgress() {
        final int milliSecondsPlayed = (int) (getCurrentTimeMillis() - startTimeMillis);
        if (milliSecondsPlayed < durationMillis) {
            setSeekBarCurrentValue(milliSecondsPlayed);
        } else if (durationMillis != 0L) {
            playbackTracker.onPlaybackWindowEnded();
        }
    }

    /**
     * Public clock source shared by updateProgress and updateTimeTexts, so an override changes
     * both.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Only drags by the user refresh the texts here. Programmatic updates already refresh them in
     * setSeekBarCurrentValue.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser) {
            refreshTimeTexts(progress, seekBarMaxValue, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sets the scrubbing flag after notifying, so playback updates are ignored until the touch
     * ends.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        if (controlListener != null) {
            controlListener.onSeekStarted();
        }
        isScrubbing = true;
    }

    /**
     * Sends the final thumb position in milliseconds to the listener, then lets playback updates
     * move the bar again.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        if (controlListener != null) {
            int pos = seekBar.getProgress();
            controlListener.onSeekFinished(pos);
        }
        isScrubbing = false;
    }

    /**
     * Hides the seek-bar row, both skip buttons, the NBA entry point for this device type and the
     * subtitle button.
     */
    public void hidePlaybackControls() {
        hideBottomSeekbar();
        playBackwardButton.setVisibility(INVISIBLE);
        playForwardButton.setVisibility(INVISIBLE);
        setNbaControlsVisibility(INVISIBLE);
        hideSubtitleButton();
    }

    /**
     * Phones show NBA through the detached expand button, while other devices use the inline
     * nbaControls.
     */
    private void setNbaControlsVisibility(final int visibility) {
        if (isPhone) {
            detachedExpandButton.setVisibility(visibility);
        } else {
            nbaControls.setVisibility(visibility);
        }
    }

    public void hideBottomSeekbar() {
        bottomSeekbar.setVisibility(INVISIBLE);
    }

    public void showBottomSeekbar() {
        bottomSeekbar.setVisibility(VISIBLE);
    }

    /**
     * The bottom container is forced visible only when playback is paused. The on-video buttons
     * update only while no NBA button is selected. isPlaying is also passed as the
     * opaque-background flag, which hides the skip buttons during playback. Example: playing, no
     * selection, no seek range and selector closed leave play/pause VISIBLE and the skips GONE.
     */
    protected void showControls(boolean isPlaying) {
        topOverlay.setVisibility(VISIBLE);
        if (!isPlaying) {
            bottomControlsContainer.setVisibility(VISIBLE);
        }
        if (isNoNbaButtonSelected()) {
            updateControlsVisibility(true, isPlaying);
        }
    }

    private boolean isNoNbaButtonSelected() {
        return getSelectedNbaButton() == NO_BUTTON_SELECTED;
    }

    /**
     * The bottom container stays visible only when NBA is open, the device is not a phone and a
     * button is selected. In every other case it is removed.
     */
    private void hideControls(final boolean isNbaOpen) {
        topOverlay.setVisibility(GONE);
        if (!isNbaOpen || isPhone || isNoNbaButtonSelected()) {
            bottomControlsContainer.setVisibility(GONE);
        }
        updateControlsVisibility(false, false);
    }

    /**
     * Play/pause shows only when visibility is requested, the content is VOD and the selector is
     * closed. The skip buttons also need the opaque background to be hidden. While the selector is
     * open, only the container is set GONE, and the inner buttons keep their state.
     */
    protected void updateControlsVisibility(boolean isVisible, boolean isBottomOpaqueBackgroundVisible) {
        final boolean onVideoControlsVisible = languageSelectorView.getVisibility() != VISIBLE;
        final boolean showPlayPauseButtons = isVisible && !hasSeekRange && onVideoControlsVisible;
        final int playPauseVisibility = showPlayPauseButtons ? VISIBLE : GONE;
        final int stepperVisibility = showPlayPauseButtons && !isBottomOpaqueBackgroundVisible ? VISIBLE : GONE;

        onVideoControls.setVisibility(playPauseVisibility);
        if (onVideoControlsVisible) {
            playPauseButton.setVisibility(playPauseVisibility);
            playBackwardButton.setVisibility(stepperVisibility);
            playForwardButton.setVisibility(stepperVisibility);
        }
    }

    private void hidePlayPauseButton() {
        playPauseButton.setVisibility(INVISIBLE);
    }

    /**
     * Starts the fade-in, makes the view visible and notifies the listener if one is set.
     */
    private void fadeIn() {
        final Animation fadeInAnimation = loadAnimation(R.anim.fade_in);
        startAnimation(fadeInAnimation);
        setVisibility(VISIBLE);
        if (controlListener != null) {
            controlListener.onControlsShown();
        }
    }

    /**
     * The view is set GONE right after the fade-out starts, not when it ends.
     */
    private void hideControlsAnimated() {
        fadeOutControls();
        setVisibility(GONE);
    }

    /**
     * With the HUD fade-out enabled, the hidden callback waits for the animation to end. Otherwise
     * it runs immediately, before the view is set GONE.
     */
    private void fadeOutControls() {
        if (StylesheetUtils.isHudFadeOutEnabled()) {
            final Animation fadeOutAnimation = loadAnimation(R.anim.fade_out);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    // Do nothing.
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    onControlsHidden();
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                    // Do nothing.
                }
            });
            startAnimation(fadeOutAnimation);
        } else {
            onControlsHidden();
        }
    }

    /**
     * Hiding the controls also closes the language selector.
     */
    private void onControlsHidden() {
        if (controlListener != null) {
            controlListener.onControlsHidden();
        }
        hideLanguageSelector();
    }

    /**
     * Before Lollipop, selection is also shown through alpha: 1 when selected and 0.4 when
     * unselected.
     */
    public void setSubtitleSelected() {
        subtitleButton.setSelected(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            subtitleButton.setAlpha(1);
        }
    }

    public void setSubtitleUnselected() {
        subtitleButton.setSelected(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            subtitleButton.setAlpha(0.4f);
        }
    }

    public boolean isSubtitleSelected()  {
        return subtitleButton.isSelected();
    }

    public void hideSubtitleButton() {
        subtitleButton.setVisibility(GONE);
    }

    /**
     * Shown only when the subtitles feature flag is on. Otherwise the button's current visibility
     * is left unchanged.
     */
    public void showSubtitleButton() {
        if (FeatureFlag.FEATURE_SUBTITLES.isEnabled(getContext())) {
            subtitleButton.setVisibility(VISIBLE);
        }
    }

    public void setSubtitleEnabled(final boolean isEnabled) {
        subtitlePreferences.setPushAgreed(isEnabled);
    }

    public boolean getSubtitleEnabledPreference() {
        return subtitlePreferences.isSubtitlesEnabled();
    }

    /**
     * Returns the view's y position on screen, which includes any translation applied to the view
     * or its parents.
     */
    protected int getViewScreenY(final View view) {
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        return locationOnScreen[1];
    }

    Animation loadAnimation(final int animationId) {
        return AnimationUtils.loadAnimation(this.getContext(), animationId);
    }

    /**
     * The trailing space here and the leading space below separate the two time texts.
     */
    private void setCurrentTimeText(final int milliSeconds, final TimeUnit timeUnit) {
        currentTimeView.setText(DurationFormatter.formatDuration(milliSeconds, timeUnit) + " ");
    }

    private void setRemainingTimeText(final int milliSeconds, final TimeUnit timeUnit) {
        timeRemainingView.setText(" " + DurationFormatter.formatDuration(milliSeconds, timeUnit));
    }

    private void setLiveTimeText(final int elapsedMilliseconds, final int remainingMilliseconds, final TimeUnit timeUnit) {
        final String liveTimeText = DurationFormatter.formatTimeRemaining(getResources(), elapsedMilliseconds,
                remainingMilliseconds, timeUnit);
        liveTimeView.setText(liveTimeText);
    }

    /**
     * The live path ignores the given values and recomputes from the clock and the window. The VOD
     * path uses the given elapsed time and duration.
     */
    private void refreshTimeTexts(final int milliSecondsElapsed, final int durationMilliSeconds, final TimeUnit timeUnit) {
        if (hasSeekRange) {
            updateTimeTexts(timeUnit);
        } else {
            setTimeTexts(milliSecondsElapsed, durationMilliSeconds, timeUnit);
        }
    }

    /**
     * Remaining time is duration minus elapsed. Example: 90,000 and 30,000 show 30,000 elapsed and
     * 60,000 remaining. If elapsed passes the duration, the remaining value goes negative.
     */
    protected void setTimeTexts(final int milliSecondsElapsed, final int millisDuration, final TimeUnit timeUnit) {
        setCurrentTimeText(milliSecondsElapsed, timeUnit);
        final int timeRemainingMilliseconds = millisDuration - milliSecondsElapsed;
        setRemainingTimeText(timeRemainingMilliseconds, timeUnit);
    }

    /**
     * Converts from milliseconds into the requested unit and truncates to int. Every caller in
     * this class passes MILLISECONDS.
     */
    private void updateTimeTexts(final TimeUnit timeUnit) {
        final long elapsedTime = getCurrentTimeMillis() - startTimeMillis;
        int convertedElapsedTime = (int) timeUnit.convert(elapsedTime, TimeUnit.MILLISECONDS);
        int convertedDuration = (int) timeUnit.convert(durationMillis, TimeUnit.MILLISECONDS);
        setLiveTimeText(convertedElapsedTime, convertedDuration, timeUnit);
    }

    /**
     * Passes both the previous selection and the clicked type, and leaves the listener to decide
     * whether to select, switch or close.
     */
    @Override
    public void onButtonClick(final View view, final int buttonNbaType) {
        controlListener.onNbaButtonClicked(getSelectedNbaButton(), buttonNbaType);
    }

    /**
     * A visibility value of 0 equals View.VISIBLE, so each styled button is shown. Its secondary
     * colour is drawn at half alpha. The detached button opens the most recently styled type by
     * default.
     */
    public void applyNbaPalette(final int buttonType, final ColorPalette colorData) {
        nbaControls.setButtonVisibility(buttonType, 0);
        nbaControls.setButtonColors(buttonType, colorData.primary(), ButtonStyler.applyAlpha(colorData.secondary(), 0.5f));
        detachedExpandButton.setDefaultMenuToOpenOnExpanding(buttonType);
    }

    public void showChannelsButton() {
        channelsButton.setVisibility(VISIBLE);
    }

    public void hideChannelsButton() {
        channelsButton.setVisibility(GONE);
    }

    /**
     * Clears both selection states, then selects either the channels button, for type 4, or the
     * matching NBA button. When animated, on-video buttons are hidden and the arrow moves only
     * once the start animator ends. Otherwise the arrow moves straight to the stored selection.
     */
    public void setSelectedNbaButton(final int selectedNbaButtonIndex, final boolean animated) {
        channelsButton.setSelected(false);
        nbaControls.setSelected(false);

        boolean isChannelButton = selectedNbaButtonIndex == CHANNEL_SELECTOR_BUTTON;
        if (isChannelButton) {
            channelsButton.setSelected(true);
        } else {
            nbaControls.resetButtons();
            nbaControls.setButtonSelected(selectedNbaButtonIndex, true);
        }
        selectedNbaButton = selectedNbaButtonIndex;

        if (animated) {
            // The expand animation runs only for the channels button on a phone. All other cases
            // use the collapse animation.
            if (isChannelButton && isPhone) {
                expandStartAnimator.start();
            } else {
                collapseStartAnimator.start();
            }
            updateControlsVisibility(false, false);
        } else {
            moveArrowTo(selectedNbaButton);
        }

        if (tintNbaIconColor) {
            nbaControls.setButtonContextualTint(selectedNbaButtonIndex);
        }
    }

    /**
     * The reverse animator is chosen by both the caller's layout flag and this device's phone
     * flag. Whichever end animator runs calls onNbaAnimationEnd when it finishes. The selection is
     * reset at once, not when the animation ends.
     */
    public void deselectNbaButton(boolean isPhoneLayout, boolean animated) {
        if (isPhoneLayout && isPhone) {
            expandEndAnimator.start();
        } else {
            collapseEndAnimator.start();
        }
        channelsButton.setSelected(false);
        nbaControls.setSelected(false);
        selectedNbaButton = NO_BUTTON_SELECTED;

        if (tintNbaIconColor) {
            nbaControls.clearButtonContextualTint();
        }
    }

    /**
     * The buttons stay GONE until applyNbaPalette shows each type. The margin and visibility
     * update is posted so it runs after the current layout pass.
     */
    void setupNextBestActions(final View view) {
        nbaControls.setUseIconsOnly(true);
        postUpdateNbaLayout();

        setNbaListeners();
        nbaControls.setButtonsVisibility(GONE);
        updateExpandButtons();
    }

    private void setNbaListeners() {
        nbaControls.setOnButtonsClickListener(this);
        detachedExpandButton.setOnButtonsClickListener(this);
        // Expand and collapse from the inline controls go through onNbaExpandChanged.
        nbaControls.setOnExpandControlsListener(this::onNbaExpandChanged);
    }

    /**
     * The listener calls and the layout animation all sit behind the null check, so without a
     * listener the channels button and seek bar do not move.
     */
    private void onNbaExpandChanged(boolean isNbaExpanded) {
        if (controlListener != null) {
            controlListener.onUserInteraction();
            controlListener.onNbaExpandChanged(isNbaExpanded);
            animateNbaLayout(isNbaExpanded);
        }
    }

    private void postUpdateNbaLayout() {
        post(this::updateNbaLayout);
    }

    /**
     * A hidden detached button gives the phone seek bar the NBA right margin. A visible one resets
     * that margin. Either way the inline controls become visible.
     */
    private void updateNbaLayout() {
        boolean isDetachedNbaHidden = detachedExpandButton.getVisibility() == GONE;
        if (isDetachedNbaHidden) {
            applySeekBarNbaMargin();
        } else {
            resetSeekBarMargin();
        }
        nbaControls.setVisibility(VISIBLE);
    }

    public void clearNbaSelection() {
        nbaControls.clearSelection();
    }

    public void hideNbaButtons() {
        nbaControls.setButtonsVisibility(GONE);
    }

    /**
     * Posted so the hide runs after anything already queued, such as a pending updateNbaLayout.
     */
    public void postHideNba() {
        post(this::hideNba);
    }


    private void hideNba() {
        resetSeekBarMargin();
        nbaControls.setVisibility(GONE);
        detachedExpandButton.setVisibility(GONE);
    }


    /**
     * Expand buttons exist only in the phone layout.
     */
    public void updateExpandButtons() {
        nbaControls.setShowExpandButton(isPhone);
        detachedExpandButton.setShowExpandButton(isPhone);
    }

    /**
     * Each builder produces a forward animator and, through reverse(), an end animator. Start
     * animators move the arrow to the selected button when they finish. End animators call
     * controlListener without a null check, so a listener must be set before any deselection
     * animation ends.
     */
    void initAnimators() {
        final NbaAnimationBuilder expandAnimSets = createNbaAnimationSet(true);
        expandStartAnimator = expandAnimSets.build();
        expandEndAnimator = expandAnimSets.reverse().build();

        final NbaAnimationBuilder collapseAnimSets = createNbaAnimationSet(false);
        collapseStartAnimator = collapseAnimSets.build();
        collapseEndAnimator = collapseAnimSets.reverse().build();

        final AnimatorListenerAdapter animEndListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                controlListener.onNbaAnimationEnd();
            }
        };
        final AnimatorListenerAdapter animStartListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                moveArrowTo(selectedNbaButton);
            }
        };

        collapseEndAnimator.addListener(animEndListener);
        expandEndAnimator.addListener(animEndListener);
        collapseStartAnimator.addListener(animStartListener);
        expandStartAnimator.addListener(animStartListener);
    }

    /**
     * The channels button centre comes from its global visible rect, and every other type comes
     * from nbaControls. The result is made relative to the container's parent, and half the arrow
     * width is subtracted. Example: a centre of 600, a parent left of 40 and an arrow width of 24
     * animate translationX to 548.
     */
    private void moveArrowTo(final int nextBestActionType) {
        float optionCentreX;
        if (nextBestActionType == CHANNEL_SELECTOR_BUTTON) {
            Rect rect = new Rect();
            channelsButton.getGlobalVisibleRect(rect);
            optionCentreX = rect.centerX();
        } else {
            optionCentreX = nbaControls.getButtonCentreX(nextBestActionType);
        }
        View ancestorWithRelativePositionToScreen = (View) bottomControlsContainer.getParent();
        final float centreXRelativeToParentX = optionCentreX - ancestorWithRelativePositionToScreen.getLeft();
        final float newPositionX = centreXRelativeToParentX - arrowWidth * 0.5f;
        nextActionArrow.animate()
                .setDuration(arrowAnimationDuration)
                .translationX(newPositionX)
                .start();
    }

    public int getSelectedNbaButton() {
        return selectedNbaButton;
    }

    @Override
    public void setPlaybackEndButtonListener(final PlaybackEndButtonOverlay.Listener listener) {
        playbackEndOverlay.setPlaybackEndButtonListener(listener);
    }

    /**
     * Palette colours are applied only once setColorPalette has been called. The overlay is then
     * shown already in the selected state.
     */
    @Override
    public void showPlaybackEndButton() {
        if (colorPalette != null) {
            ViewUtils.applyButtonColors(playbackEndOverlay, colorPalette.primary(), ButtonStyler.applyAlpha(colorPalette.secondary(), 0.5f), getContext());
        }
        playbackEndOverlay.show();
        playbackEndOverlay.setSelected(true);
    }

    @Override
    public void hidePlaybackEndButton() {
        playbackEndOverlay.hide();
    }

    public void setSeekBarMarkers(List<Float> markers) {
        secondarySeekBar.setMarkers(markers);
    }

    /**
     * The channels button and the seek bar run together, so they leave and return in step while
     * NBA expands or collapses.
     */
    private void animateNbaLayout(boolean isNbaShowing) {
        Animator chanBtnAnimator = createNbaAnimator(channelsButton, isNbaShowing);
        Animator seekBarAnimator = createNbaAnimator(bottomSeekbar, isNbaShowing);
        AnimatorSet nbaAnimatorSet = new AnimatorSet();
        nbaAnimatorSet.playTogether(chanBtnAnimator, seekBarAnimator);
        nbaAnimatorSet.start();
    }


    /**
     * When showing, the view is moved up by its current on-screen y and faded to 0 with
     * deceleration. Example: a screen y of 900 gives translationY -900. When hiding, it returns to
     * 0 translation and full alpha, with the movement starting 50 ms after the fade.
     */
    private Animator createNbaAnimator(View view, boolean isNbaShowing) {
        float yValue = isNbaShowing ? -ViewUtils.getScreenLocation(view).y : 0;
        float alphaValue = isNbaShowing ? 0 : 1;
        Animator animatorY = ObjectAnimator.ofFloat(view, TRANSLATION_Y, yValue);
        Animator animatorAlpha = ObjectAnimator.ofFloat(view, ALPHA, alphaValue);
        if (isNbaShowing) {
            animatorAlpha.setInterpolator(new DecelerateInterpolator());
        }
        animatorY.setStartDelay(isNbaShowing ? 0 : 50);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorAlpha, animatorY);
        return animatorSet;
    }

    /**
     * Called from initAnimators during construction, with true for the expand pair and false for
     * the collapse pair.
     */
    protected abstract NbaAnimationBuilder createNbaAnimationSet(boolean isNbaShowing);

    /**
     * Runs as the last step of init, inside the constructor, after every view reference has been
     * assigned.
     */
    protected abstract void onControlsInflated();

    /**
     * Helper for subclasses. Outside phones, the bottom control height passed in is 0.
     */
    protected NbaAnimationBuilder createNbaAnimationBuilder() {
        return new NbaAnimationBuilder(
                getResources().getInteger(R.integer.next_action_animation_speed))
                .setHeights(channelSelectionHeight, bottomControlHeight, nbaArrowHeight)
                .setViews(nextActionFragment, nextActionArrow, bottomOpaqueBackground);
    }

    /**
     * Phone only. Edits the existing layout params in place.
     */
    private void resetSeekBarMargin() {
        if (isPhone) {
            ((ViewGroup.MarginLayoutParams) bottomSeekbar.getLayoutParams()).rightMargin = 0;
        }
    }

    /**
     * Phone only. The margin is set only while it is 0, so repeated calls leave an existing
     * non-zero margin unchanged.
     */
    private void applySeekBarNbaMargin() {
        if (isPhone) {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) bottomSeekbar.getLayoutParams());
            if (params.rightMargin == 0) {
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.player_bottom_seekbar_margin_nba);
            }
        }
    }

    /**
     * Phones point at the expand button inside the controls, and other devices point at the
     * controls view itself.
     */
    private View getViewToPointToForNBAOnboarding() {
        return isPhone ? nbaControls.findViewById(R.id.nba_controls_expand_button)
                : nbaControls.findViewById(R.id.player_nba_controls);
    }

    /**
     * A new list is built on each call, and the same three views are disabled on every device.
     */
    private List<View> getViewsToDisableForNbaOnboarding() {
        List<View> views = new ArrayList<>();
        views.add(onVideoControls);
        views.add(topOverlay);
        views.add(bottomSeekbar);
        return views;
    }

    /**
     * Phones dim the whole bottom container, while other devices dim only the opaque background.
     */
    private List<View> getViewsToDimBackgroundForNbaOnboarding() {
        List<View> views = new ArrayList<>();
        views.add(onVideoControls);
        views.add(topOverlay);
        if (isPhone) {
            views.add(bottomControlsContainer);
        } else {
            views.add(this.bottomOpaqueBackground);
        }
        return views;
    }

    private Drawable createCornerDrawable(final int color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10000); // high radii = circle
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Collapses only the detached phone menu. The inline nbaControls are left as they are.
     */
    public void collapseNbaMenu() {
        detachedExpandButton.collapse();
    }
}
