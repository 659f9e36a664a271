/*
 * Declares one operation that builds a channel logo URI from a URL template and a logo height.
 */
package com.selnelix.data.images

interface ImageUrlFormatterProxy {
    fun generateChannelLogoUri(urlTemplate: String, logoHeight: Int): String
}
