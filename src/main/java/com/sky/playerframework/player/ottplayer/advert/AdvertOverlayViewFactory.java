/*
 * Builds the on-screen advert overlay that goes with the add-on for the same playback. The type is
 * chosen the same way as in AdvertAddOnFactory: the Freewheel type for VOD, the Yospace type
 * otherwise. The matching builder then returns a view or null. There is no no-op fallback here, so
 * Off, unhandled types and failed gates all return null, and callers must cope with a missing
 * overlay.
 */
package com.sky.playerframework.player.ottplayer.advert;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.OverlayCallback;
import com.sky.playerframework.player.addons.adverts.core.OverlayListener;
import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelOverlayView;
import com.sky.playerframework.player.addons.adverts.freewheel.KindleFreewheelOverlayView;
import com.sky.playerframework.player.addons.adverts.yospace.FailoverStreamManager;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceOverlayView;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;

public class AdvertOverlayViewFactory {

    private static final String logTag = "SPF_PLAYER_" + AdvertOverlayViewFactory.class.getSimpleName();

    public AdvertView createOverlayView(final boolean isPlayingVod,
                                     final OttPlayerConfig ottPlayerConfig,
                                     final Context context,
                                     final Typeface timelineTypeFace,
                                     final OverlayListener overlayListener,
                                     final OverlayCallback overlayCallback)
    {
        // Passing the same isPlayingVod as to createAdvertAddOn keeps the view and the add-on on
        // the same advert type.
        return createOverlayViewForType(isPlayingVod ? ottPlayerConfig.advertTypes.freewheelType : ottPlayerConfig.advertTypes.yospaceType,
                ottPlayerConfig, context, timelineTypeFace, overlayListener, overlayCallback);
    }

    /**
     * Yospace views take no OverlayCallback; only the non-Kindle Freewheel view is given one.
     */
    private AdvertView createYospaceOverlayView(final OttPlayerConfig ottPlayerConfig,
                                             final Context context,
                                             final Typeface timelineTypeFace,
                                             final OverlayListener overlayListener)
    {
        // This gate uses FailoverStreamManager.isFailoverDue, while the add-on side also requires
        // isYospaceConfigured. Mirror changes to either gate in the other.
        return !ottPlayerConfig.disabled.yospace && FailoverStreamManager.isFailoverDue(ottPlayerConfig.yospaceConfig)
                ? new YospaceOverlayView(context, timelineTypeFace, overlayListener)
                : null;
    }

    private AdvertView createFreewheelOverlayView(final OttPlayerConfig ottPlayerConfig,
                                               final Context context,
                                               final Typeface timelineTypeFace,
                                               final OverlayListener overlayListener,
                                               final OverlayCallback overlayCallback)
    {
        // No view is created when Freewheel is disabled or freewheelConfig is missing.
        // The kindle flag selects the Kindle view, which takes no OverlayCallback.
        return !ottPlayerConfig.disabled.freewheel && ottPlayerConfig.freewheelConfig != null
                ? ottPlayerConfig.freewheelConfig.kindle
                ? new KindleFreewheelOverlayView(context, timelineTypeFace, overlayListener)
                : new FreewheelOverlayView(context, timelineTypeFace, overlayListener, overlayCallback)
                : null;
    }

    /**
     * A null advertType throws at the switch; otherwise a null result means this playback gets no
     * overlay.
     */
    private AdvertView createOverlayViewForType(final AdvertType advertType,
                                             final OttPlayerConfig ottPlayerConfig,
                                             final Context context,
                                             final Typeface timelineTypeFace,
                                             final OverlayListener overlayListener,
                                             final OverlayCallback overlayCallback)
    {
        AdvertView overlayView = null;

        switch (advertType) {
            case Yospace:
                overlayView = createYospaceOverlayView(ottPlayerConfig, context, timelineTypeFace, overlayListener);
                break;

            case Freewheel:
                overlayView = createFreewheelOverlayView(ottPlayerConfig, context, timelineTypeFace, overlayListener, overlayCallback);
                break;

            case Off:
                break;

            default:
                // Logs and leaves the view null for enum constants other than the three listed.
                Log.d(logTag, "getAdvertAddOnOverlayViewFromAdvertType: advertType [" + advertType + "] not handled here, are we missing one case?");
                break;
        }

        return overlayView;
    }

}
