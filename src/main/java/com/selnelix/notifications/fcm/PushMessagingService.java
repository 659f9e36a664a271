/*
 * Copies the data payload of each FCM message into a Bundle of string extras and hands it to the
 * handler held by the app's NotificationComponent.
 */
package com.selnelix.notifications.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selnelix.NowTVApp;

import java.util.Map;

/**
 * Receives push messages from FCM and hands them to the app's push notification handler.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Bundle extras = new Bundle();
        // Only remoteMessage.getData() is copied, and keys and values stay strings.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        NowTVApp.get(this).getNotificationComponent().getPushNotificationHandler().handleNotificationBundle(extras);
    }
}
