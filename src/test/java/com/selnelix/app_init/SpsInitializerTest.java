/*
 * Checks how the SPS session starts from config that JS hands to RNConfigModule. A full config
 * initialises the SPS service and runs callbacks registered with the app. A tablet-sized screen is
 * reported to the SPS client as TABLET. A config without the endpoint makes the step fail with
 * AppException. Each test calls SpsTestSession.reset() first so that a session from an earlier
 * test is not counted.
 */
package com.selnelix.app_init;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.selnelix.NowTVApp;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;
import com.selnelix.react.rnModule.RNConfigModule;
import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.client.SpsClient;
import com.sky.sps.client.SpsLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpsInitializerTest {

    @Test
    public void configFromJsStartsTheSpsSessionAndReleasesTheDeferredCalls() throws Exception {
        SpsTestSession.reset();
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());
        AtomicBoolean released = new AtomicBoolean();
        // The releasable is registered before any config arrives, and it must not run until the
        // config does.
        app.registerReleasable(() -> released.set(true));
        assertFalse(released.get());

        setConfigFromJs(app);

        assertTrue(app.getSpsComponent().getSpsService().isInitialised());
        assertTrue(released.get());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletTellsSpsItIsATablet() throws Exception {
        SpsTestSession.reset();
        setConfigFromJs(NowTVApp.get(RuntimeEnvironment.getApplication()));

        // initParams and deviceType are private, so reflection reads the device type the SPS
        // client was initialised with. The sw600dp qualifier makes this screen count as a tablet.
        Field initParams = SpsClient.class.getDeclaredField("initParams");
        initParams.setAccessible(true);
        Object params = initParams.get(SpsLibrary.getApi());
        Field deviceType = params.getClass().getDeclaredField("deviceType");
        deviceType.setAccessible(true);
        assertEquals(SpsDeviceType.TABLET, deviceType.get(params));
    }

    /**
     * Builds the config JS would send, with the endpoint host and one capability map under
     * sps.capabilities, and passes it to RNConfigModule.setConfig on the current React context.
     */
    private static void setConfigFromJs(NowTVApp app) {
        WritableMap capability = Arguments.createMap();
        capability.putString("acodec", "AAC");
        capability.putString("container", "ISOBMFF");
        capability.putString("protection", "WIDEVINE");
        capability.putString("transport", "DASH");
        capability.putString("vcodec", "H264");
        WritableArray capabilities = Arguments.createArray();
        capabilities.pushMap(capability);
        WritableMap sps = Arguments.createMap();
        sps.putArray("capabilities", capabilities);
        WritableMap config = Arguments.createMap();
        config.putString("spsEndpointHost", "https://sps.example");
        config.putMap("sps", sps);
        app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(RNConfigModule.class).setConfig(config);
    }

    @Test
    public void withoutTheEndpointTheSessionStaysUninitialised() throws Exception {
        SpsTestSession.reset();
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(Arguments.createMap());
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());

        // The step must fail with AppException rather than complete, and the service must stay
        // uninitialised.
        StartupSteps.sps(app).test().assertError(com.selnelix.error.AppException.class);
        assertFalse(app.getSpsComponent().getSpsService().isInitialised());
    }
}
