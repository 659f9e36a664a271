/*
 * Checks, under Robolectric, that the repositories and helpers ApplicationModule hands out take
 * their answers from the right source: the shadowed ConnectivityManager, shared preferences,
 * toggles JS sends through RNConfigModule, and a parental-pin reply JS returns through
 * RNParentalPinModule. Each test reaches the app and the React modules through JsSide. setUp first
 * clears ApplicationModule's static repositories so that nothing built against an earlier test's
 * application is reused. Most assertions subscribe with RxJava's test() and check the single value
 * that is emitted.
 */
package com.selnelix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.domain.features.entity.AutoPlayViewFeatureStore;
import com.selnelix.domain.networkinfo.entity.ConnectionType;
import com.selnelix.domain.system.entity.DeviceType;
import com.selnelix.features.FeatureFlag;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNParentalPinModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.reactivex.observers.TestObserver;

import static com.selnelix.JsSide.app;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationModuleTest {

    @org.junit.Before
    public void setUp() throws Exception {
        // JsSide nulls every static field of ApplicationModule except Companion, so the
        // repositories fetched below are built afresh for this test's application.
        com.selnelix.JsSide.forgetSharedRepositories();
        // A session an earlier test signed in stays on the SPS service it left: a fresh one.
        com.selnelix.player.sps.SpsTestSession.start();
    }

    @Test
    public void networkStateAndTypeComeFromTheActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi network. The arguments are detailed state,
        // type, subtype 0, isAvailable true and state CONNECTED.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The repository is fetched again for every check, and the assertions after the change
        // below expect each answer to follow the active network at the time of the call.
        ApplicationModule.getNetworkInfoRepository(app()).checkInternetConnectivity().test().assertValue(true);
        ApplicationModule.getNetworkInfoRepository(app()).checkConnectivityType().test().assertValue(ConnectionType.WIFI);

        // A null active network means no connection at all, so connectivity must read false and
        // the type NONE.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        ApplicationModule.getNetworkInfoRepository(app()).checkInternetConnectivity().test().assertValue(false);
        ApplicationModule.getNetworkInfoRepository(app()).checkConnectivityType().test().assertValue(ConnectionType.NONE);
    }

    @Test
    public void deviceTypeIsAPhoneHereAndTheAnswerIsKept() {
        assertEquals(DeviceType.PHONE, ApplicationModule.getDeviceInfoRepository(app()).getDeviceType());
        assertEquals(35, ApplicationModule.getDeviceInfoRepository(app()).getDeviceOS());
        // The presence of the device_is_tv key in the app's shared preferences shows that the
        // device-type answer was stored, which is what "kept" in the test name refers to.
        assertTrue(app().getSharedPreferences(app().getString(eu.sky.atlas.prod.es.R.string.shared_preference_key), Context.MODE_PRIVATE)
                .contains("device_is_tv"));
    }

    @Test
    public void signedOutWithoutAToken() {
        // This fresh app has no stored token, so the account manager must report signed out.
        ApplicationModule.getAccountManager(app()).isLoggedIn().test().assertValue(false);
    }

    @Test
    public void featureSwitchesAndAutoplaySubTogglesReadTheTogglesFromJs() {
        // Toggles arrive as a single JSON string: top-level booleans for plain features, plus an
        // autoplayView object whose enabled flag gates its sub-keys.
        module(RNConfigModule.class).setFeatureToggles(
                "{\"downloads\":true,\"subtitles\":false,\"autoplayView\":{\"enabled\":true,\"trailers\":true,\"muted\":false}}");

        ApplicationModule.getFeatureSwitchRepository(app()).isEnabled(FeatureFlag.FEATURE_DOWNLOADS).test().assertValue(true);
        ApplicationModule.getFeatureSwitchRepository(app()).isEnabled(FeatureFlag.FEATURE_SUBTITLES).test().assertValue(false);
        // chromecast does not appear in the JSON, so a toggle that is missing reads as false.
        ApplicationModule.getFeatureSwitchRepository(app()).isEnabled(FeatureFlag.FEATURE_CHROMECAST).test().assertValue(false);
        // Sub-toggles are looked up by the key the AutoPlayViewFeatureStore lambda returns. Inside
        // autoplayView, trailers is true and muted is false.
        assertTrue(ApplicationModule.getAutoPlaySwitchRepository(app()).isEnabled(subFeature("trailers")));
        assertFalse(ApplicationModule.getAutoPlaySwitchRepository(app()).isEnabled(subFeature("muted")));
        // The general feature switch repository also answers for an autoplay sub-feature and must
        // agree with the autoplay repository.
        assertTrue(ApplicationModule.getFeatureSwitchRepository(app()).isEnabled(subFeature("trailers")).blockingGet());
    }

    @Test
    public void autoplaySubTogglesAreOffOnceJsTurnsTheAutoplayFeatureOff() {
        module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":true,\"trailers\":true}}");
        assertTrue(ApplicationModule.getAutoPlaySwitchRepository(app()).isEnabled(subFeature("trailers")));
        // A second setFeatureToggles call replaces the first. With enabled false, trailers reads
        // false through both repositories even though its own key is still true.
        module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":false,\"trailers\":true}}");

        assertFalse(ApplicationModule.getAutoPlaySwitchRepository(app()).isEnabled(subFeature("trailers")));
        assertFalse(ApplicationModule.getFeatureSwitchRepository(app()).isEnabled(subFeature("trailers")).blockingGet());
    }

    @Test
    public void hdNeedsTheBoostPassEntitlement() {
        // The boost pass follows the HdEntitlement boolean in the app's shared preferences, so it
        // is false while that key is unset.
        ApplicationModule.getUserPassesRepository(app()).hasUserGotBoostPass().test().assertValue(false);

        // commit() writes synchronously, so the very next check already sees true.
        app().getSharedPreferences(app().getString(eu.sky.atlas.prod.es.R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putBoolean("HdEntitlement", true).commit();
        ApplicationModule.getUserPassesRepository(app()).hasUserGotBoostPass().test().assertValue(true);
    }

    @Test
    public void channelLogoUrlAsksForTheLogoHeight() {
        // The height is appended as a height query parameter: the base URL plus ?height=48.
        assertEquals("https://images.example/logo/101?height=48",
                ApplicationModule.getImageUrlFormatter().formatChannelLogoUrl("https://images.example/logo/101", 48));
    }

    @Test
    public void parentalPinIsCheckedByJsAndOnlyItsAnswerLetsItThrough() {
        // Subscribing sends JS a pinMatchesCachedPin request as an RNParentalPinModule event that
        // carries the pin and a requestId. Nothing is emitted until JS answers.
        TestObserver<Boolean> check = ApplicationModule.getParentalPinRepo(app()).checkParentalPin("1234").test();
        ReadableMap request = lastEvent(RNParentalPinModule.NAME);
        assertEquals("pinMatchesCachedPin", request.getString("request"));
        assertEquals("1234", request.getMap("params").getString("pin"));
        check.assertNoValues();

        // The answer is matched to the pending check by the event's requestId. Replying false
        // makes that check emit false.
        module(RNParentalPinModule.class).onCheckResult(request.getInt("requestId"), false);
        check.assertValue(false);
    }

    /**
     * Builds an AutoPlayViewFeatureStore whose single method returns the given key, so a test can
     * name a sub-toggle inline.
     */
    private static AutoPlayViewFeatureStore subFeature(String key) {
        return () -> key;
    }
}
