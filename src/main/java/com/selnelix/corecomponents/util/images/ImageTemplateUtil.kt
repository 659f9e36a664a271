package com.selnelix.corecomponents.util.images

import android.net.Uri

/**
 * Builds image URLs from the image service's URL templates.
 */
object ImageTemplateUtil {

    /**
     * The channel logo at the given height in pixels, asked for with the "height" parameter.
     */
    @JvmStatic
    fun generateChannelLogoUri(urlTemplate: String, logoHeight: Int): Uri =
        Uri.parse(urlTemplate).buildUpon().appendQueryParameter("height", logoHeight.toString()).build()

    /** The image at that URL template, sized to the given width. */
    @JvmStatic
    fun generateImageUrl(urlTemplate: String, width: Int): String =
        Uri.parse(urlTemplate).buildUpon().appendQueryParameter("width", width.toString()).build().toString()
}
