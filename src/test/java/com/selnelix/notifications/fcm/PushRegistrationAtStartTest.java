/*
 * Runs the app's start path as far as push registration under Robolectric. The test resets the SPS
 * session and Neolane's records and installs a package named "com.google.android.gms". It then
 * sends the feature toggles, followed by an SPS config, through the RNConfigModule of the current
 * React context. The service the app starts in response is run directly with onHandleIntent, and
 * exactly one registration must result, carrying the Firebase token, user key "0" and app version
 * "9.1".
 */
package com.selnelix.notifications.fcm;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.iid.FirebaseInstanceId;
import com.neolane.android.v1.Neolane;
import com.selnelix.NowTVApp;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNConfigModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationAtStartTest {

    @Test
    public void onceJsHasSentItsConfigTheDeviceIsRegisteredWithItsTokens() throws Exception {
        SpsTestSession.reset();
        Neolane.getInstance().clear();
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // The module comes from the live React context, so these calls reach the same instance JS
        // would call.
        RNConfigModule config = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(RNConfigModule.class);

        config.setFeatureToggles("{\"pushNotification\":true}");
        config.setConfig(spsConfig());
        // The first service started after the config arrives is created and run synchronously, so
        // its registration is recorded before the assertions.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FcmRegistrationIntentService.class, started).create().get().onHandleIntent(started);

        List<Neolane.Registration> registrations = Neolane.getInstance().getRegistrations();
        assertEquals(1, registrations.size());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registrations.get(0).token);
        // Nobody is signed in, so the device token is "0".
        assertEquals("0", registrations.get(0).userKey);
        assertEquals("9.1", registrations.get(0).additionalParams.get("appVersion"));
    }

    private static WritableMap spsConfig() {
        WritableMap capability = Arguments.createMap();
        capability.putString("acodec", "AAC");
        capability.putString("container", "ISOBMFF");
        capability.putString("protection", "WIDEVINE");
        capability.putString("transport", "DASH");
        capability.putString("vcodec", "H264");
        WritableArray capabilities = Arguments.createArray();
        capabilities.pushMap(capability);
        // The one-element capabilities array sits under "sps", next to the "spsEndpointHost"
        // string in the top-level map.
        WritableMap sps = Arguments.createMap();
        sps.putArray("capabilities", capabilities);
        WritableMap config = Arguments.createMap();
        config.putString("spsEndpointHost", "https://sps.example");
        config.putMap("sps", sps);
        return config;
    }
}
