/*
 * Lazily creates one shared instance of each app-wide repository and hands it out through static
 * accessors that Java callers can use directly. Every accessor follows the same double-checked
 * pattern. It reads a volatile field without locking, and only when that field is null does it
 * enter a block synchronized on the companion object, check the field again, construct the
 * implementation, and store it. Because every accessor locks the same monitor, first-time
 * constructions never overlap. The Context or app passed in matters only on the call that builds
 * the instance, and later calls ignore it.
 */
package com.selnelix

import android.content.Context
import com.selnelix.corecomponents.util.NetworkStateProxyImpl
import com.selnelix.corecomponents.util.images.ImageTemplateUtil
import com.selnelix.data.account.AccountRepositoryImpl
import com.selnelix.data.chromecast.ChromecastConnectionStateRepositoryImpl
import com.selnelix.data.chromecast.IsHDReadyChromecastRepositoryImpl
import com.selnelix.data.device.DeviceInfoRepositoryImpl
import com.selnelix.data.featureswitch.AutoPlayFeatureSwitchRepositoryImpl
import com.selnelix.data.featureswitch.FeatureSwitchRepoImpl
import com.selnelix.data.images.ImageUrlFormatterImpl
import com.selnelix.data.images.ImageUrlFormatterProxy
import com.selnelix.data.mytv.MyTvRepositoryImpl
import com.selnelix.data.network.NetworkInfoRepositoryImpl
import com.selnelix.data.passes.AppPreferenceManagerProxy
import com.selnelix.data.passes.UserPassesRepositoryImpl
import com.selnelix.datalayer.carouselTrailers.TrailerRepositoryImpl
import com.selnelix.datalayer.config.ConfigRepoImpl
import com.selnelix.datalayer.parentalPin.ParentalPinRepositoryImpl
import com.selnelix.datalayer.tvGuide.ReadableMapToTvGuideChannelDataConverter
import com.selnelix.datalayer.tvGuide.ReadableMapToTvGuideListingDataConverter
import com.selnelix.datalayer.tvGuide.TvGuideChannelsRepoImpl
import com.selnelix.domain.account.repository.AccountRepository
import com.selnelix.domain.carouselTrailers.repository.TrailerRepository
import com.selnelix.domain.chromecast.repository.CastConnectionStateRepository
import com.selnelix.domain.chromecast.repository.IsHDReadyChromecastRepository
import com.selnelix.domain.config.repository.ConfigRepo
import com.selnelix.domain.features.repository.AutoPlayFeatureSwitchRepository
import com.selnelix.domain.features.repository.FeatureSwitchRepository
import com.selnelix.domain.images.repository.ImageUrlFormatter
import com.selnelix.domain.myTv.repository.MyTvRepository
import com.selnelix.domain.networkinfo.repository.NetworkInfoRepository
import com.selnelix.domain.parentalPin.repository.ParentalPinRepository
import com.selnelix.domain.passes.repository.UserPassesRepository
import com.selnelix.domain.system.repository.DeviceInfoRepository
import com.selnelix.domain.tvGuide.repository.TvGuideChannelsRepo
import com.selnelix.features.FeatureStoreImpl
import com.selnelix.features.FeatureStoreProxyImpl
import com.selnelix.features.NowTvFeatureStore
import com.selnelix.react.rnModule.RNReduxModule
import com.selnelix.redux.MyTvReduxSubscriber
import com.selnelix.sharedPreferences.SharedPreferenceProxyImpl
import com.selnelix.util.ContextUtils
import eu.sky.atlas.prod.es.R

class ApplicationModule {

