/*
 * Builds the advert add-on for one playback session. createAdvertAddOn picks the configured type
 * (the Freewheel type for VOD, the Yospace type otherwise) and passes it to
 * createAdvertAddOnForType. That method builds an add-on only when the matching configuration
 * check passes, and replaces any null result with BaseAdvertLoader.noOp(). Both builders
 * initialise their add-on with a new AdvertEnvironment wrapping the given Context and hand it the
 * overlay view unchanged. The Freewheel builder takes its object from getInstance rather than a
 * constructor and re-initialises it on every call.
 */
package com.sky.playerframework.player.ottplayer.advert;

import android.content.Context;
import android.util.Log;

import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertEnvironment;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.BaseAdvertLoader;
import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelAdvertAddOn;
import com.sky.playerframework.player.addons.adverts.yospace.FailoverStreamManager;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceAdvertController;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceParamsHandler;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;

import java.util.concurrent.Executor;

public class AdvertAddOnFactory {

    /**
     * Log tag for the default branch of createAdvertAddOnForType, for example
     * "SPF_PLAYER_AdvertAddOnFactory".
     */
    private static final String logTag = "SPF_PLAYER_" + AdvertAddOnFactory.class.getSimpleName();

    /**
     * VOD playback uses the configured Freewheel type (client-side breaks in the content) and other
     * playback the Yospace type (a live ad session). Either may be Off, which yields the no-op add-on.
     */
    public AdvertAddOn createAdvertAddOn(final Executor callbackExecutor,
                                      final boolean isPlayingVod,
                                      final PlaybackController playbackController,
                                      final OttPlayerConfig ottPlayerConfig,
                                      final AdvertView overlayView,
                                      final long currentYoSpacePosition,
                                      final String assetId,
                                      final Context context)
    {
        // currentYoSpacePosition is used only on the Freewheel path; the Yospace path always
        // initialises with 0L.
        return createAdvertAddOnForType(isPlayingVod ? ottPlayerConfig.advertTypes.freewheelType : ottPlayerConfig.advertTypes.yospaceType,
                playbackController, overlayView, ottPlayerConfig, callbackExecutor, currentYoSpacePosition, assetId, context);
    }

    /**
     * Only reached after isYospaceConfigured passed. Within the failover interval after a stream
     * failover, an uninitialised YospaceParamsHandler is returned instead of a controller.
     */
    private AdvertAddOn createYospaceAddOn(final Executor callbackExecutor,
                                           final PlaybackController playbackController,
                                           final OttPlayerConfig ottPlayerConfig,
                                           final AdvertView overlayView,
                                           final String assetId,
                                           final Context context)
    {
        final AdvertAddOn advertAddOn;

        // When isFailoverDue returns false no controller is built, so initialise is never called
        // on the params handler.
        if (!FailoverStreamManager.isFailoverDue(ottPlayerConfig.yospaceConfig)) {
            advertAddOn = new YospaceParamsHandler(); // failed over recently: the plain stream plays
        } else {
            // Only the Yospace controller receives callbackExecutor; the Freewheel builder takes
            // no executor.
            advertAddOn = new YospaceAdvertController(callbackExecutor);
            // The fourth argument is fixed at 0L here, where the Freewheel path passes
            // currentYoSpacePosition in the same slot.
            advertAddOn.initialise(ottPlayerConfig.yospaceConfig,
                    playbackController,
                    overlayView,
                    0L,
                    assetId,
                    new AdvertEnvironment(context));
        }

        return advertAddOn;
    }

    private AdvertAddOn createFreewheelAddOn(final PlaybackController playbackController,
                                             final OttPlayerConfig ottPlayerConfig,
                                             final AdvertView overlayView,
                                             final long currentYoSpacePosition,
                                             final String assetId,
                                             final Context context)
    {
        // getInstance is called on each creation, and initialise below runs each time with the
        // current config, position and asset id.
        final FreewheelAdvertAddOn freewheelAdvertAddOn = FreewheelAdvertAddOn.getInstance();

        // freewheelConfig is non-null here, because this method is reached only after
        // isFreewheelConfigured has passed.
        freewheelAdvertAddOn.initialise(ottPlayerConfig.freewheelConfig,
                playbackController,
                overlayView,
                currentYoSpacePosition,
                assetId,
                new AdvertEnvironment(context));

        return freewheelAdvertAddOn;
    }

