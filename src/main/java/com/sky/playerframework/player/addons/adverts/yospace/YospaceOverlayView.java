package com.sky.playerframework.player.addons.adverts.yospace;

import android.content.Context;
import android.graphics.Typeface;

import com.sky.playerframework.player.addons.adverts.core.BaseAdvertOverlayView;
import com.sky.playerframework.player.addons.adverts.core.OverlayListener;

/**
 * The overlay of server-side Yospace adverts in a live stream: the click-through link while an
 * advert with one plays.
 */
public class YospaceOverlayView extends BaseAdvertOverlayView {

    public YospaceOverlayView(Context context, Typeface timelineTypeFace, OverlayListener overlayListener) {
        super(context, timelineTypeFace, overlayListener);
    }
}
