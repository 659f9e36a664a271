/*
 * Serves as the FiveDotOneBadgeContract interactor: cast connection and HD-ready cast state come
 * straight from their repositories, HD entitlement from user settings and the feature switch from
 * a feature flag. Each asset emission maps to true only when the asset lists the CHROMECAST device
 * type and has audio in the language module's default audio language code.
 */
package com.selnelix.view.widget.streamAvailabilityBadges

import android.content.Context
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgeContract
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneCapableAsset
import com.selnelix.domain.chromecast.repository.CastConnectionStateRepository
import com.selnelix.domain.chromecast.repository.IsHDReadyChromecastRepository
import com.selnelix.features.FeatureFlag
import com.selnelix.react.rnModule.RNPcmsLanguageModule
import com.selnelix.util.UserSettings
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class FiveDotOneBadgeInteractor(
    private val context: Context,
    private val asset: Observable<out FiveDotOneCapableAsset>,
    private val castConnectionStateRepository: CastConnectionStateRepository,
    private val isHDReadyChromecastRepository: IsHDReadyChromecastRepository,
    private val appPreferenceManager: UserSettings,
    private val pcmsLanguageModule: RNPcmsLanguageModule
) : FiveDotOneBadgeContract.Interactor {

    override fun observeIfChromecastIsConnected(): Observable<Boolean> {
        return castConnectionStateRepository.observerIfConnectingOrConnected()
    }

    override fun observerIsHDReadyChromecast(): Observable<Boolean> {
        return isHDReadyChromecastRepository.observerIsHDReadyChromecast()
    }

    override fun hasUserGotHdPass(): Boolean {
        return appPreferenceManager.isUserEntitledToHDStreaming()
    }

    override fun observeIfAssetHasHdForChromecastAndFiveDotOneAvailable(): Flowable<Boolean> {
        // BUFFER queues every mapped value while the subscriber has not requested more, so none
        // are dropped and the queue has no size limit.
        return asset.map { hasAssetGotHdForChromecastAndFiveDotOne(it) }
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    private fun hasAssetGotHdForChromecastAndFiveDotOne(asset: FiveDotOneCapableAsset): Boolean {
        // Both checks run again for each emission, so the default audio language code is read anew
        // for every asset.
        return asset.hasDeviceType(AVAILABLE_DEVICE_CHROMECAST) &&
            asset.hasAudioLanguage(pcmsLanguageModule.defaultAudioLanguageCode)
    }

    override fun isStreamAvailabilityBadgeFeatureEnable(): Boolean {
        return FeatureFlag.FEATURE_STREAM_AVAILABILITY_BADGE.isEnabled(context)
    }

    companion object {
        const val AVAILABLE_DEVICE_CHROMECAST = "CHROMECAST"
    }
}
