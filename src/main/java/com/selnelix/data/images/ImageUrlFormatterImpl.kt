/*
 * Formats a channel logo URL by passing the URL template and logo height to the proxy's
 * generateChannelLogoUri and returning its result.
 */
package com.selnelix.data.images

import com.selnelix.domain.images.repository.ImageUrlFormatter

class ImageUrlFormatterImpl(private val imageUrlFormatterProxy: ImageUrlFormatterProxy) : ImageUrlFormatter {

    override fun formatChannelLogoUrl(urlTemplate: String, logoHeight: Int): String =
        imageUrlFormatterProxy.generateChannelLogoUri(urlTemplate, logoHeight)
}
