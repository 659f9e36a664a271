/*
 * onViewCreated builds a presenter from several parts: a repository over CatalogItemDispatcher, a
 * logged-in check, an inline cold-profile label use case, a connectivity check and a subscription
 * holder. The presenter then drives the screen through the View callbacks. Every callback goes
 * through show, which sets the spinner, message and button together, so only one state shows at a
 * time. showPrecs also refills the grid. The subscriptions are cleared on each stop.
 */
package com.selnelix.precs

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selnelix.ApplicationModule
import com.selnelix.NowTVApp
import com.selnelix.common.CommonHelper
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.CatalogData
import com.selnelix.data.model.MenuItemModel
import com.selnelix.datalayer.metadata.PRecsConfigRepositoryImpl
import com.selnelix.domain.account.usecase.IsLoggedInUseCase
import com.selnelix.domain.common.UseCase
import com.selnelix.domain.networkinfo.usecase.GetConnectivityUseCaseImpl
import com.selnelix.provider.ReactServices
import com.selnelix.react.CatalogItemDispatcher
import com.selnelix.view.activity.RNActivity
import com.selnelix.view.fragment.CatalogGridAdapter
import com.selnelix.view.fragment.forMenuItem
import com.selnelix.view.fragment.menuItem
import com.selnelix.view.fragment.openDetails
import eu.sky.atlas.prod.es.R
import io.reactivex.Single

/**
 * A section's personal recommendations in the catalogue grid's cards, for a signed-in user; the
 * section's cold-profile label while there are none, the sign-in prompt while signed out, and a
 * try-again button offline.
 */
class PRecsFragment : RenderObservableFragment(R.layout.fragment_precs), PRecsContract.View {

    /**
     * The click lambda reads repository only when a card is tapped. The grid is shown only after
     * repository is set in onViewCreated, so the lateinit field is ready by then.
     */
    private val grid = CatalogGridAdapter { openDetails(repository.items, it) }
    private lateinit var repository: PRecsRepositoryImp
    private val subscriptions = CommonHelper()
    private lateinit var presenter: PRecsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        grid.showIn(view.findViewById(R.id.grid_recycler_view))
        // Each build makes a new PRecsConfigRepositoryImpl and looks up the label by the params
        // string.
        val coldProfileLabel = object : UseCase<Single<String>, String> {
            override fun buildUseCase(params: String) = PRecsConfigRepositoryImpl().getContentLabelBySectionNavigation(params)
        }
        repository = PRecsRepositoryImp(CatalogItemDispatcher(context), context)
        // The presenter is rebuilt each time the view is created, and it holds this fragment as
        // its View.
        presenter = PRecsPresenter(this, repository,
            IsLoggedInUseCase(ApplicationModule.getAccountManager(NowTVApp.get(context))), coldProfileLabel,
            GetConnectivityUseCaseImpl(ApplicationModule.getNetworkInfoRepository(context)), subscriptions, menuItem.section)
    }

    /** Asked again each time the section shows, so a user back from signing in gets the recommendations. */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The subscriptions are cleared before the superclass stops. onStart asks the presenter
        // again, so nothing needs to carry over a stop.
        subscriptions.clear()
        super.onStop()
    }

    override fun showLoading() = show(null, loading = true)

    /**
     * show(null) hides the spinner, message and button first. The grid then takes the new
     * catalogue and redraws in full.
     */
    override fun showPrecs(catalogData: CatalogData) {
        show(null)
        grid.catalog = catalogData
        grid.notifyDataSetChanged()
    }

    /**
     * The localised label is a format pattern, and coldProfile fills its placeholder. For example,
     * a "%s" pattern with "Drama" gives "Drama".
     */
    override fun showColdProfile(coldProfile: String) = show(String.format(label(R.array.precs_cold_profile), coldProfile))

    /**
     * The button opens the React sign-in screens in an RNActivity over this one.
     */
    override fun showSignInRequired() = show(label(R.array.precs_sign_in_required), R.array.precs_sign_in) {
        startActivity(RNActivity.createIntent(requireContext(), SIGN_IN_SCREEN))
    }

    /**
     * Try again only calls the presenter, and this screen changes when the presenter calls back.
     */
    override fun showOffline() = show(label(R.array.precs_offline), R.array.precs_try_again) { presenter.onPressTryAgainWhenOffline() }

    override fun showGenericError() = show(label(R.array.label_key_no_data))

    override fun showError(message: String?) = show(message)

    /** The message and the button with its action, each hidden without one; the spinner while loading. */
    private fun show(message: String?, actionLabel: Int = 0, loading: Boolean = false, action: (() -> Unit)? = null) {
        // Calls that land before the view exists, or after it is gone, are dropped.
        val root = view ?: return
        root.findViewById<View>(R.id.spinner).visibility = if (loading) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.precs_message).apply {
            text = message
            visibility = if (message == null) View.GONE else View.VISIBLE
        }
        root.findViewById<Button>(R.id.precs_action).apply {
            // The default of 0 means no label, so the text is cleared instead of looked up.
            text = if (actionLabel == 0) null else label(actionLabel)
            // Visibility follows action, not actionLabel, so a label without an action stays
            // hidden.
            visibility = if (action == null) View.GONE else View.VISIBLE
            // Each call sets a new listener that replaces the previous state's action. When there
            // is no action, a tap does nothing.
            setOnClickListener { action?.invoke() }
        }
    }

    /**
     * Texts come from the localiser's label arrays, not from plain string resources.
     */
    private fun label(arrayId: Int) = ReactServices.getLocaliser().getLabelFromArray(resources, arrayId)

    companion object {
        /** The React screens that sign a user in, as the watchlist button opens them. */
        private const val SIGN_IN_SCREEN = "StartupStack"

        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel) = PRecsFragment().forMenuItem(menuItemModel)
    }
}
