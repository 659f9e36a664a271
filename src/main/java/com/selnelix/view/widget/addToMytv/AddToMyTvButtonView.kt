/*
 * A text button that shows an add or remove label for a watch list and hands clicks and lifecycle
 * events to an injected presenter. The presenter is started on attach or host resume and stopped
 * on detach or pause; the resume/pause callback is registered on attach and cleared on detach.
 * When sign-in is needed the view launches RNActivity for a result, and the host activity must
 * forward onActivityResult here so the presenter learns of a successful sign-in. Labels come from
 * the shared localiser, which must be assigned before either show method runs.
 */
package com.selnelix.view.widget.addToMytv

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import com.selnelix.corecomponents.util.SimpleViewLifeCycleListener
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.addToMytv.AddToMyTvButtonContract
import com.selnelix.view.activity.RNActivity
import eu.sky.atlas.prod.es.R

class AddToMyTvButtonView : CustomTextView, AddToMyTvButtonContract.View {

    /**
     * Null until setPresenter is called; every use is null-safe, so clicks and lifecycle events
     * before injection do nothing.
     */
    private var presenter: AddToMyTvButtonContract.Presenter? = null

    private val lifeCycleListener = SimpleViewLifeCycleListener(this)

    private val listener = object : SimpleViewLifeCycleListener.LifeCycleCallback {
        override fun onResume() {
            presenter?.start()
        }

        override fun onPause() {
            presenter?.stop()
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener { presenter?.onButtonClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is registered here and cleared on detach, so resume and pause events reach
        // the presenter only while the view is attached.
        lifeCycleListener.setListener(listener)
        presenter?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifeCycleListener.setListener(null)
        presenter?.stop()
    }

    override fun showStateWhenAssetIsNotInTheWatchList() {
        text = localiser.localise(R.array.label_add_to_tv)
    }

    override fun showStateWhenAssetIsInTheWatchList() {
        text = localiser.localise(R.array.label_remove_from_tv)
    }

    override fun openSignInScreen() {
        // Only an AppCompatActivity context can launch sign-in; with any other context this call
        // does nothing.
        val activity = context
        if (activity is AppCompatActivity) {
            activity.startActivityForResult(RNActivity.createIntent(activity, "StartupStack"), REQUEST_CODE_SIGN_IN_FOR_ADD_TO_WATCH_LIST)
        }
    }

    override fun showErrorScreen() {

    }

    override fun enableInteraction() {

    }

    override fun disableInteraction() {

    }

    override fun setPresenter(presenter: AddToMyTvButtonContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Not a framework override, so the host must call it. Only RESULT_OK with this request code
     * counts, and a cancelled sign-in leaves the presenter untouched.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (REQUEST_CODE_SIGN_IN_FOR_ADD_TO_WATCH_LIST == requestCode && resultCode == Activity.RESULT_OK) {
            presenter?.onUserSignedIn()
        }
    }

    companion object {
        const val REQUEST_CODE_SIGN_IN_FOR_ADD_TO_WATCH_LIST = 7465

        /**
         * Shared by all instances; reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var localiser: Localiser
    }

}
