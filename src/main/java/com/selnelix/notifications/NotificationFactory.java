package com.selnelix.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.neolane.android.v1.Neolane;
import com.selnelix.notifications.fcm.FcmRegistrationIntentService;
import com.selnelix.provider.ReactServices;
import com.selnelix.startup.StartupActivity;

import eu.sky.atlas.prod.es.R;

/**
 * Builds the channel, notifications and intents for PushNotificationManager, which can take
 * another instance through its package-private constructor.
 */
class NotificationFactory {


    Neolane getNeolaneClient() {
        return Neolane.getInstance();
    }

    /**
     * Creates a Notification Channel if Android SDK >= 26, and returns the Notification Manager instance.
     * @param context The provided Context object
     * @param pushId The Push notification preferences id
     * @return The Notification Manager
     */
    public NotificationManager createChannel(final Context context, final String pushId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            // Once a channel exists, recreating it only updates its name and description. The
            // importance stays as first created.
            NotificationChannel mChannel = new NotificationChannel(pushId, getChannelName(context), importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        return notificationManager;
    }

    private CharSequence getChannelName(Context context) {
        // The channel name comes from a localised string array resource.
        return ReactServices.getLocaliser().getLabelFromArray(context.getResources(), R.array.system_notif_push_channel_name);
    }

    /**
     * Build the Notification with the provided data.
     * @param context App Context
     * @param message Message sent by Neolane, to be displayed
     * @param pendingIntent PendingIntent created to perform the appropriate action following user interaction
     * @param notificationSound The notification sound
     * @param pushNotificationId The push notification channel id, to provide to the notification builder
     * @return The built Notification
     */
    public Notification buildNotification(final Context context, String message, final PendingIntent pendingIntent, Uri notificationSound, final String pushNotificationId) {

        final NotificationCompat.Builder builder = createBuilder(context, pushNotificationId);

        return builder
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .build();
    }

    private NotificationCompat.Builder createBuilder(final Context context, final String pushNotificationId) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, pushNotificationId)
                .setAutoCancel(true);

        // API 21 and lower use the non-SVG icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.push_notification_icon);
        } else {
            builder.setSmallIcon(R.drawable.push_notification_icon_nonsvg);
        }

        // Accent colour the system applies to the notification.
        builder.setColor(ContextCompat.getColor(context, R.color.push_notification_text_color));
        return builder;
    }

    public Intent createLaunchIntent(final Context context, final boolean isStartupIntent) {
        // Passing false gives an empty Intent, which the caller fills with a URL for the system to
        // resolve.
        return isStartupIntent ? new Intent(context, StartupActivity.class) : new Intent();
    }

    /**
     * Create Registration Intent.
     * @param context The provided Context object
     * @param bypassToken Flag to force a registration by bypassing the token check
     * @param pushAgreed Flag to indicate if push accepted
     * @return The Intent with appropriate data
     */
    public Intent createRegistrationIntent(final Context context, final boolean bypassToken, boolean pushAgreed) {
        return buildRegistrationIntent(context, bypassToken, pushAgreed);
    }


    private Intent buildRegistrationIntent(final Context context, final boolean bypassToken, final boolean pushAgreed) {
        final Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        // These extra keys are what FcmRegistrationIntentService receives, so renaming them
        // changes its input.
        intent.putExtra("BYPASS_TOKEN", bypassToken);
        intent.putExtra("PUSH_AGREED", pushAgreed);
        return intent;
    }
}
