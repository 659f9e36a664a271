package com.selnelix.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.neolane.android.v1.NeolaneException;
import com.google.gson.Gson;
import com.selnelix.features.Feature;
import com.selnelix.features.FeatureFlag;
import com.selnelix.settings.AppSettings;
import com.selnelix.util.UserSettings;
import com.selnelix.util.PlayServicesUtil;
import com.sky.vault.VaultException;

import eu.sky.atlas.prod.es.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class managing the registration and handling of push notifications.
 */
public class PushNotificationManager implements PushNotificationHandler {

    /**
     * Runtime feature gate. Together with isEnabled it forms canRegister.
     */
    Feature featureFlag = FeatureFlag.FEATURE_PUSH_NOTIFICATION;

    private final Context context;
    private final UserSettings preferences;
    private final NotificationFactory notificationFactory;
    private final AppSettings skyId;
    private String appVersion;

    /**
     * Package-private so that a NotificationFactory can be supplied directly.
     */
    PushNotificationManager(final NotificationFactory notificationFactory,
                            final UserSettings storage,
                            final AppSettings skyId,
                            final String appVersion,
                            final Context context) {
        this.notificationFactory = notificationFactory;
        this.skyId = skyId;
        this.preferences = storage;
        this.appVersion = appVersion;
        this.context = context;
    }

    public PushNotificationManager(final UserSettings storage,
                                   final AppSettings skyId,
                                   final String appVersion,
                                   final Context context) {
        // Only the application context is kept, so this manager holds no Activity.
        this(new NotificationFactory(), storage, skyId, appVersion, context.getApplicationContext());
    }

    /**
     * Configures the Neolane client key and endpoints.
     */
    public void configureEndpoints() {
        // Gated on isEnabled only, not on the feature flag.
        if (isEnabled()) {
            notificationFactory.getNeolaneClient().setIntegrationKey("YOUR_INTEGRATION_KEY");
            notificationFactory.getNeolaneClient().setMarketingHost("https://comms.example");
            notificationFactory.getNeolaneClient().setTrackingHost("https://t.message.example");
        }
    }

    /**
     * Register the device's push token if the push notification feature is enabled and
     * the push token is missing.
     */
    public void registerIfTokenMissing(final boolean pushAgreed) {
        if (canRegister()) {
            // The FCM token is read from preferences.getFcmToken(), which gives "" when none is kept.
            final String firebaseToken = preferences.getFcmToken();
            if (TextUtils.isEmpty(firebaseToken)) {
                timber.log.Timber.d("Don't have a FCM token, trying to register now");
                registerPush(false, pushAgreed);
            } else {
                timber.log.Timber.d("Already has a FCM token no need to register again.");
            }
        }
    }

    /**
     * Register any device changes if the push notification feature is enabled.
     */
    @Override
    public void refreshRegistration() {
        if (isEnabled()) {
            // The push-agreed value comes from preferences.isPushAgreed(). registerPush applies
            // the feature-flag check.
            registerPush(false, preferences.isPushAgreed());
        }
    }

    @Override
    public void syncRegistration() {
        if (isEnabled()) {
            // Cached registration JSON. When it is null or empty, nothing was cached and
            // registration always runs.
            String pushStatus = preferences.getCachedPushRegistration();
            if (!TextUtils.isEmpty(pushStatus)) {
                final RegistrationPayload payload = new Gson().fromJson(pushStatus, RegistrationPayload.class);
                // Registration is redone only when a compared field differs from the cache.
                if (hasRegistrationChanged(payload)) {
                    refreshRegistration();
                }
            } else {
                refreshRegistration();
            }
        }
    }

    /**
     * Check whether the current push notification details differ from the cached ones.
     * @param cachedRegistrationDetails The cached details
     * @return True if registration details has changed
     */
    private boolean hasRegistrationChanged(final RegistrationPayload cachedRegistrationDetails) {
        // Resolved the same way as on send, so a logged-out user compares as "0".
        final String deviceToken = resolveToken(skyId.getAnalyticsTrackingId());
        final String fcmToken = preferences.getFcmToken();
        final String appVersion = getAppVersion();
        final boolean pushAgreed = preferences.isPushAgreed();

        // A difference in any one of device id, token, app version or push-agreed counts as
        // changed.
        return !(cachedRegistrationDetails.deviceId.equals(deviceToken)
                && cachedRegistrationDetails.fcmToken.equals(fcmToken)
                && cachedRegistrationDetails.appVersion.equals(appVersion)
                && cachedRegistrationDetails.pushAgreed == pushAgreed);
    }

