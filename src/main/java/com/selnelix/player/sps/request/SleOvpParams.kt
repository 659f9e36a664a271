package com.selnelix.player.sps.request

import com.selnelix.data.model.ContentModel

/**
 * A single live event request: by provider alone when providerVariant is empty, else by provider
 * variant and variant id. The parental PIN goes with the request.
 */
data class SleOvpParams(
    override val parentalPin: String?,
    override val pass: ContentModel?,
    override val isLinearPinPromptEnabled: Boolean,
    val provider: String,
    val providerVariant: String,
    val variantId: String
) : OvpParams(parentalPin, pass, isLinearPinPromptEnabled)
