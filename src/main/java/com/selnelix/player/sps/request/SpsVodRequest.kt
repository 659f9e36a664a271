package com.selnelix.player.sps.request

import com.selnelix.data.model.ContentModel

/**
 * A VOD (or clip) request: by provider variant id when there is one, else by content id.
 */
data class SpsVodRequest(
    override val parentalPin: String?,
    override val pass: ContentModel?,
    override val isLinearPinPromptEnabled: Boolean,
    val contentId: String,
    val providerVariantId: String?,
    val streamOptions: String?
) : OvpParams(parentalPin, pass, isLinearPinPromptEnabled)
