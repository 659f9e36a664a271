package com.selnelix.player.languageSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The subtitle button of the player controls; it is shown active while the language selector is
 * open.
 */
public class PlayerSubtitleButtonView extends ImageView {

    public PlayerSubtitleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeColor(int themeColor) {
        setColorFilter(themeColor);
    }

    public void onSelectorShown() {
        setActivated(true);
    }

    public void onSelectorHidden() {
        setActivated(false);
    }
}
