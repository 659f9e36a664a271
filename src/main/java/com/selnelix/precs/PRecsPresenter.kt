/*
 * On start or retry, checks that a user is signed in, then loads the section's recommendations
 * from the repository and shows them, or shows a cold profile when none come back. The sign-in
 * check, the load and the config fetch run on io threads and report on the main thread, and each
 * subscription goes into disposableWrapper. Failures map to sign-in, offline, generic or message
 * error screens.
 */
package com.selnelix.precs

import com.selnelix.common.DisposableWrapper
import com.selnelix.data.model.CatalogData
import com.selnelix.domain.common.UseCase
import com.selnelix.domain.common.UseCaseVoid
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class PRecsPresenter(
    val view: PRecsContract.View,
    val repository: PRecsRepository,
    val getLoggedInUseCase: UseCaseVoid<Single<Boolean>>,
    val getConfigUseCase: UseCase<Single<String>, String>,
    val getConnectivityUseCase: UseCaseVoid<Single<Boolean>>,
    val disposableWrapper: DisposableWrapper,
    val sectionNavigation: String
) : PRecsContract.Presenter {

    override fun onStart() {
        checkSignInThenLoadData()
    }

    override fun onPressTryAgainWhenOffline() {
        // Only the retry shows loading first; onStart goes straight to the check.
        view.showLoading()
        checkSignInThenLoadData()
    }

    private fun checkSignInThenLoadData() {
        disposableWrapper.add(getLoggedInUseCase.buildUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Function<Boolean, Single<CatalogData>> { isSignedIn ->
                    if (isSignedIn) {
                        // forceRefresh is always true here, and this subscribeOn moves the load
                        // back to io after the main-thread hop above.
                        repository.getPrecs(sectionNavigation, true)
                                .subscribeOn(Schedulers.io())
                    } else {
                        // Thrown inside flatMap, this reaches the error consumer below instead of
                        // a load.
                        throw SignInRequiredException()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CatalogData> { catalogData ->
                    // Without recommendations the cold profile is shown instead
                    if (catalogData.isEmpty()) {
                        showColdProfile()
                    } else {
                        view.showPrecs(catalogData)
                    }
                }, Consumer<Throwable> { error ->
                    timber.log.Timber.e(error)
                    // Order matters: a sign-in failure wins even when offline, and the
                    // connectivity check runs only for other errors.
                    when {
                        error is SignInRequiredException -> view.showSignInRequired()
                        !getConnectivityUseCase.buildUseCase().blockingGet() -> view.showOffline()
                        error.message == null -> view.showGenericError()
                        else -> view.showError(error.message)
                    }
                }))
    }

    /**
     * Config errors are only logged, leaving the view as it was.
     */
    private fun showColdProfile() {
        disposableWrapper.add(getConfigUseCase.buildUseCase(sectionNavigation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coldProfile -> view.showColdProfile(coldProfile) },
                        { error -> timber.log.Timber.e(error) }))
    }

    inner class SignInRequiredException : Exception()
}
