/*
 * Lazily builds one SPS session service and one payload handler, and hands the handler out as both
 * the OVP calls API and the payload manager. Both live in static fields, so all PlayerFactory
 * instances share them, and they keep the context of the instance that created them. The handler
 * and its CDN selector are given that same session service.
 */
package com.selnelix.provider;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.common.CommonHelper;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.ovp.OvpCallsApi;
import com.selnelix.player.sps.OvpPayloadHandler;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SystemTime;
import com.selnelix.player.sps.mapper.BaseTokenResponsePayloadToOvpResponseMapper;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.SpsSessionManager;
import com.selnelix.player.trailers.TrailersProvider;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.ContextUtils;

import eu.sky.atlas.prod.es.R;

public class PlayerFactory {

    private static volatile SpsService spsService;
    private static volatile OvpPayloadHandler spsPlayer;
    private final Context context;

    public PlayerFactory(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on this instance. createSpsPlayer reenters it while holding the same lock.
     */
    public synchronized SpsService getSpsService() {
        if (spsService == null) {
            spsService = new SpsSessionManager(context);
        }
        return spsService;
    }

    public OvpCallsApi getOvpCallsApi() {
        return createSpsPlayer();
    }

    public OvpPayloadManager getOvpPayloadManager() {
        return createSpsPlayer();
    }

    /**
     * The handler and its CDN selector are each given their own new mapper, not a shared one.
     */
    private synchronized OvpPayloadHandler createSpsPlayer() {
        if (spsPlayer == null) {
            // getSpsService returns the static session service, so this handler and
            // SessionManagerImpl share one.
            spsPlayer = new OvpPayloadHandler(createSpsAdapter(), createSpsOptions(), this.getSpsService(),  createCdnSelector(), createCommonHelper(), context.getString(R.string.max_video_format));
        }
        return spsPlayer;
    }

    private TrailersProvider createCdnSelector() {
        return new TrailersProvider(this.getSpsService(), createSpsAdapter());
    }

    private DisposableWrapper createCommonHelper() {
        return new CommonHelper();
    }

    private BaseTokenResponsePayloadToOvpResponseMapper createSpsAdapter() {
        return new BaseTokenResponsePayloadToOvpResponseMapper();
    }

    private SystemTime createSpsOptions() {
        // Returns the current wall-clock time in milliseconds, read on each call.
        return System::currentTimeMillis;
    }

    public RNRequestDispatcherModule createRequestDispatcher() {
        // The react context is cast to ReactApplicationContext, so any other type throws
        // ClassCastException.
        return new RNRequestDispatcherModule((ReactApplicationContext) ContextUtils.getReactContext(context));
    }
}
