package com.selnelix.tvGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.selnelix.ApplicationModule
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.MenuItemModel
import com.selnelix.datalayer.tvGuide.TvGuideListingsRepoFactoryImpl
import com.selnelix.domain.tvGuide.usecase.ObserveOnTvGuideListingsUseCaseImpl
import com.selnelix.tvGuide.tvGuideRow.TvGuideListingsRowView
import com.selnelix.view.fragment.forMenuItem
import com.selnelix.view.fragment.menuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The TV guide of one menu section: a row per channel JS lists for the section.
 */
class TvGuideFragment : RenderObservableFragment() {

    private var channels: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val section = menuItem.section
        val useCase = ObserveOnTvGuideListingsUseCaseImpl(TvGuideListingsRepoFactoryImpl(context))
        val navigator = TvGuideActivityNavigator(requireActivity())
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        channels = ApplicationModule.getTvGuideChannelsRepo(context).getTvGuideChannels(section)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.forEach { rows.addView(TvGuideListingsRowView(context, useCase, navigator).apply { bind(it, section) }) }
                if (list.isEmpty()) rows.addView(TvGuideListingsRowView.noData(context))
            }, { rows.addView(TvGuideListingsRowView.noData(context)) })
        return ScrollView(context).apply { addView(rows) }
    }

    override fun onDestroyView() {
        channels?.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel) = TvGuideFragment().forMenuItem(menuItemModel)
    }
}
