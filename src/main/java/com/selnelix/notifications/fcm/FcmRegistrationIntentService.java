package com.selnelix.notifications.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selnelix.NowTVApp;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.UserSettings;

import timber.log.Timber;

/**
 * Gets the device's FCM token, keeps it where PushNotificationManager reads it and sends the
 * registration to the push server. Started by PushNotificationManager.registerPush.
 */
public class FcmRegistrationIntentService extends IntentService {

    public FcmRegistrationIntentService() {
        super("FcmRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final boolean bypassToken = intent != null && intent.getBooleanExtra("BYPASS_TOKEN", false);
        final boolean pushAgreed = intent != null && intent.getBooleanExtra("PUSH_AGREED", false);
        final UserSettings preferences = new AppPreferences(this);

        final String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            preferences.setFcmToken(token);
        }
        // Without a token the registration waits for one, unless the caller bypasses that check.
        if (token != null || bypassToken) {
            NowTVApp.get(this).getNotificationComponent().getPushNotificationHandler().sendRegistrationToServer(pushAgreed);
        } else {
            Timber.d("No FCM token yet, registration not sent");
        }
    }
}
