package com.selnelix.player.sps.request

import com.selnelix.data.model.ContentModel

/**
 * A linear channel request: with the user's pass when there is one, or overriding the channel's
 * parental lock once the PIN has been given.
 */
data class SpsLinearRequest(
    override val parentalPin: String?,
    override val pass: ContentModel?,
    override val isLinearPinPromptEnabled: Boolean,
    val channelId: String
) : OvpParams(parentalPin, pass, isLinearPinPromptEnabled)
