/*
 * Pairs the top bar view, which only shows a title, with a presenter that handles attach, detach
 * and back taps.
 */
package com.selnelix.view.widget.autoplay.top_bar

import com.selnelix.view.widget.lifecycle.SimpleLifeCycleViewPresenter

interface PlayerTopBarContract {

    interface Presenter : SimpleLifeCycleViewPresenter {
        fun onAttachedToWindow()

        fun onBackClicked()

        fun onDetachedToWindow()
    }

    interface View {
        fun showMetadata(title: String)
    }
}
