/*
 * Hosts playback in a PlayerFragment placed in the content container, with a React-rendered
 * parental PIN screen laid over it. onCreate sends the user back through StartupActivity when the
 * app state is not initialised. Otherwise it opens the player with the extras that createIntent
 * stored. The PIN root view goes into the fragment's view when showParentalPinScreen is called; it
 * is detached on every pause, put back on resume while the PIN is showing, and unmounted and
 * removed once dismissed. Screen orientation is set on pause, released on stop, and forced to
 * landscape by lockLandscape.
 */
package com.selnelix.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.selnelix.NowTVApp;
import com.selnelix.error.type.PinErrorType;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.react.CustomReactActivityDelegate;
import com.selnelix.react.CustomReactAppCompatActivity;
import com.selnelix.react.ReactScreen;
import com.selnelix.startup.StartupActivity;
import com.selnelix.util.DialogHelper;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.activity.PlayBackPreparationFragment;
import com.selnelix.view.activity.PlayerLauncher;

import eu.sky.atlas.prod.es.R;

import java.util.Collections;
import java.util.List;

public class PlayerActivity extends BindingAdapterActivity implements PlayerCallbacks, PlayerLauncher {

    /**
     * Serves as the key of the ReactScreen and as the app name passed to loadApp.
     */
    private static final String PIN_APP_KEY = "ParentalPinScreen";
    private static final String BUNDLE_VIDEO_META_DATA = "BUNDLE_VIDEO_META_DATA";
    private static final String BUNDLE_PLAYBACK_PARAMS = "BUNDLE_PLAYBACK_PARAMS";
    private static final String BUNDLE_ADSMART_CONFIG = "BUNDLE_ADSMART_CONFIG";
    private static final String BUNDLE_PARENTAL_PIN = "BUNDLE_PARENTAL_PIN";
    private static final String ENABLE_LANDSCAPE_LOCK = "ENABLE_LANDSCAPE_LOCK";
    public static final String BUNDLE_CONTINUE_WATCHING_RESTART_DIALOG = "BUNDLE_CONTINUE_WATCHING_RESTART_DIALOG";
    private static final String BUNDLE_ANALYTICS_RESTART_PLAYBACK = "BUNDLE_ANALYTICS_RESTART_PLAYBACK";
    /**
     * Holds the orientation captured when the intent was built, which onPause applies in some
     * cases.
     */
    private static final String ORIENTATION = "orientation";

