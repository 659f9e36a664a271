package com.selnelix.common

import androidx.fragment.app.Fragment

/**
 * Base of the screens whose content React renders; a native one may name the layout it inflates.
 */
abstract class RenderObservableFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId)
