package com.selnelix.notifications;

import android.content.Context;

import com.selnelix.settings.AppSettings;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.BuildHelper;

/**
 * Holds the app's push notification handler, with the Neolane endpoints configured.
 */
public class NotificationComponent {

    private final PushNotificationManager pushNotificationManager;

    public NotificationComponent(Context context, AppSettings appSettings) {
        pushNotificationManager = new PushNotificationManager(new AppPreferences(context), appSettings,
                BuildHelper.Companion.getAppVersionName(context), context);
        pushNotificationManager.configureEndpoints();
    }

    public PushNotificationHandler getPushNotificationHandler() {
        return pushNotificationManager;
    }

    /** Registers the device for push, or registers it again when its details have changed. */
    public void registerPushNotifications() {
        pushNotificationManager.syncRegistration();
    }
}
