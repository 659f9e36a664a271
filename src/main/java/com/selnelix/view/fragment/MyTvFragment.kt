package com.selnelix.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.ApplicationModule
import com.selnelix.TvItemPresenter
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.MyTvItem
import com.selnelix.datalayer.legacy.LegacyMyTvItemConverter
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.util.MyTvListType
import com.selnelix.view.activity.PlayBackPreparationActivity
import eu.sky.atlas.prod.es.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * A My TV section (continue watching, the watch list): the section's list from the JS store as a
 * rail of recently watched items; a tap plays the item.
 */
class MyTvFragment : RenderObservableFragment(), TvItemPresenter {

    private val items = mutableListOf<MyTvItem>()
    private var subscription: Disposable? = null

    private val rail = object : RecyclerView.Adapter<PagingGridFragment.BindingHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PagingGridFragment.BindingHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recently_watched_item, parent, false))

        override fun onBindViewHolder(holder: PagingGridFragment.BindingHolder, position: Int) {
            holder.binding.setVariable(VARIABLE_MY_TV_ITEM, items[position])
            holder.binding.setVariable(VARIABLE_PRESENTER, this@MyTvFragment)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = rail
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val converter = LegacyMyTvItemConverter()
        subscription = ApplicationModule.getMyTvRepository(requireContext())
            .observeAssets(MyTvListType.valueOf(requireArguments().getString(PARAM_SECTION)!!))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                items.clear()
                list.mapTo(items, converter::mapToPresentation)
                rail.notifyDataSetChanged()
            }, { Timber.e(it, "My TV list failed") })
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onItemClicked(myTvItem: MyTvItem) {
        startActivity(PlayBackPreparationActivity.createIntent(requireActivity(), VideoMetaDataFactory.fromMyTvItem(myTvItem)))
    }

    companion object {
        private const val PARAM_SECTION = "PARAM_SECTION"

        /** Binding variable ids of the recently watched item (recently_watched_item). */
        private const val VARIABLE_MY_TV_ITEM = 1
        private const val VARIABLE_PRESENTER = 6

        /** The section names its list (MyTvListType). */
        @JvmStatic
        fun newInstance(section: String): MyTvFragment =
            MyTvFragment().apply { arguments = Bundle().apply { putString(PARAM_SECTION, section) } }
    }
}
