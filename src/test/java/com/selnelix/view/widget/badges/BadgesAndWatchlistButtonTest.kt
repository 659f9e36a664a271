/*
 * Robolectric test of ExpirationBadgeView inside a resumed AppCompatActivity: text set on the
 * badge shows in its days_left child, the host's stop and start reach the badge's presenter, and
 * hideView makes the badge GONE. The presenter is assigned before the badge is attached, so the
 * attach itself is recorded as the first start.
 */
package com.selnelix.view.widget.badges

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgeContract
import com.selnelix.corecomponents.view.widget.expirationbadge.view.ExpirationBadgeView
import eu.sky.atlas.prod.es.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BadgesAndWatchlistButtonTest {

    @Test
    fun expirationBadgeShowsDaysLeftAndFollowsTheScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val badge = ExpirationBadgeView(controller.get())
        // The test supplies the days_left text child itself, so the lookup in the assert below
        // finds a real view.
        badge.addView(CustomTextView(controller.get()).apply { id = R.id.days_left })
        val calls = mutableListOf<String>()
        badge.presenter = object : ExpirationBadgeContract.Presenter {
            override fun onViewStart() { calls.add("start") }
            override fun onViewStop() { calls.add("stop") }
        }
        controller.get().setContentView(FrameLayout(controller.get()).apply { addView(badge) })
        badge.setDaysLeft("3 days left")
        assertEquals("3 days left", badge.findViewById<TextView>(R.id.days_left).text.toString())
        controller.pause().stop()
        controller.start().resume()
        // Pause and resume add nothing; only the stop and the second start follow the first start.
        assertEquals(listOf("start", "stop", "start"), calls)
        badge.hideView()
        assertEquals(View.GONE, badge.visibility)
    }
}
