/*
 * PRecsFragment implements View, and each method shows one state. The fragment calls
 * Presenter.onStart from its own onStart and calls onPressTryAgainWhenOffline from the offline
 * button.
 */
package com.selnelix.precs

import com.selnelix.data.model.CatalogData

/**
 * The personal recommendations screen and its presenter.
 */
interface PRecsContract {

    interface View {
        fun showLoading()
        fun showPrecs(catalogData: CatalogData)
        fun showColdProfile(coldProfile: String)
        fun showSignInRequired()
        fun showOffline()
        fun showGenericError()
        fun showError(message: String?)
    }

    interface Presenter {
        fun onStart()
        fun onPressTryAgainWhenOffline()
    }
}
