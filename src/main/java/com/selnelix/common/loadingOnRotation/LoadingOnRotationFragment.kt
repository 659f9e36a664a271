/*
 * Hosts a React Native screen inside a fragment and, when a subclass enables it, hides that screen
 * on an orientation change and shows a spinner a second later. The subclass supplies a layout
 * holding the react_root_view and loading_spinner ids. onViewCreated starts the React app and
 * reads screenName at that point, so screenName must be set before then. The configuration
 * callback hides the screen and posts the spinner, and onDestroyView cancels any pending spinner
 * and unmounts the app.
 */
package com.selnelix.common.loadingOnRotation

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.selnelix.common.RenderObservableFragment
import eu.sky.atlas.prod.es.R

abstract class LoadingOnRotationFragment : RenderObservableFragment() {

  /**
   * Zero until onViewCreated records the current orientation, so only a later change to a
   * different orientation triggers the hide.
   */
  private var lastOrientation: Int = 0
  private var animationDuration: Int = 0
  protected var shouldShowLoading: Boolean = false
  /**
   * Set on the first differing rotation; while it is true, later rotations still update
   * lastOrientation but neither hide the view again nor reschedule the spinner.
   */
  private var isAnimating: Boolean = false
  private var reactRootView: ReactRootView? = null
  private var loadingSpinner: View? = null
  private var loadingRunnable: Runnable? = null
  private val handler = Handler()

  protected var screenName: String = ""

  abstract fun getLayoutId(): Int

  /**
   * Looked up from the application on every access, and the cast requires the application to
   * implement ReactApplication.
   */
  private val reactInstanceManager: ReactInstanceManager?
    get() = (context?.applicationContext as ReactApplication).reactNativeHost.reactInstanceManager

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(getLayoutId(), container, false)
    reactRootView = rootView.findViewById(R.id.react_root_view)
    loadingSpinner = rootView.findViewById(R.id.loading_spinner)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    startReactApp()
    val resource = resources
    lastOrientation = resource.configuration.orientation
    animationDuration = resource.getInteger(R.integer.homepage_fade_in_animation)
  }

  private fun startReactApp() {
    val instanceManager = reactInstanceManager
    reactRootView?.startReactApplication(instanceManager, screenName, arguments)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Example: with lastOrientation portrait, a change to landscape makes the root view fully
    // transparent and schedules the spinner, while a change that keeps the same orientation does
    // nothing.
    if (shouldShowLoading) {
      val currentOrientation = newConfig.orientation
      if (currentOrientation != lastOrientation) {
        lastOrientation = currentOrientation
        if (!isAnimating) {
          isAnimating = true
          reactRootView?.alpha = 0f
          scheduleLoadingSpinner()
        }
      }
    }
  }

  // Shows the loading spinner after a one second delay
  private fun scheduleLoadingSpinner() {
    // Drops any runnable already posted, so at most one spinner show is pending.
    cancelLoadingRunnable()
    val runnable = Runnable {
      loadingSpinner?.let {
        it.visibility = View.VISIBLE
        it.alpha = 1F
      }
    }
    handler.postDelayed(runnable, 1_000)
    loadingRunnable = runnable
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Removing the pending runnable here keeps the spinner from being shown after the view is torn
    // down.
    cancelLoadingRunnable()
    reactRootView?.unmountReactApplication()
  }

  private fun cancelLoadingRunnable() {
    loadingRunnable?.let {
      handler.removeCallbacks(it)
    }
  }
}
