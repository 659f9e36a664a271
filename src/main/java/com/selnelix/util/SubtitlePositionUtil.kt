/*
 * Computes subtitle placement in pixels. The default bottom position comes from dimension
 * resources, and the vertical offset is a percentage of screen height that is cached after the
 * first call.
 */
package com.selnelix.util

import android.content.res.Resources
import eu.sky.atlas.prod.es.R

object SubtitlePositionUtil {
    private const val MOVEMENT_NOT_CALCULATED = -1

    // Calculated once and reused afterwards
    private var subtitleMovement = MOVEMENT_NOT_CALCULATED

    fun getDefaultPosition(resources: Resources): Int {
        val subtitleTextPadding = resources.getDimensionPixelSize(R.dimen.subtitle_text_padding_bottom)
        val subtitleMarginBottom = resources.getDimensionPixelSize(R.dimen.subtitle_margin_bottom)
        return subtitleMarginBottom + subtitleTextPadding
    }

    fun getVerticalOffset(totalScreenHeight: Int, resources: Resources): Int {
        // Once set, the offset is returned unchanged, whatever totalScreenHeight later calls pass.
        if (subtitleMovement == MOVEMENT_NOT_CALCULATED) {
            // Integer division comes first: a 1920-pixel screen gives 19, then 380 on phones or
            // 570 on tablets.
            subtitleMovement = totalScreenHeight / 100
            subtitleMovement *= if (resources.getBoolean(R.bool.is_tablet)) 30 else 20
        }
        return subtitleMovement
    }
}
