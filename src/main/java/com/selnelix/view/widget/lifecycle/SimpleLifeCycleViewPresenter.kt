package com.selnelix.view.widget.lifecycle

/**
 * A view presenter that follows its screen's start and stop.
 */
interface SimpleLifeCycleViewPresenter {

    fun onStart()

    fun onStop()
}
