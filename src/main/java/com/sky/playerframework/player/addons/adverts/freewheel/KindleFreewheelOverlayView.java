package com.sky.playerframework.player.addons.adverts.freewheel;

import android.content.Context;
import android.graphics.Typeface;

import com.sky.playerframework.player.addons.adverts.core.OverlayListener;

/**
 * The Freewheel overlay for Kindle devices, which take no post-roll callback.
 */
public class KindleFreewheelOverlayView extends FreewheelOverlayView {

    public KindleFreewheelOverlayView(Context context, Typeface timelineTypeFace, OverlayListener overlayListener) {
        super(context, timelineTypeFace, overlayListener, null);
    }
}
