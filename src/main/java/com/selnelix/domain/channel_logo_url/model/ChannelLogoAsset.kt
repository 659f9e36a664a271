package com.selnelix.domain.channel_logo_url.model

/**
 * An asset whose channel logo can be shown: the logo URL template, light and dark.
 */
interface ChannelLogoAsset {

    fun channelLogoUrlTemplate(useDarkLogo: Boolean): String?
}
