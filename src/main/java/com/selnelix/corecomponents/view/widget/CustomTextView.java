/*
 * A TextView that can switch its typeface at run time, taking the font from an asset path through
 * the shared font loader.
 */
package com.selnelix.corecomponents.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnelix.corecomponents.util.FontLoader;

/**
 * A TextView whose font can be set by its asset path.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call asks the shared loader again and replaces the current typeface.
     */
    public void setFontName(String fontName) {
        setTypeface(FontLoader.getInstance().loadFont(fontName, getContext()));
    }
}
