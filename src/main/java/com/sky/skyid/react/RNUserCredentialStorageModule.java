/*
 * Exposes account credentials and settings to React Native as promise-based methods. It is backed
 * by an AppSettings, taken from the app's settings component or injected through the
 * package-private constructor, and by the SPS service. Sign-in and sign-out also trigger side
 * effects: resetting the reduced-quality streaming choice, push registration, download syncing,
 * clearing the player registry and ending any cast session. getOAuthToken, getOttToken and migrate
 * do not answer at once: they register a Releasable with the app, and the promise is resolved only
 * when release is called on it. Several getters turn null or empty values into a JavaScript null.
 */
package com.sky.skyid.react;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.selnelix.NowTVApp;
import com.selnelix.analytics.AnalyticsTracker;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.cast.CastManager;
import com.selnelix.features.Feature;
import com.selnelix.features.FeatureFlag;
import com.selnelix.settings.AppSettings;
import com.selnelix.player.registry.PlayerRegistry;
import com.selnelix.player.sps.SpsService;
import com.selnelix.react.Releasable;
import com.selnelix.react.naming.ReactModuleNameResolver;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.ReadableMapUtils;

public class RNUserCredentialStorageModule extends ReactContextBaseJavaModule {
    /**
     * Shared by updateParentalControlSettings, to read incoming values, and
     * getParentalControlSettings, to write the returned map.
     */
    public static final String KEY_HASHED_PIN = "hashedPIN";
    private static final String KEY_RATING = "rating";

    private final AppSettings accountManager;
    private final SpsService spsService;
    private final NowTVApp nowTVApp;

    private CastManager chromecastWrapper;
    /**
     * Checked in resetUserChoices against the React application context.
     */
    private Feature featureReducedQualityStreaming = FeatureFlag.FEATURE_REDUCED_QUALITY_STREAMING;

