/*
 * A DownloadButtonView whose progress and track colours come from a colour strategy, such as one
 * built by DownloadColors.ColorStrategyFactory.
 */
package com.selnelix.view.widget.download;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.selnelix.view.widget.download.button.DownloadButtonCallbacks;
import com.selnelix.view.widget.download.button.DownloadButtonView;

/**
 * The download button of the programme page, coloured by the page's colour strategy.
 */
public class DownloadProgressView extends DownloadButtonView {

    public DownloadProgressView(Context context) {
        super(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each colour becomes a single-colour tint list, so it applies in every view state. The
     * progress colour tints the filled part of the bar and the track colour tints its background.
     */
    public void setColorStrategy(DownloadButtonCallbacks colorStrategy) {
        setProgressTintList(ColorStateList.valueOf(colorStrategy.getProgressColor()));
        setProgressBackgroundTintList(ColorStateList.valueOf(colorStrategy.getTrackColor()));
    }
}