    /**
     * Register the push if the push notification feature is enabled and the Google Service
     * is available on the device.
     * @param bypassToken Flag to force a registration by bypassing the token check
     * @param pushAgreed Flag to indicate if push accepted
     */
    @Override
    public void registerPush(boolean bypassToken, final boolean pushAgreed) {
        timber.log.Timber.d("Try to Register Push Notification if play services is available");

        // With the feature flag off nothing happens, not even the Play Services check.
        if (canRegister()) {
            if (PlayServicesUtil.isAvailable(context)) {
                startRegistrationService(bypassToken, pushAgreed);
            } else {
                PlayServicesUtil.handleUnavailable(context);
            }
        }
    }

    void startRegistrationService(final boolean bypassToken, final boolean pushAgreed) {
        // Registration runs in FcmRegistrationIntentService, and both flags travel as intent
        // extras.
        context.startService(notificationFactory.createRegistrationIntent(context, bypassToken, pushAgreed));
        timber.log.Timber.d("Start registration service");
    }

    @Override
    public boolean sendRegistrationToServer(final boolean pushAgreed) {
        // Returns false only when a caught exception is thrown. A disabled feature or a missing
        // token still returns true.
        if (canRegister()) {
            try {
                final String fcmToken = preferences.getFcmToken();
                if (!TextUtils.isEmpty(fcmToken)) {
                    final String deviceToken = resolveToken(skyId.getAnalyticsTrackingId());
                    final Map<String, Object> params = buildRegistrationParams(pushAgreed);

                    notificationFactory
                            .getNeolaneClient()
                            .registerDevice(fcmToken, !TextUtils.isEmpty(deviceToken) ? deviceToken : "0", params, context);
                    timber.log.Timber.d("Send device registration to the server up %s", deviceToken);
                    // Saved only after the send returned without throwing, so a failed send leaves
                    // the previous cache in place.
                    persistRegistration(fcmToken, !TextUtils.isEmpty(deviceToken) ? deviceToken : "0", getAppVersion(), pushAgreed);
                } else {
                    // Without a token, registration is started instead and true is returned.
                    registerIfTokenMissing(pushAgreed);
                    timber.log.Timber.d("FCM token is empty need to setVideoMetaData push notification");
                }
                return true;
            } catch (NeolaneException | IOException | VaultException e) {
                timber.log.Timber.e(e, "error in sendRegistrationToServer");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * "0" stands for no device: either logged out or no token.
     */
    private String resolveToken(String token) {
        return (!skyId.isSignedIn() || TextUtils.isEmpty(token)) ? "0" : token;
    }

    /**
     *  Save Registration details to cache, using a RegistrationPayload object assembled
     *  with the populated provided data.
     *
     * @param fcmToken Firebase Messaging token
     * @param deviceId Device ID
     * @param appVersion Current application version
     * @param pushAgreed True if push is accepted
     */
    private void persistRegistration(final String fcmToken, final String deviceId, final String appVersion, final boolean pushAgreed) {
        final RegistrationPayload payload = new RegistrationPayload(fcmToken, deviceId, appVersion, pushAgreed);
        final String json = new Gson().toJson(payload);
        preferences.setCachedPushRegistration(json);
    }

    /**
     * Build the registration parameters for Neolane.
     * @param pushAgreed True if push is accepted
     * @return The Map with the parameters
     */
    Map<String, Object> buildRegistrationParams(final boolean pushAgreed) {
        String appVersion = getAppVersion();

        Map<String, Object> deviceDetails = new HashMap<>();
        deviceDetails.put("appVersion", appVersion);
        // Sent as the strings "1" or "0", not as a boolean.
        deviceDetails.put("pushAgreed", pushAgreed ? "1" : "0");

        timber.log.Timber.d("Send device registration \u2020o the server push agreed %s", pushAgreed);
        return deviceDetails;
    }

    String getAppVersion() {
        return appVersion;
    }


    /**
     * If the push notification feature is enabled and push is agreed,
     * notify Neolane, and display notification.
     * @param extras Bundle passed by Firebase Messaging
     */
    @Override
    public void handleNotificationBundle(Bundle extras) {
        // Requires the feature flag, the push-agreed preference and non-null extras. Otherwise the
        // message is dropped silently.
        if (canRegister() && preferences.isPushAgreed() && extras != null) {
            final String deepLink = extras.getString("deepLink");
            final String message = extras.getString("_msg");
            final String webLink = extras.getString("url", null);
            final String neolaneMsgId = extras.getString("_mId");
            final String neolaneDeviceId = extras.getString("_dId");

            // The acknowledgement result is ignored, so the notification is shown even if it
            // fails.
            handleNeolaneMessage(neolaneMsgId, neolaneDeviceId);
            showNotification(message, buildDeepLinkIntent(deepLink, webLink, neolaneDeviceId, neolaneMsgId));
        }
    }


    /**
     * Create the appropriate Intent for the current push notification.
     * @param deepLink Push message link to be opened inside the App (Deep Link)
     * @param webLink Url Link (Web)
     * @param neolaneDeviceId Neolane Device ID (to be sent in the intent if available)
     * @param neolaneMsgId Neolane Message ID (to be sent in the intent if available)
     * @return The appropriate Intent to launch the App
     */
    Intent buildDeepLinkIntent(String deepLink, String webLink, String neolaneDeviceId, String neolaneMsgId) {
        // A valid web link takes priority over the deep link.
        final boolean isNotIgnoringDeepLink = isValidUrl(webLink);
        // With a web link the intent has no component, so the system picks the handler for the
        // URL. Otherwise StartupActivity opens.
        Intent intent = notificationFactory.createLaunchIntent(context, !isNotIgnoringDeepLink);
        if (isNotIgnoringDeepLink) {
            intent.setData(Uri.parse(webLink));
        } else if (!TextUtils.isEmpty(deepLink)) {
            intent.setData(Uri.parse(deepLink));
        }
        intent.setAction(android.content.Intent.ACTION_VIEW);

        // Clear-top and the message ids are added only to the StartupActivity intent.
        if (!isNotIgnoringDeepLink) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("_dId", neolaneDeviceId);
            intent.putExtra("_mId", neolaneMsgId);
        }
        return intent;
    }

    /**
     * Check if the received url is a valid url
     * @param url The url to be checked
     * @return True if it is a valid Url
     */
    public boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && url.matches("(http|https)://[\\w./=?& ( ) \\[ \\] %-]+");
    }

    private boolean canRegister() {
        // In this class isEnabled returns true, so this reduces to the feature flag.
        return isEnabled() && featureFlag.isEnabled(context);
    }

    /**
     * Handle Neolane Message, using the Message and Device Id supplied.
     * @param neolaneMsgId Neolane Message ID
     * @param neolaneDeviceId Neolane Device ID
     * @return True if the message was handled successfully
     */
    public boolean handleNeolaneMessage(final String neolaneMsgId, final String neolaneDeviceId) {
        try {
            // isDigitsOnly accepts an empty string, and long ids exceed int. Both reach the
            // NumberFormatException branch and return false.
            if (neolaneMsgId != null && TextUtils.isDigitsOnly(neolaneMsgId)) {
                notificationFactory.getNeolaneClient().notifyReceive(Integer.valueOf(neolaneMsgId), neolaneDeviceId);
                timber.log.Timber.d("Notification received");
                return true;
            }
        } catch (NeolaneException e) {
            timber.log.Timber.e(e, "Neolane exception");
        } catch (IOException e) {
            timber.log.Timber.e(e, "Neolane IOException");
        } catch (NumberFormatException nfe) {
            timber.log.Timber.e(nfe, "Neolane messageId is not a number");
        }
        return false;
    }

    /**
     * Shows a notification with the given message.
     * @param message The message to display
     * @param intent The intent to launch when the notification is tapped
     */
    void showNotification(final String message, Intent intent) {
        if (featureFlag.isEnabled(this.context)) {

            // FLAG_ONE_SHOT lets the pending intent fire only once.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
                    113,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Recreating an existing channel with the same id changes nothing, so this may run for
            // every notification.
            NotificationManager notificationManager = notificationFactory.createChannel(context, getPushNotificationId(context));

            if (areNotificationsAllowed(notificationManager)) {
                Notification notification = notificationFactory.buildNotification(context, message, pendingIntent, notificationSound, getPushNotificationId(context));
                // With the fixed id 0, each new notification replaces the one still showing.
                notificationManager.notify(0, notification );
                timber.log.Timber.d("Display notification");
            } else {
                timber.log.Timber.d("Notifications disabled");
            }
        }
    }

    private boolean areNotificationsAllowed(final NotificationManager notificationManager) {

        // areNotificationsEnabled exists from API 24. Below that, notifications are assumed
        // allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled();
    }

    private String getPushNotificationId(Context context) {
        // The same id names the channel and is passed to the builder, so on API 26 and later
        // notifications land in that channel.
        return context.getResources().getString(R.string.push_notification_id);
    }

    boolean isEnabled() {
        return true;
    }
}
