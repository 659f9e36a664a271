package com.selnelix.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selnelix.ApplicationModule
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.MenuItemModel
import com.selnelix.features.AutoPlayViewFeature
import com.selnelix.player.starter.CdnSelector
import com.selnelix.provider.PlayerFactory
import com.selnelix.tvGuide.tvGuideRow.TvGuideListingsRowView
import com.selnelix.view.widget.immersive.AutoplayView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * A menu section's trailer previewed in place, with the autoplay controls, while the autoplay
 * view's trailers switch is on; its playout data comes from JS, as a shortform video's does.
 */
class AutoplayFragment : RenderObservableFragment() {

    private val disposables = CompositeDisposable()
    private var autoplayView: AutoplayView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        if (!ApplicationModule.getAutoPlaySwitchRepository(context).isEnabled(AutoPlayViewFeature.TRAILERS)) return root
        val section = menuItem.section
        val playout = CdnSelector(PlayerFactory(context).createRequestDispatcher()).playoutUseCase
        disposables.add(ApplicationModule.getTrailerRepo().getTrailers(context, section)
            .map { it.first() }
            .flatMap { trailer ->
                val view = AutoplayView(context) { requireActivity().onBackPressed() }.also { autoplayView = it }
                view.asset.onNext(trailer)
                root.addView(view)
                playout.execute(trailer.contentId).map { view to checkNotNull(it.streamUrl) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (view, url) -> view.player.open(url) }, { root.addView(TvGuideListingsRowView.noData(context)) }))
        return root
    }

    override fun onDestroyView() {
        disposables.clear()
        autoplayView?.corePlayer?.stop()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel) = AutoplayFragment().forMenuItem(menuItemModel)
    }
}
