/*
 * Shows a collection's items as a two-column grid and opens playback for a tapped tile.
 * onCreateView builds the adapter and a repository for the end point given to newInstance, and
 * starts the fetch with this fragment as listener. onSuccess converts each item to a tile model
 * and refreshes the grid. An empty result or an error adds a no-data label to the root layout.
 * onDestroyView cancels the repository's requests before the view goes.
 */
package com.selnelix.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.catalog.collection.CollectionItemsDataRepository
import com.selnelix.collection.converters.AnyToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.CollectionItemToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.EpisodeToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.MyTvItemToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.RecommendationToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.ShortformToCollectionAssetUiModelConverter
import com.selnelix.collection.grid.converters.AnyToCollectionGridUiModelConverter
import com.selnelix.common.RenderObservableFragment
import com.selnelix.corecomponents.data.model.AssetCellLocation
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.corecomponents.view.collections.CollectionBaseAdapter
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactory
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactoryImpl
import com.selnelix.datalayer.collection.ReadableMapToCollectionItemConverter
import com.selnelix.datalayer.mapper.ColorPaletteConverter
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.libs.player.core.DataRepository
import com.selnelix.player.videoMetaDataConverters.CollectionAssetUiModelToVideoMetadataConverter
import com.selnelix.player.videoMetaDataConverters.ColorPaletteToOldColorPaletteConverter
import com.selnelix.player.videoMetaDataConverters.HdStreamFormatVodToOldHdStreamFormatVodConverter
import com.selnelix.player.videoMetaDataConverters.OceanAudioTrackToOldOceanAudioTrackConverter
import com.selnelix.view.fragment.noDataLabel
import com.selnelix.view.activity.PlayBackPreparationActivity
import eu.sky.atlas.prod.es.R

/**
 * A collection opened at its end point: its items, asked of JS (getItemsFromCategories), as a grid
 * of tiles; a tile plays its asset.
 */
class CollectionFragment : RenderObservableFragment(), DataRepository.RequestListener<CollectionItem>,
    CollectionBaseAdapter.AssetCellClickListener {

    /**
     * Builds the item-to-tile chain: one converter per source kind (collection item, episode, MyTv
     * item, recommendation, shortform) inside the Any converter, which the grid converter wraps in
     * turn. Here only CollectionItem values reach it.
     */
    private val toCell = AnyToCollectionGridUiModelConverter(AnyToCollectionAssetUiModelConverter(
        CollectionItemToCollectionAssetUiModelConverter(), EpisodeToCollectionAssetUiModelConverter(),
        MyTvItemToCollectionAssetUiModelConverter(), RecommendationToCollectionAssetUiModelConverter(),
        ShortformToCollectionAssetUiModelConverter()))
    /**
     * Turns a tapped tile's model back into the VideoMetaData that PlayBackPreparationActivity
     * takes. The inner converters handle colour palette, HD stream format and audio track.
     */
    private val toVideoMetaData = CollectionAssetUiModelToVideoMetadataConverter(ColorPaletteToOldColorPaletteConverter(),
        HdStreamFormatVodToOldHdStreamFormatVodConverter(OceanAudioTrackToOldOceanAudioTrackConverter()))
    /**
     * Both fields stay null until onCreateView sets them, which is why later calls on them use
     * safe calls.
     */
    private var repository: CollectionItemsDataRepository? = null
    private var tiles: Tiles? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        tiles = Tiles(CoreComponentsPresenterFactoryImpl(context, null)).also { it.listener = this }
        // The end point comes from the arguments newInstance set and may be null. The also block
        // starts the fetch at once, and this fragment receives onSuccess or onError.
        repository = CollectionItemsDataRepository(context, requireArguments().getString(PARAM_END_POINT),
            ReadableMapToCollectionItemConverter(ColorPaletteConverter(), HDStreamFormatVodConverter(), ReadableMapToSingleLiveEventTimeInfoConverter()))
            .also { it.fetchData(this) }
        return FrameLayout(context).apply {
            setBackgroundResource(R.color.pdp_background)
            addView(RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, COLUMNS)
                adapter = tiles
            })
        }
    }

    override fun onSuccess(data: List<CollectionItem>) {
        // mapNotNull drops items whose cell has no asset model. For example, 5 items with one
        // lacking a model give 4 tiles.
        tiles?.items = data.mapNotNull { toCell.mapToPresentation(it).collectionAssetUiModel }
        tiles?.notifyDataSetChanged()
        // An empty list still clears the grid first, then shows the same label an error does.
        if (data.isEmpty()) onError(null)
    }

    /**
     * The label goes into the root FrameLayout. If the view is gone, nothing is added.
     */
    override fun onError(error: DataRepository.RequestError?) {
        (view as? ViewGroup)?.addView(noDataLabel(requireContext()))
    }

    override fun onClick(asset: CollectionAssetUiModel) {
        startActivity(PlayBackPreparationActivity.createIntent(requireActivity(), toVideoMetaData.mapToPresentation(asset)))
    }

    /**
     * A new repository is made in onCreateView if the view is created again.
     */
    override fun onDestroyView() {
        repository?.cancelRequests()
        super.onDestroyView()
    }

    /** The collection's tiles, each of its item's kind, as wide as their column. */
    private class Tiles(presenterFactory: CoreComponentsPresenterFactory?) :
        CollectionBaseAdapter(null, AssetCellLocation.GRID, presenterFactory) {

        /**
         * Setting the list does not redraw the grid by itself; onSuccess calls
         * notifyDataSetChanged afterwards.
         */
        var items: List<CollectionAssetUiModel> = emptyList()

        override fun getItemCount() = items.size

        /**
         * The view type comes from each asset's kind, and onCreateViewHolder turns it back into
         * the matching tile view. So a mix of kinds gets the right tile for each.
         */
        override fun getItemViewType(position: Int) = getAssetViewType(items[position])

        /**
         * listener here is the fragment, set in onCreateView, so a tap reaches onClick.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CollectionAdapterHolder(getTileFromViewType(parent.context, viewType), listener, location)

        override fun onBindViewHolder(holder: CollectionAdapterHolder, position: Int) = holder.bind(items[position])
    }

    companion object {
        private const val PARAM_END_POINT = "PARAM_END_POINT"
        private const val COLUMNS = 2

        /**
         * With JvmStatic, Java callers can write CollectionFragment.newInstance without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(endpoint: String?) = CollectionFragment().apply {
            arguments = Bundle().apply { putString(PARAM_END_POINT, endpoint) }
        }
    }
}
