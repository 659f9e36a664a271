/*
 * Decides whether the loading spinner covers the full screen.
 */
package com.selnelix.util

interface PdpLoadingSpinnerSelector {
    fun isFullscreenLoadingSpinner(): Boolean
}
