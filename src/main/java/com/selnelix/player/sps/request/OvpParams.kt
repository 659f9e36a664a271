/*
 * Base of the parameters passed to playback payload requests; subclasses add fields.
 */
package com.selnelix.player.sps.request

import com.selnelix.data.model.ContentModel

sealed class OvpParams(open val parentalPin: String?, open val pass: ContentModel?, open val isLinearPinPromptEnabled: Boolean)
