/*
 * Drives one guide row. Each channel from the channel stream starts a refresh subscription on the
 * listings use case, and each Single that subscription emits is run to load the row's listings.
 * Loading runs on the io scheduler and results arrive on the main thread. A newer channel or
 * Single disposes the one before it, so only the latest request updates the view. The loaded list
 * is kept so that clicks by position go to the player or to details, and onViewStop disposes all
 * three subscriptions.
 */
package com.selnelix.tvGuide.tvGuideRow

import timber.log.Timber
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.domain.tvGuide.usecase.ObserveOnTvGuideListingsUseCase
import com.selnelix.tvGuide.TvGuideChannelUiModel
import com.selnelix.tvGuide.TvGuideNavigator
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellUIModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TvGuideListingsRowPresenter(
    private val view: TvGuideListingsRowContract.View,
    private val observeOnTvGuideListingsUseCase: ObserveOnTvGuideListingsUseCase,
    private val channelObservable: Observable<TvGuideChannelUiModel>,
    private val navigator: TvGuideNavigator
) : TvGuideListingsRowContract.Presenter {

    private var disposableForChannel: Disposable? = null
    private var disposableForFetchingTvGuideListing: Disposable? = null
    private var disposableForListeningToTvGuideListingRefresh: Disposable? = null

    /**
     * Holds the last loaded listings at the same positions the view reports on click, and stays
     * empty until the first load.
     */
    private var tvGuideListingDataList: List<TvGuideListingData> = ArrayList()

    override fun onViewStart() {
        disposableForChannel = channelObservable
            .subscribe(
                { channel -> listenForTvGuideListingRefresh(channel.endpoint, channel.sectionNavigation) },
                {
                    // A failing channel stream ends, so after showing the error the row receives
                    // no further channels.
                    view.showError()
                    Timber.e(it)
                })
    }

    private fun listenForTvGuideListingRefresh(endpoint: String, sectionNavigation: String) {
        // Switching channel cancels the old refresh stream, but a fetch already running is
        // cancelled only by the next Single or by stop.
        disposableForListeningToTvGuideListingRefresh?.dispose()
        disposableForListeningToTvGuideListingRefresh = observeOnTvGuideListingsUseCase
            .execute(ObserveOnTvGuideListingsUseCase.TvGuideListingRequest(endpoint, sectionNavigation))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ singleForTvGuideListings: Single<List<TvGuideListingData>> ->
                fetchAndDisplayTvGuideListingData(singleForTvGuideListings)
            }, ErrorLogger)
    }

    private fun fetchAndDisplayTvGuideListingData(singleForGettingChannelListingData: Single<List<TvGuideListingData>>) {
        disposableForFetchingTvGuideListing?.dispose()
        disposableForFetchingTvGuideListing =
            singleForGettingChannelListingData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        tvGuideListingDataList = data
                        // The list is stored before rendering, so click positions match the items
                        // the view displays.
                        view.showListings(convertToUiModels(data))
                    },
                    { view.showError() }
                )
    }

    override fun onViewStop() {
        disposableForChannel?.dispose()
        disposableForListeningToTvGuideListingRefresh?.dispose()
        disposableForFetchingTvGuideListing?.dispose()
    }

    override fun onAssetImageClicked(position: Int) {
        // position indexes the stored list directly, so a position outside it throws
        // IndexOutOfBoundsException, and before the first load every position does.
        tvGuideListingDataList[position].let { data ->
            when {
                data.isNow -> navigator.openPlayer(data)
                else -> navigator.openDetails(data)
            }
        }
    }

    override fun onBottomOverlayClicked(position: Int) {
        // The overlay opens details whether or not the item is live.
        tvGuideListingDataList[position].let { navigator.openDetails(it) }
    }

    private fun convertToUiModels(tvGuideListingDataList: List<TvGuideListingData>): List<LiveAssetCellUIModel> {
        val result: MutableList<LiveAssetCellUIModel> = ArrayList<LiveAssetCellUIModel>()
        // counter++ passes the current value and then increments it, so the models get 0, 1, 2 and
        // so on in list order.
        var counter = 0
        tvGuideListingDataList.forEach { data ->
            result.add(
                LiveAssetCellUIModel(
                    data.title,
                    data.isNow,
                    data.progress,
                    data.timeInfoString,
                    data.synopsisAvailability,
                    data.backgroundUrl,
                    counter++
                )
            )
        }
        return result
    }

    /**
     * Handles refresh-stream errors by logging them without calling showError, so the row keeps
     * what it last showed.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            logError(error)
        }

        private fun logError(e: Throwable) {
            Timber.e(e)
        }
    }
}
