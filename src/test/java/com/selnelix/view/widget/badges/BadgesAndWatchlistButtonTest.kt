package com.selnelix.view.widget.badges

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.addToMytv.AddToMyTvButtonContract
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgePresenter
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgeView
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneCapableAsset
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgeContract
import com.selnelix.corecomponents.view.widget.expirationbadge.view.ExpirationBadgeView
import com.selnelix.domain.chromecast.repository.CastConnectionStateRepository
import com.selnelix.domain.chromecast.repository.IsHDReadyChromecastRepository
import com.selnelix.features.FeatureFlag
import com.selnelix.react.rnModule.RNPcmsLanguageModule
import com.selnelix.util.AppPreferences
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView
import com.selnelix.view.widget.streamAvailabilityBadges.FiveDotOneBadgeInteractor
import eu.sky.atlas.prod.es.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BadgesAndWatchlistButtonTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun fiveDotOneBadge(asset: FiveDotOneCapableAsset, connected: Boolean, hdReady: Boolean): FiveDotOneBadgeView {
        val badge = FiveDotOneBadgeView(context)
        val interactor = FiveDotOneBadgeInteractor(
            context,
            Observable.just(asset),
            object : CastConnectionStateRepository {
                override fun observerIfConnectingOrConnected(): Observable<Boolean> = BehaviorSubject.createDefault(connected)
            },
            object : IsHDReadyChromecastRepository {
                override fun observerIsHDReadyChromecast(): Observable<Boolean> = BehaviorSubject.createDefault(hdReady)
            },
            AppPreferences(context),
            RNPcmsLanguageModule(ReactApplicationContext(context))
        )
        FiveDotOneBadgePresenter(badge, interactor).onViewStart()
        return badge
    }

    private val fiveDotOneAsset = object : FiveDotOneCapableAsset {
        override fun hasDeviceType(deviceType: String) = deviceType == "CHROMECAST"
        override fun hasAudioLanguage(languageCode: String) = languageCode == "eng"
    }

    private fun setFeaturesAndEntitlement(badgeFeature: Boolean, hdEntitled: Boolean) {
        FeatureFlag.reset()
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
            .putString("featureToggles", "{\"streamAvailabilityBadge\": $badgeFeature}")
            .putBoolean("HdEntitlement", hdEntitled)
            .commit()
    }

    @Test
    fun fiveDotOneBadgeShowsOnlyWithAssetChromecastFeatureAndHdEntitlement() {
        setFeaturesAndEntitlement(badgeFeature = true, hdEntitled = true)
        assertEquals(View.VISIBLE, fiveDotOneBadge(fiveDotOneAsset, connected = true, hdReady = true).visibility)
        assertEquals(View.GONE, fiveDotOneBadge(fiveDotOneAsset, connected = true, hdReady = false).visibility)
        assertEquals(View.GONE, fiveDotOneBadge(fiveDotOneAsset, connected = false, hdReady = true).visibility)
        val stereoOnly = object : FiveDotOneCapableAsset {
            override fun hasDeviceType(deviceType: String) = true
            override fun hasAudioLanguage(languageCode: String) = false
        }
        assertEquals(View.GONE, fiveDotOneBadge(stereoOnly, connected = true, hdReady = true).visibility)
    }

    @Test
    fun fiveDotOneBadgeStaysHiddenWithoutHdEntitlementOrFeature() {
        setFeaturesAndEntitlement(badgeFeature = true, hdEntitled = false)
        assertEquals(View.GONE, fiveDotOneBadge(fiveDotOneAsset, connected = true, hdReady = true).visibility)
        setFeaturesAndEntitlement(badgeFeature = false, hdEntitled = true)
        assertEquals(View.GONE, fiveDotOneBadge(fiveDotOneAsset, connected = true, hdReady = true).visibility)
    }

    @Test
    fun expirationBadgeShowsDaysLeftAndFollowsTheScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val badge = ExpirationBadgeView(controller.get())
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
        assertEquals(listOf("start", "stop", "start"), calls)
        badge.hideView()
        assertEquals(View.GONE, badge.visibility)
    }
}
