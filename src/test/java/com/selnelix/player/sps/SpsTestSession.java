package com.selnelix.player.sps;

import com.selnelix.NowTVApp;
import com.selnelix.provider.PlayerFactory;
import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.client.SpsLibrary;
import com.sky.sps.client.SpsProposition;
import com.sky.sps.client.SpsProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/** Initialises the app's SPS session as SpsInitializer would, and resets the stand-in's entitlement. */
public final class SpsTestSession {

    private SpsTestSession() {
    }

    /** The SPS service is static in PlayerFactory; each test has a new app, so it is built anew. */
    public static void reset() throws Exception {
        for (String name : new String[]{"spsService", "spsPlayer"}) {
            Field field = PlayerFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", false);
        // The app's session was built on the service of the test before: built anew too.
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"spsComponent", "settingsComponent"}) {
            Field field = NowTVApp.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(app, null);
        }
    }

    public static SpsService start() throws Exception {
        reset();
        SpsService spsService = NowTVApp.get(RuntimeEnvironment.getApplication()).getSpsComponent().getSpsService();
        spsService.init(SpsConfiguration.builder()
                .endpointHost("https://sps.example")
                .packageName("eu.sky.atlas.prod.es")
                .proposition(SpsProposition.NOWTV)
                .provider(SpsProvider.NOWTV)
                .territory("ES")
                .deviceType(SpsDeviceType.MOBILE)
                .capabilities(Collections.singletonList(new SpsCapabilities("AAC", "ISOBMFF", "WIDEVINE", "DASH", "H264")))
                .thirdParties(Collections.singletonList("CONVIVA"))
                .build());
        return spsService;
    }
}
