package com.selnelix.provider;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.common.CommonHelper;
import com.selnelix.ovp.OvpCallsApi;
import com.selnelix.player.cdn.CdnSelector;
import com.selnelix.player.sps.OvpPayloadHandler;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SpsOptions;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.SpsSessionManager;
import com.selnelix.player.sps.request.adapter.SpsAdapter;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.ContextUtils;

import eu.sky.atlas.prod.es.R;

public class PlayerFactory {

    /**
     * Static, so shared by every PlayerFactory. Each is built with the context of the first
     * factory that creates it.
     */
    private static volatile SpsService spsService;
    private static volatile OvpPayloadHandler spsPlayer;
    private final Context context;

    public PlayerFactory(Context context) {
        this.context = context;
    }

    public synchronized SpsService getSpsService() {
        if (spsService == null) {
            spsService = new SpsSessionManager(context);
        }
        return spsService;
    }

    /**
     * Both getters return the same OvpPayloadHandler under two interfaces.
     */
    public OvpCallsApi getPlaybackCatalog() {
        return createSpsPlayer();
    }

    public OvpPayloadManager getSpsPlayerContract() {
        return createSpsPlayer();
    }

    /**
     * The adapter, options, CDN selector and helper are built only on the first call. Later calls
     * reuse the handler.
     */
    private synchronized OvpPayloadHandler createSpsPlayer() {
        if (spsPlayer == null) {
            // getSpsService returns the static session service, so this handler and
            // SessionProvider2 share one.
            spsPlayer = new OvpPayloadHandler(createSpsAdapter(), createSpsOptions(), this.getSpsService(),  createCdnSelector(), createCommonHelper(), context.getString(R.string.max_video_format));
        }
        return spsPlayer;
    }

    private CdnSelector createCdnSelector() {
        return new CdnSelector(createRequestDispatcher());
    }

    private CommonHelper createCommonHelper() {
        return new CommonHelper();
    }

    private SpsAdapter createSpsAdapter() {
        return new SpsAdapter();
    }

    private SpsOptions createSpsOptions() {
        return new SpsOptions();
    }

    /**
     * Returns a new module on every call.
     */
    public RNRequestDispatcherModule createRequestDispatcher() {
        return new RNRequestDispatcherModule((ReactApplicationContext) ContextUtils.getReactContext(context));
    }
}
