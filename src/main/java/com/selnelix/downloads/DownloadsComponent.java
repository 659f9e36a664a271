/*
 * Builds and holds the download stack for one Context. It holds a DownloadsProvider from the
 * PlayerRegistry factory, a NotificationsHandler fed by a NotificationEventSource, a React Native
 * event emitter wrapper and an analytics tracker. Package-private getters hand these to
 * DownloadsController. The repository, DRM receiver and manager are not stored here; they come
 * straight from the provider on each call.
 */
package com.selnelix.downloads;

import android.content.Context;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.analytics.events.DownloadAnalyticsTracker;
import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.downloads.drm2.DrmQueueReceiver;
import com.selnelix.notifications.download.NotificationEventSource;
import com.selnelix.notifications.download.NotificationsHandler;
import com.selnelix.player.registry.PlayerRegistry;
import com.selnelix.util.ContextUtils;

public class DownloadsComponent {

    private final NotificationsHandler notificationsHandler;
    private final DownloadsProvider provider;
    private final DownloadsReactEventEmitter reactEmitter;
    private final DownloadAnalyticsTracker analytics;

    public DownloadsComponent(Context context, ImageSaver imageSaver) {
        provider = PlayerRegistry.Instance.getDownloadsProviderFactory().create(context, false, imageSaver);
        notificationsHandler = new NotificationsHandler(createEventSource(context));
        reactEmitter = new DownloadsReactEventEmitter(createEventEmitter(context));
        analytics = new DownloadAnalyticsTracker(context);
    }

    private DeviceEventManagerModule.RCTDeviceEventEmitter createEventEmitter(Context context) {
        // Requires a React context to be reachable from the application context when the component
        // is built. getJSModule resolves the device event emitter used to send events to
        // JavaScript.
        return ContextUtils.getReactContext(context.getApplicationContext())
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
    }

    private NotificationEventSource createEventSource(Context context) {
        return new NotificationEventSource(context);
    }

    NotificationsHandler getNotificationsHandler() {
        return notificationsHandler;
    }

    DownloadDataSource getDownloadsRepository() {
        return provider.getAssetProvider();
    }

    DrmQueueReceiver getDrmManager() {
        return provider.getDrmEventReceiver();
    }

    DownloadManager getDownloadManager() {
        return provider.getDownloadManager();
    }

    DownloadsReactEventEmitter getEventEmitterHolder() {
        return reactEmitter;
    }

    DownloadAnalyticsTracker getAnalytics() {
        return analytics;
    }
}