    /**
     * Null until openPlayer runs, which is why most callers check it first.
     */
    private PlayerFragment playerFragment;
    /**
     * Either found in the layout by createReactViews or built fresh by createReactRootView each
     * time the PIN screen opens.
     */
    private ReactRootView reactRootView;
    private ViewGroup playerContainer;
    private ReactScreen parentalPinReactView;
    /**
     * Changed only by setParentalPinVisible; onResume and onUserLeaveHint read it.
     */
    private boolean parentalPinShowing;
    /**
     * Read by ParentalPinReactDelegate and passed to the PIN app as its certificate launch option.
     */
    private String parentalPin;

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Both delegate factories return a ParentalPinReactDelegate, so the PIN app always gets
        // the launch options built in that class.
        return createParentalPinDelegate();
    }

    @Override
    protected CustomReactActivityDelegate createReactDelegate() {
        return createParentalPinDelegate();
    }

    public static Intent createIntent(Context context,
                                      VideoMetaData videoMetaData,
                                      PlayerParams playerParams,
                                      AdSmartConfig adSmartConfig,
                                      String parentalPin,
                                      boolean enableLandscapeLock,
                                      boolean continueWatchingRestartDialog) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The result target of the launching activity passes on to this activity, so a result set
        // here goes back to whoever started the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra(BUNDLE_VIDEO_META_DATA, videoMetaData);
        intent.putExtra(BUNDLE_PLAYBACK_PARAMS, playerParams);
        intent.putExtra(BUNDLE_ADSMART_CONFIG, adSmartConfig);
        intent.putExtra(BUNDLE_PARENTAL_PIN, parentalPin);
        // Records the current orientation, for example SENSOR_PORTRAIT when built from a portrait
        // screen.
        intent.putExtra(ORIENTATION, getPlaybackOrientation(context));
        intent.putExtra(ENABLE_LANDSCAPE_LOCK, enableLandscapeLock);
        intent.putExtra(BUNDLE_CONTINUE_WATCHING_RESTART_DIALOG, continueWatchingRestartDialog);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NowTVApp nowTVApp = NowTVApp.get(this);
        if (!nowTVApp.getAppStateProvider().getAppState().isInitialised()) {
            // With no initialised state the player cannot open, so the app is restarted and this
            // activity finishes instead.
            startActivity(StartupActivity.createRestartIntent(this, true));
            finish();
        } else {
            // Metadata or params missing from the intent send openPlayer to its reuse branch
            // instead of creating a fragment.
            openPlayer(getIntent().getParcelableExtra(BUNDLE_VIDEO_META_DATA),
                    getIntent().getParcelableExtra(BUNDLE_PLAYBACK_PARAMS),
                    getIntent().getParcelableExtra(BUNDLE_ADSMART_CONFIG),
                    getIntent().getStringExtra(BUNDLE_PARENTAL_PIN),
                    getIntent().getBooleanExtra(ENABLE_LANDSCAPE_LOCK, false));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; the default happens only without a
        // fragment or when it declines.
        if (playerFragment == null || !playerFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (playerFragment != null){
            // Tells the fragment before the activity actually finishes.
            playerFragment.onActivityFinishing();
        }
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateSystemUiVisibility();
        trackPageEvent("Viewing");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_F1) {
            timber.log.Timber.i("-- KEYCODE_F1 -- Triggered by Automation");
            // Makes the system bars visible on an F1 key up and consumes the event.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        Fragment playbackPreparationFragment = manager.findFragmentById(R.id.playback_prep_container);

        // A result goes to the preparation fragment when one is present and also to the player
        // fragment when it is added, so both may receive the same result.
        if (playbackPreparationFragment instanceof PlayBackPreparationFragment) {
            playbackPreparationFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (playerFragment != null && playerFragment.isAdded()) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The PIN root view is detached on every pause, so it is put back while the PIN is up.
        playerContainer = getPlayerView();
        // The parent check keeps the view from being added twice, since Android throws when a view
        // that already has a parent is added.
        if (parentalPinShowing && playerContainer != null && reactRootView.getParent() == null) {
            playerContainer.addView(reactRootView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the PIN view on every pause, whether or not the PIN is showing; onResume puts
        // it back when needed.
        removeReactRootView();
        updateSystemUiVisibility();
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        boolean isKids = "KIDS".equals(((VideoMetaData) getIntent().getParcelableExtra(BUNDLE_VIDEO_META_DATA)).getSection());
        int orientation = getIntent().getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // A phone playing anything outside the KIDS section is set to sensor portrait. Kids
        // content, and any tablet, gets the recorded orientation, which is SENSOR_LANDSCAPE when
        // the extra is missing.
        if(isPhone && !isKids) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(orientation);
        }
    }

    @Override
    protected List<ReactScreen> createReactViews() {
        // Falls back to the layout's view only when no root view was created earlier.
        if (reactRootView == null) {
            reactRootView = findViewById(R.id.rct_parental_pin);
        }

        // Kept in a field because setParentalPinVisible toggles the visibility of this screen's
        // root view.
        parentalPinReactView = new ReactScreen(PIN_APP_KEY, reactRootView);
        return Collections.singletonList(parentalPinReactView);
    }

    @Override
    public void onParentalPinDismissed() {
        // Runs resumeAfterPin on the UI thread because it changes views and the fragment.
        runOnUiThread(this::resumeAfterPin);
    }

    private void resumeAfterPin() {
        // The PIN view is hidden and unmounted before playback resumes and the system UI is
        // restored.
        setParentalPinVisible(false);
        playerFragment.onParentalPinClosed();
        playerFragment.resumePlayback();
        playerFragment.restoreSystemUi();
    }

    @Override
    public void onParentalPinResult(boolean isCorrect) {
        if (isCorrect) {
            playerFragment.onParentalPinVerified();
        } else {
            // A wrong PIN shows an error dialog and leaves the PIN screen up, so the user can try
            // again.
            DialogHelper.showErrorDialog(getSupportFragmentManager(), getResources(), PinErrorType.SPS_WRONG_PARENTAL_PIN_ERROR.toErrorModel(), null);
        }
    }

    @Override
    public void showParentalPinScreen(String pin) {
        // Stored before loadApp so the delegate finds it when it builds the launch options.
        parentalPin = pin;
        createReactRootView();
        loadApp(PIN_APP_KEY);
        setParentalPinVisible(true);
    }

    private void createReactRootView() {
        reactRootView = new ReactRootView(getApplicationContext());
        // Looks up the rct_parental_pin id by name at run time and gives it to the new view, the
        // same id createReactViews searches for.
        reactRootView.setId(getResources().getIdentifier("rct_parental_pin", "id", getPackageName()));
        playerContainer = getPlayerView();
        if (playerContainer != null) {
            playerContainer.addView(reactRootView);
        }
    }

    private ViewGroup getPlayerView() {
        // Uses the fragment's root view as the container for the PIN view; without a fragment
        // there is none.
        return playerFragment != null ? (ViewGroup) playerFragment.getView() : null;
    }

    private void removeReactRootView() {
        playerContainer = getPlayerView();
        if (playerContainer != null) {
            playerContainer.removeView(reactRootView);
        }
    }

    protected ParentalPinReactDelegate createParentalPinDelegate() {
        return new ParentalPinReactDelegate(this, getMainComponentName());
    }

    private void setParentalPinVisible(boolean visible) {
        parentalPinReactView.getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // Hiding also unmounts the React app and detaches the view, so the next PIN display
            // starts from a new root view.
            reactRootView.unmountReactApplication();
            removeReactRootView();
        }
        parentalPinShowing = visible;
    }

    @Override
    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // While the PIN is showing, the fragment is not told that the user is leaving.
        if (playerFragment != null && !parentalPinShowing) {
            playerFragment.onUserLeaving();
        }
    }

    @Override
    public void openPlayer(final VideoMetaData videoMetaData,
                           final PlayerParams playerParams,
                           final AdSmartConfig adSmartConfig,
                           final String parentalPin,
                           final boolean enableLandscapeLock) {
        // FLAG_SECURE blocks screenshots and display on non-secure screens for the whole window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        FragmentManager manager = getSupportFragmentManager();
        // A PlayerFragment already in the content container, for example after the activity is
        // recreated, is reused rather than replaced.
        boolean hasFragment = manager.findFragmentById(android.R.id.content) instanceof PlayerFragment;
        if (videoMetaData != null && playerParams != null && !hasFragment) {
            // The restart-dialog flag comes from the intent, not from a parameter of this method.
            playerFragment = PlayerFragment.newInstance(videoMetaData, playerParams, adSmartConfig, parentalPin, getIntent().getBooleanExtra(BUNDLE_CONTINUE_WATCHING_RESTART_DIALOG, false), enableLandscapeLock);
            manager.beginTransaction().replace(android.R.id.content, playerFragment).commit();
        } else {
            playerFragment = (PlayerFragment) manager.findFragmentById(android.R.id.content);
            // Reuses the existing fragment and hands it the new metadata, params and ad
            // configuration.
            playerFragment.updatePlayback(videoMetaData, playerParams, adSmartConfig);
        }
    }

    private static int getPlaybackOrientation(final Context context) {
        // Portrait maps to SENSOR_PORTRAIT; every other configuration value maps to
        // SENSOR_LANDSCAPE.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the orientation set in onPause once the activity is no longer visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected boolean usesLegacyLayout() {
        return false;
    }

    /**
     * Non-static, so getLaunchOptions can read the activity's current parentalPin.
     */
    private class ParentalPinReactDelegate extends CustomReactActivityDelegate {
        ParentalPinReactDelegate(CustomReactAppCompatActivity activity, String mainComponentName) {
            super(activity, mainComponentName);
        }

        @Override
        protected Bundle getLaunchOptions() {
            Bundle bundle = new Bundle();
            // The certificate is the last PIN stored by showParentalPinScreen, or null before it
            // is first called, and isLiveStream is always true.
            bundle.putString("certificate", parentalPin);
            bundle.putBoolean("isLiveStream", true);
            return bundle;
        }
    }
}
