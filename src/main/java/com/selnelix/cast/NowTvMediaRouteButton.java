/*
 * MediaRouteButton subclass with the three standard view constructors, so it can be built in code
 * or inflated from XML. showDialog only delegates to the parent.
 */
package com.selnelix.cast;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

public class NowTvMediaRouteButton extends MediaRouteButton {

    public NowTvMediaRouteButton(Context context) {
        super(context);
    }

    public NowTvMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NowTvMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showDialog() {
        return super.showDialog();
    }
}
