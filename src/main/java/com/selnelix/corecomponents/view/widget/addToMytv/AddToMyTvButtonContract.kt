package com.selnelix.corecomponents.view.widget.addToMytv

/**
 * The add-to-watchlist button: its label follows whether the asset is in the watchlist; a tap adds
 * or removes it, after sign-in when the user is signed out.
 */
interface AddToMyTvButtonContract {

    interface View {
        fun showStateWhenAssetIsNotInTheWatchList()

        fun showStateWhenAssetIsInTheWatchList()

        fun openSignInScreen()

        fun showErrorScreen()

        fun enableInteraction()

        fun disableInteraction()

        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun start()

        fun stop()

        fun onButtonClicked()

        fun onUserSignedIn()
    }
}
