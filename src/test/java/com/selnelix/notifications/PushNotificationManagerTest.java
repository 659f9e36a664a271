/*
 * Robolectric tests for PushNotificationManager, covering what an incoming push bundle turns into
 * and when the device registers. setUp clears the receipts and registrations that Neolane records
 * and turns the pushNotification toggle on. It also installs a package named
 * "com.google.android.gms" and builds the manager on real preferences and a proxy session whose
 * answers follow the mutable trackingId field. Notifications are read back from the shadow
 * NotificationManager, and their content intents are inspected. Registration is checked through
 * the registrations Neolane records and the services the app starts.
 */
package com.selnelix.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.neolane.android.v1.Neolane;
import com.selnelix.features.FeatureFlag;
import com.selnelix.settings.AppSettings;
import com.selnelix.startup.StartupActivity;
import com.selnelix.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences preferences;
    private PushNotificationManager manager;
    /**
     * The session proxy reads this on every call, so setting it to null later makes the session
     * report signed out from the next call on.
     */
    private String trackingId = "tracking-1";

    @Before
    public void setUp() {
        Neolane.getInstance().clear();
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"pushNotification\":true}").commit();
        // Reset after the toggle is written, the same order the switched-off test uses.
        FeatureFlag.reset();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // From here the package manager reports this package as installed.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        preferences = new AppPreferences(app);
        // The signed-in session: only its sign-in state and tracking id are read here.
        AppSettings session = (AppSettings) Proxy.newProxyInstance(AppSettings.class.getClassLoader(),
                new Class<?>[]{AppSettings.class}, (proxy, method, args) -> method.getName().equals("isSignedIn")
                        ? trackingId != null : trackingId);
        manager = new PushNotificationManager(preferences, session, "1.0", app);
        // configureEndpoints runs once here, before any push or registration call in the tests.
        manager.configureEndpoints();
    }

    @Test
    public void pushWithDeepLinkShowsNotificationThatOpensStartupWithTheLinkAndIds() {
        // With no web link, the deep link decides where the notification leads.
        manager.handleNotificationBundle(push("video://details/123", null));

        Notification notification = lastNotification();
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("video://details/123", opened.getDataString());
        // The message id and device id from the bundle ride along as extras.
        assertEquals("7", opened.getStringExtra("_mId"));
        assertEquals("dev", opened.getStringExtra("_dId"));
        // The receipt joins the message id and device id with a slash, so "7" and "dev" give
        // "7/dev".
        assertEquals("7/dev", Neolane.getInstance().getReceipts().get(0));
    }

    @Test
    public void validWebLinkWinsOverTheDeepLinkAndOpensOutsideTheApp() {
        manager.handleNotificationBundle(push("video://details/123", "https://example.com/offer"));

        Intent opened = shadowOf(lastNotification().contentIntent).getSavedIntent();
        // No component means an implicit intent that opens outside the app, and the ids are not
        // attached in this case.
        assertNull(opened.getComponent());
        assertEquals("https://example.com/offer", opened.getDataString());
        assertFalse(opened.hasExtra("_mId"));
    }

    @Test
    public void pushIsDroppedWhileTheFeatureIsSwitchedOff() {
        // Switched off after setUp turned it on, and reset again so the manager sees false.
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"pushNotification\":false}").commit();
        FeatureFlag.reset();

        manager.handleNotificationBundle(push("video://details/123", null));

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void pushIsDroppedWhenPushIsNotAgreed() {
        preferences.setPushAgreed(false);

        manager.handleNotificationBundle(push("video://details/123", null));

        assertTrue(notifications().isEmpty());
        // With push not agreed, no receipt is sent either, not only no notification.
        assertTrue(Neolane.getInstance().getReceipts().isEmpty());
    }

    @Test
    public void registrationSendsTokensAndIsRepeatedOnlyWhenTheDeviceTokenChanges() {
        preferences.setFcmToken("fcm-1");
        // Returns true when sent; the token comes from preferences, the user key from the
        // session's tracking id, and pushAgreed goes out as "1".
        assertTrue(manager.sendRegistrationToServer(true));
        Neolane.Registration sent = Neolane.getInstance().getRegistrations().get(0);
        assertEquals("fcm-1", sent.token);
        assertEquals("tracking-1", sent.userKey);
        assertEquals("1", sent.additionalParams.get("pushAgreed"));

        // Same token and tracking id as the last registration, so no registration service starts.
        manager.syncRegistration();
        assertNull(shadowOf(app).getNextStartedService());

        // Signing out changes the user key away from "tracking-1", and syncRegistration answers
        // that by starting FcmRegistrationIntentService.
        trackingId = null;
        manager.syncRegistration();
        assertEquals("com.selnelix.notifications.fcm.FcmRegistrationIntentService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static Bundle push(String deepLink, String webLink) {
        Bundle extras = new Bundle();
        extras.putString("deepLink", deepLink);
        // webLink may be null, and putString then stores null under "url".
        extras.putString("url", webLink);
        extras.putString("_msg", "New episode");
        extras.putString("_mId", "7");
        extras.putString("_dId", "dev");
        return extras;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification lastNotification() {
        List<Notification> shown = notifications();
        // Throws when no notification was posted, failing the test.
        return shown.get(shown.size() - 1);
    }
}
