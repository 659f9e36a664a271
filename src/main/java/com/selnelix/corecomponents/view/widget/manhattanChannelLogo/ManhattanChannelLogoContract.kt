/*
 * Presenter contract that receives a view's window attach and detach events.
 */
package com.selnelix.corecomponents.view.widget.manhattanChannelLogo

interface ManhattanChannelLogoContract {
    interface Presenter {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }
}
