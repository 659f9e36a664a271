/*
 * Builds the use cases and the analytics mapper that the offline screen needs. Each provide method
 * creates a new object on every call. The shared repositories and the account manager come from
 * ApplicationModule, using the stored Context.
 */
package com.selnelix.downloads.offline

import android.content.Context

import com.selnelix.ApplicationModule
import com.selnelix.NowTVApp
import com.selnelix.analytics.AnalyticsClient
import com.selnelix.analytics.AnalyticsPathHelper
import com.selnelix.data.analytics.AnalyticsRepositoryImpl
import com.selnelix.domain.account.usecase.IsLoggedInUseCase
import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase
import com.selnelix.domain.networkinfo.usecase.GetConnectivityUseCase
import com.selnelix.domain.networkinfo.usecase.GetConnectivityUseCaseImpl
import com.selnelix.domain.features.usecase.IsFeatureEnabledUseCase
import com.selnelix.util.AnalyticsHelper

internal class OfflineScreenModule(private val context: Context) {

    fun provideIsFeatureEnabledUseCase() = IsFeatureEnabledUseCase(
        featureSwitchRepository = ApplicationModule.getFeatureSwitchRepository(context)
    )

    /**
     * The Context must be a NowTVApp instance; any other Context makes this cast throw
     * ClassCastException.
     */
    fun provideIsLoggedInUseCase() = IsLoggedInUseCase(
        accountManager = ApplicationModule.getAccountManager(context as NowTVApp)
    )

    /**
     * The return type is the interface, so callers do not depend on the Impl class.
     */
    fun provideGetConnectivityUseCase(): GetConnectivityUseCase {
        return GetConnectivityUseCaseImpl(
            ApplicationModule.getNetworkInfoRepository(context)
        )
    }

    fun provideAnalyticsTrackUseCase() = AnalyticsTrackUseCase(AnalyticsRepositoryImpl(AnalyticsClient(context)))

    /**
     * A new AnalyticsPathHelper on each call keeps this mapper's path separate from any other
     * mapper's.
     */
    fun provideOfflineScreenToAnalyticsDataMapper() =
        OfflineScreenDataToAnalyticsDataMapper(
            context, AnalyticsPathHelper(false), AnalyticsHelper()
        )
}
