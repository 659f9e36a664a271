package com.selnelix.view.widget.lifecycle

import com.selnelix.corecomponents.util.SimpleViewLifeCycleListener

/**
 * Hands the screen's start and stop to the presenter, which drops its subscriptions on stop.
 */
open class DisposableOnStopSimpleViewLifeCycleListener(private val presenter: SimpleLifeCycleViewPresenter) :
    SimpleViewLifeCycleListener.LifeCycleCallback {

    override fun onStart() {
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
    }
}
