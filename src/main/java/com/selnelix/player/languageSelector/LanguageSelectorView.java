package com.selnelix.player.languageSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The in-player panel for choosing subtitle and audio languages, themed by the content's colour.
 */
public class LanguageSelectorView extends LinearLayout {

    private int themeColor;

    public LanguageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        setBackgroundColor(com.selnelix.corecomponents.util.ButtonStyler.applyAlpha(themeColor, 0.9f));
    }
}