    /**
     * True only when Yospace is not disabled and has a non-empty session url. A null yospaceConfig yields
     * false rather than throwing.
     */
    boolean isYospaceConfigured(final OttPlayerConfig ottPlayerConfig) {
        return !ottPlayerConfig.disabled.yospace &&
                ottPlayerConfig.yospaceConfig != null &&
                ottPlayerConfig.yospaceConfig.sessionUrl != null &&
                ottPlayerConfig.yospaceConfig.sessionUrl.length() > 0;
    }

    /**
     * True only when Freewheel is not disabled and all eight checked fields, serverUrl through
     * keyValues, are non-null with length above zero. For example, an empty keyValues alone makes
     * this false, and the factory then returns the no-op add-on. The && chain short-circuits, so a
     * null freewheelConfig is never dereferenced.
     */
    boolean isFreewheelConfigured(final OttPlayerConfig ottPlayerConfig) {
        return !ottPlayerConfig.disabled.freewheel &&
                ottPlayerConfig.freewheelConfig != null &&
                ottPlayerConfig.freewheelConfig.serverUrl != null &&
                ottPlayerConfig.freewheelConfig.serverUrl.length() > 0 &&
                ottPlayerConfig.freewheelConfig.networkId != null &&
                ottPlayerConfig.freewheelConfig.networkId.length() > 0 &&
                ottPlayerConfig.freewheelConfig.profileId != null &&
                ottPlayerConfig.freewheelConfig.profileId.length() > 0 &&
                ottPlayerConfig.freewheelConfig.sectionId != null &&
                ottPlayerConfig.freewheelConfig.sectionId.length() > 0 &&
                ottPlayerConfig.freewheelConfig.videoId != null &&
                ottPlayerConfig.freewheelConfig.videoId.length() > 0 &&
                ottPlayerConfig.freewheelConfig.assetId != null &&
                ottPlayerConfig.freewheelConfig.assetId.length() > 0 &&
                ottPlayerConfig.freewheelConfig.fallbackUrl != null &&
                ottPlayerConfig.freewheelConfig.fallbackUrl.length() > 0 &&
                ottPlayerConfig.freewheelConfig.keyValues != null &&
                ottPlayerConfig.freewheelConfig.keyValues.length() > 0;
    }

    /**
     * Builds for an explicit type. advertAddOn stays null whenever the type is Off, is unhandled,
     * or fails its configuration check, and that null is replaced below.
     */
    AdvertAddOn createAdvertAddOnForType(final AdvertType advertType,
                                         final PlaybackController playbackController,
                                         final AdvertView overlayView,
                                         final OttPlayerConfig ottPlayerConfig,
                                         final Executor callbackExecutor,
                                         final long currentYoSpacePosition,
                                         final String assetId,
                                         final Context context)
    {
        AdvertAddOn advertAddOn = null;

        // A null advertType throws NullPointerException at this switch, as any Java switch on an
        // enum does.
        switch (advertType) {
            case Yospace:
                if (isYospaceConfigured(ottPlayerConfig)) {
                    advertAddOn = createYospaceAddOn(callbackExecutor,
                            playbackController,
                            ottPlayerConfig,
                            overlayView,
                            assetId,
                            context);
                }
                break;

            case Freewheel:
                if (isFreewheelConfigured(ottPlayerConfig)) {
                    advertAddOn = createFreewheelAddOn(playbackController,
                            ottPlayerConfig,
                            overlayView,
                            currentYoSpacePosition,
                            assetId,
                            context);
                }
                break;

            case Off:
                break;

            // Reached only for enum constants other than the three listed; it logs and leaves the
            // add-on null.
            default:
                Log.d(logTag, "getAdvertAddOnFromAdvertType: advertType [" + advertType + "] not handled here, are we missing one case?");
                break;
        }

        // if advertAddOn hasn't been explicitly configured, default it to the No Op
        if (advertAddOn == null) {
            // Off, an unconfigured type and an unknown type therefore all give the same no-op
            // result.
            advertAddOn = BaseAdvertLoader.noOp();
        }

        return advertAddOn;
    }

}