    companion object {
        @Volatile private var networkInfoRepository: NetworkInfoRepository? = null
        @Volatile private var deviceInfoRepository: DeviceInfoRepository? = null
        @Volatile private var accountRepository: AccountRepository? = null
        @Volatile private var castConnectionStateRepository: CastConnectionStateRepository? = null
        @Volatile private var isHDReadyChromecastRepository: IsHDReadyChromecastRepository? = null
        @Volatile private var userPassesRepository: UserPassesRepository? = null
        @Volatile private var imageUrlFormatter: ImageUrlFormatter? = null
        @Volatile private var tvGuideChannelsRepo: TvGuideChannelsRepo? = null
        @Volatile private var featureSwitchRepository: FeatureSwitchRepository? = null
        @Volatile private var autoPlayFeatureSwitchRepository: AutoPlayFeatureSwitchRepository? = null
        @Volatile private var trailerRepo: TrailerRepository? = null
        @Volatile private var configRepo: ConfigRepo? = null
        @Volatile private var parentalPinRepo: ParentalPinRepository? = null
        @Volatile private var myTvRepository: MyTvRepository? = null

        /**
         * The first caller's context is captured by NetworkInfoRepositoryImpl. Every later caller
         * gets that same instance, whatever context it passes.
         */
        @JvmStatic
        fun getNetworkInfoRepository(context: Context) = networkInfoRepository
                ?:
                synchronized(this) {
                    // The field is checked again under the lock because another thread may have
                    // created and stored the instance between the unlocked read and acquiring the
                    // monitor. Without this check, two instances could be built and one of them
                    // overwritten.
                    networkInfoRepository
                            ?: NetworkInfoRepositoryImpl(context, NetworkStateProxyImpl())
                                    .also {
                                        networkInfoRepository = it
                                    }
                }

        @JvmStatic
        fun getUserPassesRepository(app: NowTVApp): UserPassesRepository {
            return userPassesRepository
                    ?: synchronized(this) {
                // The cast below requires the app's preference manager to implement
                // AppPreferenceManagerProxy. If it does not, a ClassCastException propagates,
                // nothing is cached, and the next call tries again.
                val appPreferenceManager = app.appPreferenceManager
                userPassesRepository
                        ?: UserPassesRepositoryImpl(
                                appPreferenceManager as AppPreferenceManagerProxy
                        ).also {
                            userPassesRepository = it
                        }
            }
        }

        /**
         * This returns the cached AccountRepository, built on first use from the skyIdDataSource
         * of the app's settings component.
         */
        @JvmStatic
        fun getAccountManager(app: NowTVApp) = accountRepository
                ?: synchronized(this) {
                    accountRepository
                            ?: AccountRepositoryImpl(app.settingsComponent.skyIdDataSource)
                                    .also { accountRepository = it }
                }

        @JvmStatic
        fun getDeviceInfoRepository(context: Context) = deviceInfoRepository
                ?: synchronized(this) {
                    // The shared-preference key is resolved from string resources through the
                    // first caller's context, and that key is fixed for the life of the cached
                    // instance.
                    deviceInfoRepository
                            ?: DeviceInfoRepositoryImpl(
                                    context,
                                    context.getString(R.string.shared_preference_key))
                                    .also { deviceInfoRepository = it }

                }

        /**
         * No argument is needed, so every caller after the first gets the same ConfigRepoImpl.
         */
        @JvmStatic
        fun getConfigRepo() = configRepo
                ?: synchronized(this) {
                    configRepo
                            ?: ConfigRepoImpl()
                                    .also { configRepo = it }

                }

        @JvmStatic
        fun getCastConnectionState(context: Context) = castConnectionStateRepository
                ?: synchronized(this) {
                    // The Chromecast connection-state repository keeps the context from the first
                    // call only.
                    castConnectionStateRepository
                            ?: ChromecastConnectionStateRepositoryImpl(
                                    context)
                                    .also { castConnectionStateRepository = it }

                }

        /**
         * This takes no argument and caches a single IsHDReadyChromecastRepositoryImpl.
         */
        @JvmStatic
        fun getIsHDReadyChromecastState() = isHDReadyChromecastRepository
                ?: synchronized(this) {
                    isHDReadyChromecastRepository
                            ?: IsHDReadyChromecastRepositoryImpl()
                                    .also { isHDReadyChromecastRepository = it }

                }

        @JvmStatic
        fun getImageUrlFormatter() = imageUrlFormatter
                ?: synchronized(this) {
                    // The formatter receives an adapter proxy. This call site is the only one for
                    // getImageUrlFormatterProxy, so in practice only one proxy object is ever
                    // created.
                    imageUrlFormatter
                            ?: ImageUrlFormatterImpl(
                                    getImageUrlFormatterProxy())
                                    .also { imageUrlFormatter = it }

                }

        /**
         * This builds an anonymous adapter that forwards channel-logo requests to
         * ImageTemplateUtil and turns the returned URI into a String. It holds no state, so
         * creating it is cheap.
         */
        private fun getImageUrlFormatterProxy(): ImageUrlFormatterProxy {
            return object : ImageUrlFormatterProxy {
                override fun generateChannelLogoUri(urlTemplate: String, logoHeight: Int): String {
                    return ImageTemplateUtil.generateChannelLogoUri(urlTemplate, logoHeight)
                            .toString()
                }
            }
        }

        @JvmStatic
        fun getAutoPlaySwitchRepository(context: Context) = autoPlayFeatureSwitchRepository
                ?: synchronized(this) {
                    // The auto-play repository combines preferences read through a
                    // SharedPreferenceProxyImpl on the given context, a freshly created
                    // FeatureStoreImpl, and the auto-play view flag taken from NowTvFeatureStore.
                    autoPlayFeatureSwitchRepository
                            ?: AutoPlayFeatureSwitchRepositoryImpl(
                                    SharedPreferenceProxyImpl(context),
                                    FeatureStoreImpl(),
                                    NowTvFeatureStore.FEATURE_AUTOPLAY_VIEW.featureFlagFromModel)
                                    .also { autoPlayFeatureSwitchRepository = it }

                }

        @JvmStatic
        fun getFeatureSwitchRepository(context: Context) = featureSwitchRepository
                ?: synchronized(this) {
                    // getAutoPlaySwitchRepository is called while this thread already holds the
                    // companion monitor. JVM monitors are reentrant, so there is no deadlock. The
                    // feature-switch store therefore receives the same cached auto-play instance
                    // that other callers get, and creates it first if needed.
                    featureSwitchRepository
                            ?: FeatureSwitchRepoImpl(
                                    FeatureStoreProxyImpl(context, getAutoPlaySwitchRepository(context)))
                                    .also { featureSwitchRepository = it }
                }

        @JvmStatic
        fun getParentalPinRepo(context: Context) = parentalPinRepo
                ?: synchronized(this) {
                    // The parental PIN repository is built from the first caller's context.
                    parentalPinRepo
                            ?: ParentalPinRepositoryImpl(
                                    context)
                                    .also { parentalPinRepo = it }

                }

        @JvmStatic
        fun getTvGuideChannelsRepo(context: Context) = tvGuideChannelsRepo
                ?: synchronized(this) {
                    // The channel converter is given a listing converter for the nested listing
                    // data. Both converters live as long as the cached repository.
                    tvGuideChannelsRepo
                            ?: TvGuideChannelsRepoImpl(context,
                                    ReadableMapToTvGuideChannelDataConverter(ReadableMapToTvGuideListingDataConverter()))
                                    .also { tvGuideChannelsRepo = it }
                }

        /** The My TV lists (watch list, continue watching, ...) as the JS store publishes them. */
        @JvmStatic
        fun getMyTvRepository(context: Context) = myTvRepository
                ?: synchronized(this) {
                    // Construction depends on getting a React context from the given context and
                    // looking up its RNReduxModule. Whatever module that lookup yields on the
                    // first call is wired permanently into the cached repository through
                    // MyTvReduxSubscriber.
                    myTvRepository
                            ?: MyTvRepositoryImpl(MyTvReduxSubscriber(ContextUtils.getReactContext(context)
                                    .getNativeModule(RNReduxModule::class.java)))
                                    .also { myTvRepository = it }
                }

        @JvmStatic
        fun getTrailerRepo() = trailerRepo
                ?: synchronized(this) {
                    // This takes no argument and caches a single TrailerRepositoryImpl.
                    trailerRepo
                            ?: TrailerRepositoryImpl()
                                    .also { trailerRepo = it }

                }

    }

}
