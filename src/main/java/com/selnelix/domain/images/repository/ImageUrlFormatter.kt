/*
 * Fills a channel logo URL template for the requested logo height.
 */
package com.selnelix.domain.images.repository

interface ImageUrlFormatter {
    fun formatChannelLogoUrl(urlTemplate: String, logoHeight: Int): String
}
