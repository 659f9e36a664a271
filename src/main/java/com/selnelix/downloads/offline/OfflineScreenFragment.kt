/*
 * Builds the no-connection screen, which shows the downloads button only when the downloads
 * feature flag is on and the user is signed in. A tap on the button sends an analytics event and
 * opens the downloads screen. Both subscriptions go into one disposable container, which is
 * cleared when the view is destroyed.
 */
package com.selnelix.downloads.offline

import android.os.Bundle
import android.view.View
import com.selnelix.common.RenderObservableFragment
import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase
import com.selnelix.features.FeatureFlag
import com.selnelix.navigation.ActivityNavigator
import eu.sky.atlas.prod.es.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * The main screen's content with no connection: a message and, for a signed-in user with downloads
 * on, a way to their downloads, reported as a My Downloads click.
 */
class OfflineScreenFragment : RenderObservableFragment(R.layout.offline_screen) {

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The module is built from the application context, not the fragment, so its use cases
        // don't keep this fragment's context alive.
        val module = OfflineScreenModule(requireContext().applicationContext)
        val goToDownloads = view.findViewById<View>(R.id.btn_go_to_downloads)
        // Pairs the flag answer with the signed-in answer; the button is visible only when both
        // are true. On error the failure is logged and the visibility is left as the layout set
        // it.
        disposables.add(module.provideIsFeatureEnabledUseCase().buildUseCase(FeatureFlag.FEATURE_DOWNLOADS)
            .zipWith(module.provideIsLoggedInUseCase().buildUseCase(), BiFunction { enabled: Boolean, signedIn: Boolean -> enabled && signedIn })
            .subscribe({ shown -> goToDownloads.visibility = if (shown) View.VISIBLE else View.GONE }, Timber::e))
        goToDownloads.setOnClickListener {
            // Tracking is fire-and-forget: navigation on the next line doesn't wait for the event
            // to be sent.
            disposables.add(module.provideAnalyticsTrackUseCase()
                .buildUseCase(AnalyticsTrackUseCase.Params(module.provideOfflineScreenToAnalyticsDataMapper().mapToDomain()))
                .subscribe({}, Timber::e))
            ActivityNavigator(requireContext()).navigateToDownloads()
        }
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a later view
        // created for this fragment can add to it again.
        disposables.clear()
        super.onDestroyView()
    }
}
