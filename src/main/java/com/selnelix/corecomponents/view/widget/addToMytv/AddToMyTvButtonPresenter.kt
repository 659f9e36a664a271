package com.selnelix.corecomponents.view.widget.addToMytv

import com.selnelix.domain.account.usecase.IsLoggedInUseCase
import com.selnelix.domain.addToWatchlist.repository.WatchlistAssetAdder
import com.selnelix.domain.addToWatchlist.repository.WatchlistAssetRemover
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Drives the add-to-watchlist button for the asset shown: its label follows the asset's watchlist
 * state; a tap while signed out opens sign-in and is carried out once the user has signed in; a tap
 * while signed in adds the asset (or removes it when it is in the watchlist), and each change made
 * is reported to onWatchlistChanged with the state the asset had before the tap.
 */
class AddToMyTvButtonPresenter(
    private val view: AddToMyTvButtonContract.View,
    private val assetObservable: BehaviorSubject<Any>,
    private val isAddedToWatchList: Observable<Boolean>,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val watchlistAssetAdder: WatchlistAssetAdder,
    private val watchlistAssetRemover: WatchlistAssetRemover,
    private val onWatchlistChanged: (asset: Any, wasInWatchList: Boolean) -> Unit
) : AddToMyTvButtonContract.Presenter {

    private var inWatchList = false
    private var stateDisposable: Disposable? = null
    private var requestDisposable: Disposable? = null

    /** The view starts the presenter when it is attached and again when its screen resumes. */
    override fun start() {
        if (stateDisposable?.isDisposed == false) return
        stateDisposable = isAddedToWatchList.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showState(it) }, { Timber.e(it) })
    }

    /** A request under way is kept: its answer still updates the label. */
    override fun stop() {
        stateDisposable?.dispose()
    }

    override fun onButtonClicked() {
        if (isLoggedInUseCase.buildUseCase().blockingGet()) changeWatchList() else view.openSignInScreen()
    }

    override fun onUserSignedIn() = changeWatchList()

    private fun changeWatchList() {
        val asset = assetObservable.value ?: return
        val wasInWatchList = inWatchList
        view.disableInteraction()
        requestDisposable?.dispose()
        requestDisposable = (if (wasInWatchList) watchlistAssetRemover.removeFromWatchlist(asset)
            else watchlistAssetAdder.addToWatchlist(asset))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.enableInteraction()
                showState(!wasInWatchList)
                onWatchlistChanged(asset, wasInWatchList)
            }, {
                Timber.e(it)
                view.enableInteraction()
                view.showErrorScreen()
            })
    }

    private fun showState(isInWatchList: Boolean) {
        inWatchList = isInWatchList
        if (isInWatchList) view.showStateWhenAssetIsInTheWatchList() else view.showStateWhenAssetIsNotInTheWatchList()
    }
}
