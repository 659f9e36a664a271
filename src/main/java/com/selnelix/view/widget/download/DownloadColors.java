package com.selnelix.view.widget.download;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.selnelix.view.widget.download.button.DownloadButtonCallbacks;

import eu.sky.atlas.prod.es.R;

/**
 * The colours of the download buttons of a details page, taken from the page's colour.
 */
public final class DownloadColors {

    private DownloadColors() {
    }

    public static final class ColorStrategyFactory {

        private ColorStrategyFactory() {
        }

        public static DownloadButtonCallbacks create(Context context, int color) {
            return create(context, color, false);
        }

        /**
         * On a light background (lightBackground true) the track is drawn in the page colour at
         * half strength instead of the empty-bar grey.
         */
        public static DownloadButtonCallbacks create(Context context, int color, boolean lightBackground) {
            final int trackColor = lightBackground ? (color & 0x00FFFFFF) | 0x80000000
                    : ContextCompat.getColor(context, R.color.progressbar_empty);
            return new DownloadButtonCallbacks() {
                @Override
                public int getProgressColor() {
                    return color;
                }

                @Override
                public int getTrackColor() {
                    return trackColor;
                }
            };
        }
    }
}
