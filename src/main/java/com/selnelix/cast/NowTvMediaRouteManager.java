/*
 * Ties an activity's cast button, mini controller and intro overlay to cast state changes. The
 * expected order starts with onActivityAttached, which stores the activity and creates the
 * tracker; the CastManager is obtained only if the Play Services check passes. onMenuCreated and
 * onPrepare wire the menu item or layout button, and onPrepare registers this object as a cast
 * state listener. onDetach removes the listener. castManager stays null when the Play Services
 * check fails, so onPrepare then neither sets up the layout button nor registers.
 */
package com.selnelix.cast;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.selnelix.analytics.events.CastConnectionTrackerImpl;
import com.selnelix.analytics.tracking.CastConnectionTracker;
import com.selnelix.cast.session.CastUiCallbacks;
import com.selnelix.cast.ui.CastIntroOverlay;
import com.selnelix.features.FeatureFlag;
import com.selnelix.view.activity.MainActivity;

import timber.log.Timber;

import eu.sky.atlas.prod.es.R;

public class NowTvMediaRouteManager implements CastStateListener, CastUiCallbacks {

    private CastManager castManager;
    private CastIntroOverlay onboardingPresenter;
    private MediaRouteButton mediaRouteButton;

    private MenuItem mediaRouteMenuItem;
    private Activity activity;
    private int castState;

    /**
     * Created in onActivityAttached and used in onCastStateChanged, so state events must arrive
     * only after attachment.
     */
    private CastConnectionTracker onboardingTracker;

    /**
     * Leaves mediaRouteButton null until onPrepare finds one in the layout.
     */
    public NowTvMediaRouteManager() {
        this(new CastIntroOverlay(), null);
    }

    public NowTvMediaRouteManager(CastIntroOverlay onboardingPresenter, MediaRouteButton mediaRouteButton) {
        this.onboardingPresenter = onboardingPresenter;
        this.mediaRouteButton = mediaRouteButton;
    }

    @Override
    public void onActivityAttached(Activity activity) {
        this.activity = activity;
        // checkPlayServices may show the Play Services prompt or schedule a process exit as a side
        // effect. onMenuCreated runs it again.
        if (CastHelper.checkPlayServices(activity)) {
            castManager = CastManager.getInstance(activity);
        }
        onboardingTracker = new CastConnectionTrackerImpl();
    }

    @Override
    public boolean onMenuCreated(Menu menu) {
        if (CastHelper.checkPlayServices(activity)) {
            try {
                mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(activity, menu,
                        R.id.media_route_menu_item);
            } catch (Exception e) {
                Timber.e(e, "Failed to setVideoMetaData chromecast media route button");
            }
        }
        // Returns true whether or not setup succeeded, so the menu is still shown.
        return true;
    }

    @Override
    public void onPrepare() {
        if (activity != null) {
            // Replaces any button passed to the constructor. The field is null when the layout has
            // no such view.
            mediaRouteButton = (NowTvMediaRouteButton) activity.findViewById(R.id.media_route_button);

            if (mediaRouteButton != null && castManager != null) {
                try {
                    CastButtonFactory.setUpMediaRouteButton(activity, mediaRouteButton);
                    // Applies the current cast state to the button and mini controller right away.
                    updateButtonVisibility(castManager.getCastState());
                } catch (Exception e) {
                    Timber.e(e, "Failed to setVideoMetaData chromecast media route button for custom button");
                }
            }
        }
        // Registration sits outside the button check, so state events reach onCastStateChanged
        // even without a layout button.
        if (castManager != null) {
            castManager.addCastStateListener(this);
            Timber.d("Added CastStateListener");
        }
    }

    @Override
    public void onStateChanged(int state) {
        castState = state;
    }

    @Override
    public void onDetach() {
        if (castManager != null) {
            castManager.removeCastStateListener(this);
            Timber.d("Removed CastStateListener");
        }
    }

    @Override
    public void onCastStateChanged(final int newState) {
        updateButtonVisibility(newState);
        if (newState != CastState.NO_DEVICES_AVAILABLE) {
            if (activity instanceof MainActivity) {
                // The listener removes itself on the next global layout, so the overlay check runs
                // once per state change, after layout. It shows only when the action bar exists
                // and is showing, no other overlay is shown and the onboarding feature flag is on.
                activity.findViewById(R.id.main_view).getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                activity.findViewById(R.id.main_view).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                ActionBar actionBar = ((MainActivity) activity).getSupportActionBar();
                                boolean shouldShowOnboardingView = actionBar != null
                                        && actionBar.isShowing()
                                        && !((MainActivity) activity).isOverlayShown()
                                        && FeatureFlag.FEATURE_CHROMECAST_ONBOARDING.isEnabled(activity);

                                if (shouldShowOnboardingView) {
                                    onboardingPresenter.showIntroOverlay(activity, mediaRouteMenuItem, mediaRouteButton);
                                }
                            }
                        });
            }
            // Only CONNECTED and NOT_CONNECTED are reported to the tracker. Other states, such as
            // CONNECTING, are not tracked.
            if (newState == CastState.CONNECTED) {
                onboardingTracker.trackCastConnection(true, activity);
            } else if (newState == CastState.NOT_CONNECTED) {
                onboardingTracker.trackCastConnection(false, activity);
            }
        }
    }

    /**
     * Does nothing without a button. Otherwise it hides the button and the mini controller when no
     * devices are available and shows both in any other state, and it needs the activity to be
     * set.
     */
    void updateButtonVisibility(int castState) {
        if (mediaRouteButton != null) {
            View miniPlayer = activity.findViewById(R.id.cast_mini_controller);

            if (castState == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton.setVisibility(View.GONE);
                if (miniPlayer != null) {
                    miniPlayer.setVisibility(View.GONE);
                }
            } else {
                mediaRouteButton.setVisibility(View.VISIBLE);
                if (miniPlayer != null) {
                    miniPlayer.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
