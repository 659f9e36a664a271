/*
 * Initializes the playback service once the app has started, wrapped in an RxJava Completable so
 * that nothing runs until a caller subscribes. On subscription, initSps gathers the React context,
 * the config loader, the provider's bouquet id, a third-party list from resources and the
 * capabilities. It then blocks until a server timestamp arrives and builds a configuration with
 * buildConfig. That configuration goes to the app's SpsService, the app is told through
 * onSpsInitialised, and only then does the emitter complete. A missing endpoint, bouquet id or
 * timestamp ends in an error instead.
 */
package com.selnelix.app_init;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.selnelix.NowTVApp;
import com.selnelix.error.AppException;
import com.selnelix.error.type.CastErrorType;
import com.selnelix.player.registry.PlayerRegistry;
import com.selnelix.player.sps.SpsCapabilities;
import com.selnelix.player.sps.SpsCapabilitiesLoader;
import com.selnelix.player.sps.SpsCapabilitiesLoaderImpl;
import com.selnelix.player.sps.SpsConfiguration;
import com.selnelix.player.sps.SpsService;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ConfigLoader;
import com.selnelix.react.rnModule.RNTimeService;
import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.client.SpsProposition;
import com.sky.sps.client.SpsProvider;

import eu.sky.atlas.prod.es.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.Arrays;
import java.util.List;

public class SpsInitializer {

    /**
     * Supplies the React host, the Sps component, resources, the context for the bouquet id and
     * the onSpsInitialised callback.
     */
    NowTVApp app;

    SpsInitializer(NowTVApp app) {
        this.app = app;
    }

    /**
     * Each subscription runs initSps again, so subscribing twice calls init on the service twice.
     */
    public Completable initialize() {
        return Completable.create(this::initSps);
    }

    /**
     * Completable.create catches any exception thrown here, such as a failing config lookup or a
     * null React context reaching getBaseContext, and delivers it as onError.
     */
    private void initSps(CompletableEmitter emitter) throws Exception {
        final ReactContext reactContext = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        final ConfigLoader configLoader = ReactServices.getConfigLoader();
        final SpsCapabilitiesLoader spsCapabilitiesLoader = new SpsCapabilitiesLoaderImpl(configLoader);
        // Casts the current React context. The time service built from it is the only source of
        // the server timestamp.
        final RNTimeService rnTimeService = new RNTimeService((ReactApplicationContext) reactContext);
        final SpsService spsService = app.getSpsComponent().getSpsService();
        final String bouquetId = PlayerRegistry.Instance.getProvider().getBouquetId(app);
        final List<String> thirdParties = Arrays.asList(app.getResources().getStringArray(R.array.third_parties));
        final List<SpsCapabilities> spsCapabilities = spsCapabilitiesLoader.getSpsCapabilities();

        // If the value is missing or is not a String, the endpoint is treated as null and
        // initialization fails with APP_INITIALISATION_ERROR.
        Object endpointObject = configLoader.getValue("spsEndpointHost");
        String endpoint = endpointObject instanceof String ? endpointObject.toString() : null;

        if (endpoint == null || bouquetId == null) {
            emitter.onError(new AppException(CastErrorType.APP_INITIALISATION_ERROR));
        } else {
            // blockingGet stalls the thread the Completable was subscribed on until the timestamp
            // single emits.
            final Long timeStamp = rnTimeService.getServerTimestamp().blockingGet();
            if (timeStamp != null) {
                final SpsConfiguration config = buildConfig(endpoint, bouquetId, timeStamp, reactContext.getBaseContext(), spsCapabilities, thirdParties);
                // The service is initialised before the app is notified, and the app is notified
                // before completion. Subscribers therefore see completion only after both have
                // happened.
                spsService.init(config);
                app.onSpsInitialised();
                emitter.onComplete();
            } else {
                // This path is a plain Throwable, so callers can tell it apart from the
                // AppException raised for missing config.
                emitter.onError(new Throwable("time stamp from server is null "));
            }
        }
    }

    /**
     * Debug mode and proxy are always off, and proposition, provider, package name and territory
     * are fixed literals. The device type comes from the is_tablet boolean resource: true gives
     * TABLET, false gives MOBILE.
     */
    private SpsConfiguration buildConfig(String endpoint, String bouquetId, Long timeStamp, Context context, List<SpsCapabilities> spsCapabilitiesEnabled, List<String> thirdParties) {
        return SpsConfiguration.builder()
                .debugMode(false)
                .endpointHost(endpoint)
                .bouquetId(bouquetId)
                .serverTimestamp(timeStamp)
                .proposition(SpsProposition.valueOf("NOWTV"))
                .provider(SpsProvider.valueOf("NOWTV"))
                .packageName("eu.sky.atlas.prod.es")
                .territory("ES")
                .proxyEnabled(false)
                .deviceType(context.getResources().getBoolean(R.bool.is_tablet) ? SpsDeviceType.TABLET : SpsDeviceType.MOBILE)
                .capabilities(spsCapabilitiesEnabled)
                .thirdParties(thirdParties)
                .build();
    }
}
