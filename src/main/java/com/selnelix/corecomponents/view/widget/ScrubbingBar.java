/*
 * A seek bar whose progress and thumb take one colour given at run time.
 */
package com.selnelix.corecomponents.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's seek bar, drawn in the theme colour.
 */
public class ScrubbingBar extends SeekBar {

    public ScrubbingBar(Context context) {
        super(context);
    }

    public ScrubbingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrubbingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One ColorStateList tints both the progress and the thumb, so they show the same colour in
     * every state, such as pressed or focused.
     */
    public void setBarTheme(int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        setProgressTintList(tint);
        setThumbTintList(tint);
    }
}
