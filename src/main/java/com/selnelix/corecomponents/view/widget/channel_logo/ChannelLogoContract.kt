/*
 * Defines the view and presenter roles for a channel logo chosen after the view has laid out.
 */
package com.selnelix.corecomponents.view.widget.channel_logo

interface ChannelLogoContract {

    interface View {

        fun showChannelLogoUrl(urlTemplate: String)
    }

    interface Presenter {

        fun onViewLayout(viewHeight: Int, shouldUseDarkLogo: Boolean)

        fun onViewDestroyed()
    }
}
