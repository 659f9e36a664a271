package com.selnelix.view.widget.lifecycle

import com.selnelix.common.DisposableWrapper

/**
 * A presenter that drops its subscriptions when its screen stops.
 */
abstract class BaseSimpleLifeCycleViewPresenter(protected val disposableWrapper: DisposableWrapper) :
    SimpleLifeCycleViewPresenter {

    override fun onStart() {}

    override fun onStop() {
        disposableWrapper.clear()
    }
}
