/*
 * Supplies toolbar, button and progress-bar colors, and whether the channel logo is dark.
 */
package com.selnelix.util

interface PdpColorProvider {
    fun getToolbarColor(): Int
    fun getButtonsColor(): Int
    fun getProgressBarColor(): Int
    fun isDarkChannelLogo(): Boolean
}
