/*
 * Overrides setVisibility to animate only a change to VISIBLE from another state: it shifts the
 * layout down by its own height, then animates translationY back to 0 over 250 ms.
 */
package com.selnelix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner that slides up into place each time it is shown.
 */
public class SlideInLayout extends FrameLayout {

    private static final long SLIDE_DURATION_MS = 250;

    public SlideInLayout(Context context) {
        super(context);
    }

    public SlideInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // Read before super changes it, so setting VISIBLE on a banner that is already visible
        // starts no slide.
        boolean appearing = visibility == View.VISIBLE && getVisibility() != View.VISIBLE;
        super.setVisibility(visibility);
        if (appearing) {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(SLIDE_DURATION_MS).start();
        }
    }
}
