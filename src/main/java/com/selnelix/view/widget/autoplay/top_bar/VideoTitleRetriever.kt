/*
 * Returns a TrailerItem's title; null or any other asset type gives an empty string.
 */
package com.selnelix.view.widget.autoplay.top_bar

import com.selnelix.domain.carouselTrailers.entity.TrailerItem

open class VideoTitleRetriever {
    open fun retrieve(asset: Any?): String {
        return asset?.let {
            when (it) {
                is TrailerItem -> it.title
                else -> null
            }
        } ?: ""
    }
}
