/*
 * Displays a days-left expiration badge whose visibility and text a presenter controls through the
 * contract. The presenter is started and stopped on window attach and detach, and also through a
 * lifecycle callback that is installed on attach and cleared on detach. A font loaded by initCell
 * is applied each time the text is set, so initCell must run before setDaysLeft for it to take
 * effect.
 */
package com.selnelix.corecomponents.view.widget.expirationbadge.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.util.FontLoader
import com.selnelix.corecomponents.util.SimpleViewLifeCycleListener
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgeContract

open class ExpirationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ExpirationBadgeContract.View {

    /**
     * Public and nullable so it can be assigned after construction; while it is null, every
     * lifecycle call is skipped.
     */
    var presenter: ExpirationBadgeContract.Presenter? = null

    private var font: Typeface? = null
    private val simpleViewLifeCycleListener = SimpleViewLifeCycleListener(this)
    private val listener = object : SimpleViewLifeCycleListener.LifeCycleCallback {
        override fun onViewStart() {
            presenter?.onViewStart()
        }

        override fun onViewStop() {
            presenter?.onViewStop()
        }
    }

    /**
     * Does nothing when either the context or fontPath is null, leaving any font loaded earlier in
     * place.
     */
    override fun initCell(fontPath: String?) {
        context?.let { ctx ->
            fontPath?.let {
                font = FontLoader.getInstance().loadFont(it, ctx)
            }
        }
    }

    override fun setDaysLeft(daysLeft: String) {
        findViewById<CustomTextView>(R.id.days_left).text = daysLeft
        // Without a loaded font the text keeps its existing typeface.
        font?.let { findViewById<CustomTextView>(R.id.days_left).typeface = it }
    }

    override fun hideView() {
        // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
        visibility = View.GONE
    }

    override fun showView() {
        visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.onViewStart()
        simpleViewLifeCycleListener.callback = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.onViewStop()
        simpleViewLifeCycleListener.callback = null
    }
}
