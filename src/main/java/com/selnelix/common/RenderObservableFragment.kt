package com.selnelix.common

import androidx.fragment.app.Fragment

/**
 * Base of the screens whose content React renders.
 */
abstract class RenderObservableFragment : Fragment()
