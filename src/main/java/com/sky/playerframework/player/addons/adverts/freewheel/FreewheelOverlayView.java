/*
 * The base advert overlay with one addition. When the post-roll is skipped, it first resets itself
 * as the base does, then tells the overlay callback, which may be null.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import android.content.Context;
import android.graphics.Typeface;

import com.sky.playerframework.player.addons.adverts.core.BaseAdvertOverlayView;
import com.sky.playerframework.player.addons.adverts.core.OverlayCallback;
import com.sky.playerframework.player.addons.adverts.core.OverlayListener;

/**
 * The overlay of client-side Freewheel adverts; a skipped post-roll is passed on to the callback.
 */
public class FreewheelOverlayView extends BaseAdvertOverlayView {

    private final OverlayCallback overlayCallback;

    public FreewheelOverlayView(Context context, Typeface timelineTypeFace, OverlayListener overlayListener,
                                OverlayCallback overlayCallback) {
        super(context, timelineTypeFace, overlayListener);
        this.overlayCallback = overlayCallback;
    }

    @Override
    public void onPostRollSkipped() {
        // The overlay is cleared before the callback runs, so it is already hidden if the callback
        // closes the player.
        super.onPostRollSkipped();
        if (overlayCallback != null) {
            overlayCallback.onPostRollSkipped();
        }
    }
}