    public RNUserCredentialStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        nowTVApp = NowTVApp.get(reactContext);
        this.spsService = nowTVApp.getSpsComponent().getSpsService();
        this.accountManager = nowTVApp.getSettingsComponent().getSkyIdSession();

    }

    /**
     * Package-private constructor that takes the settings object and app directly; the SPS service
     * is still fetched from the given app.
     */
    RNUserCredentialStorageModule(ReactApplicationContext reactContext, AppSettings accountManager, NowTVApp nowTVApp) {
        super(reactContext);
        this.accountManager = accountManager;
        this.nowTVApp = nowTVApp;
        this.spsService = nowTVApp.getSpsComponent().getSpsService();

    }

    @Override
    public String getName() {
        return ReactModuleNameResolver.getModuleName(RNUserCredentialStorageModule.class);
    }

    @ReactMethod
    public void addOAuthToken(final String accountId, final String oAuthToken, final Promise promise) {
        // The promise resolves, never rejects, in both branches, and it resolves before the side
        // effects run, so JavaScript can tell the outcomes apart only by the message text.
        if (accountManager.setOAuthToken(oAuthToken)) {
            promise.resolve("Account created");
            resetUserChoices();
            // With forceUpdate false, push registration happens only when the user is signed in
            // and a tracking id exists.
            registerForPushNotificationAfterChangesToAccount(false);
            listenToDownloadUpdatesIfApplicable();
        } else {
            promise.resolve("An account already exists, sign out first");
        }
    }

    /**
     * The signed-in account's downloads are synced once the downloads controller is there.
     */
    private void listenToDownloadUpdatesIfApplicable() {
        // The listener is started first; startSyncService then runs on each DownloadsController
        // the observable emits.
        nowTVApp.startDownloadListener();
        nowTVApp.observeDownloadsController().subscribe(DownloadsController::startSyncService);
    }

    private boolean isTrackingIdAvailable() {
        return (accountManager.isSignedIn() && accountManager.getAnalyticsTrackingId() != null);
    }

    private void registerForPushNotificationAfterChangesToAccount(boolean forceUpdate) {
        // For example, after sign-out isSignedIn is false, so the tracking-id check fails and only
        // forceUpdate true, passed by removeOAuthToken, still registers.
        boolean shouldRegisterPush = isTrackingIdAvailable() || forceUpdate;
        if (shouldRegisterPush) {
            nowTVApp.getNotificationComponent().registerPushNotifications();
        }
    }

    @ReactMethod
    public void removeOAuthToken(final Promise promise) {
        // Unlike addOAuthToken, failure here rejects the promise. Success forces push
        // registration, because the tracking-id check would fail once signed out.
        if (accountManager.signOut()) {
            promise.resolve("Account removed");
            PlayerRegistry.Instance.getInstance().clear(nowTVApp);
            disconnectChromecast();
            resetUserChoices();
            registerForPushNotificationAfterChangesToAccount(true);
        } else {
            promise.reject(new Throwable("Account not found"));
        }
    }

    @ReactMethod
    public void getOAuthToken(final Promise promise) {
        // The promise is not answered here. It resolves when the app calls release, with the token
        // read at that moment rather than when JavaScript called.
        nowTVApp.registerReleasable(new Releasable() {
            @Override
            public void release() {
                setOauthToken(promise);
            }
        });
    }

    private void setOauthToken(final Promise promise) {
        // Resolves with the token or null; an empty string passes through as it is, unlike the OTT
        // token, persona and alias getters, which map empty to null.
        final String oAuthToken = accountManager.getOAuthToken();
        if (oAuthToken != null) {
            promise.resolve(oAuthToken);
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void addAnalyticsTrackingId(final String identifier, final Promise promise) {
        // Push registration is retried and the global analytics tracking id is set only after a
        // successful save; a failed save rejects.
        if (accountManager.setAnalyticsTrackingId(identifier)) {
            promise.resolve(identifier);
            registerForPushNotificationAfterChangesToAccount(false);
            AnalyticsTracker.setTrackingId(identifier);
        } else {
            promise.reject(new Throwable("Cannot insert tracking id"));
        }
    }

    @ReactMethod
    public void getAnalyticsTrackingId(final Promise promise) {
        final String trackingId = accountManager.getAnalyticsTrackingId();
        if (trackingId != null && !trackingId.isEmpty()) {
            promise.resolve(trackingId);
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void removeAnalyticsTrackingId(final Promise promise) {
        // Clears the global tracking id only when the settings removal succeeds; the promise
        // carries the outcome as a boolean rather than rejecting.
        if (accountManager.removeAnalyticsTrackingId()) {
            promise.resolve(true);
            AnalyticsTracker.clearTrackingId();
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void addYoSpaceId(final String yoSpaceId, final Promise promise) {
        accountManager.setYoSpaceId(yoSpaceId);
        promise.resolve(yoSpaceId);
    }

    @ReactMethod
    public void removeYoSpaceId(final Promise promise) {
        accountManager.removeYoSpaceId();
        promise.resolve(true);
    }

    @ReactMethod
    public void addOttToken(final String ottToken, final Promise promise) {
        if (accountManager.setOttToken(ottToken)) {
            promise.resolve(ottToken);
        } else {
            promise.reject(new Throwable("Cannot insert Ott token"));
        }
    }

    @ReactMethod
    public void getOttToken(final Promise promise) {
        // Deferred in the same way as getOAuthToken; the OTT token is read only when release is
        // called.
        nowTVApp.registerReleasable(new Releasable() {
            @Override
            public void release() {
                setOttTokenToPromise(promise);
            }
        });
    }

    private void setOttTokenToPromise(final Promise promise) {
        final String ottToken = accountManager.getOttToken();
        if (ottToken != null && !ottToken.isEmpty()) {
            promise.resolve(ottToken);
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void removeOttToken(final Promise promise) {
        // Goes to the SPS service directly, not through accountManager.
        if (spsService.deleteOttToken()) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }


    @ReactMethod
    public void addPersonaId(final String personaId, final Promise promise) {
        // A null or empty id is ignored but still resolves true. A valid id goes to both
        // spsService.setPersonaId and accountManager.setPersonaId.
        if (personaId != null && !personaId.isEmpty()) {
            spsService.setPersonaId(personaId);
            accountManager.setPersonaId(personaId);
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void removePersonaId(final Promise promise) {
        accountManager.removePersonaId();
        promise.resolve(true);
    }

    @ReactMethod
    public void getPersonaId(final Promise promise) {
        final String personaId = accountManager.getPersonaId();
        if (personaId != null && !personaId.isEmpty()) {
            promise.resolve(personaId);
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void addProfileAlias(final String profileAlias, final Promise promise) {
        // A null or empty alias is skipped and the promise still resolves true, so callers cannot
        // tell a skipped alias from a saved one.
        if (profileAlias != null && !profileAlias.isEmpty()) {
            accountManager.setProfileAlias(profileAlias);
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void removeProfileAlias(final Promise promise) {
        accountManager.removeProfileAlias();
        promise.resolve(true);
    }

    @ReactMethod
    public void getProfileAlias(final Promise promise) {
        final String profileAlias = accountManager.getProfileAlias();
        if (profileAlias != null && !profileAlias.isEmpty()) {
            promise.resolve(profileAlias);
        } else {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void addUserEntitlement(ReadableArray userEntitlement, final Promise promise) {
        // The array is stored in its ArrayList toString form; for example, two strings a and b
        // become "[a, b]".
        accountManager.setUserEntitlement(userEntitlement.toArrayList().toString());
        promise.resolve(true);
    }

    @ReactMethod
    public void removeUserEntitlement(final Promise promise) {
        accountManager.removeUserEntitlement();
        promise.resolve(true);
    }

    @ReactMethod
    public void updateParentalControlSettings(final ReadableMap parentalSetting, final Promise promise) {
        // Each key is applied only when it is present with a String value. A missing or non-string
        // key leaves that setting unchanged, and the promise resolves null either way.
        if (ReadableMapUtils.hasTypedKey(parentalSetting, KEY_HASHED_PIN, ReadableType.String)) {
            final String hashedPin = parentalSetting.getString(KEY_HASHED_PIN);
            accountManager.setHashedPin(hashedPin);
        }

        if (ReadableMapUtils.hasTypedKey(parentalSetting, KEY_RATING, ReadableType.String)) {
            final String rating = parentalSetting.getString(KEY_RATING);
            accountManager.setRating(rating);
        }

        promise.resolve(null);
    }

    @ReactMethod
    public void getParentalControlSettings(final Promise promise) {
        final WritableMap parentalSettingsMap = Arguments.createMap();

        // Values are put as returned, with no empty check, unlike getParentalPin.
        parentalSettingsMap.putString(KEY_HASHED_PIN, accountManager.getHashedPin());
        parentalSettingsMap.putString(KEY_RATING, accountManager.getRating());

        promise.resolve(parentalSettingsMap);
    }

    @ReactMethod
    public void getParentalPin(final Promise promise) {
        String parentalPin = accountManager.getHashedPin();

        // TextUtils.isEmpty turns both null and "" into a null result.
        if (TextUtils.isEmpty(parentalPin)) {
            promise.resolve(null);
        } else {
            promise.resolve(parentalPin);
        }
    }

    @ReactMethod
    public void removeParentalPin(final Promise promise) {
        accountManager.removeParentalPin();
        promise.resolve(true);
    }

    @ReactMethod
    public void isSignedIn(final Promise promise) {
        // With SkyIdCredentialManager this may also cache a service token in storage, because
        // isSignedIn reads the OAuth token.
        promise.resolve(accountManager.isSignedIn());
    }

    @ReactMethod
    public void migrate(final Promise promise) {
        // Deferred like getOAuthToken; resolves with accountManager.isSpsLinked() as read when
        // release is called.
        nowTVApp.registerReleasable(new Releasable() {
            @Override
            public void release() {
                promise.resolve(accountManager.isSpsLinked());
            }
        });
    }

    private void disconnectChromecast() {
        // The cast work runs on the UI thread. Nothing happens when there is no current activity,
        // and a null CastManager is skipped.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(() -> {
                chromecastWrapper = CastManager.getInstance(getCurrentActivity());
                if (chromecastWrapper != null) {
                    chromecastWrapper.endSession();
                }
            });
        }
    }

    private void resetUserChoices() {
        // The reduced-quality streaming choice is reset to false only while the reduced-quality
        // streaming feature is enabled.
        if (featureReducedQualityStreaming.isSupported(getReactApplicationContext())) {
            AppPreferences appPreferences = new AppPreferences(getReactApplicationContext());
            appPreferences.setReducedQualityStreaming(false);
        }

    }

    private boolean validKey(final ReadableMap map, final String key, final ReadableType type) {
        return map.hasKey(key) && map.getType(key) == type;
    }
}
