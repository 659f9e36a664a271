package com.selnelix.collection

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selnelix.JsSide.array
import com.selnelix.JsSide.lastEvent
import com.selnelix.JsSide.module
import com.selnelix.collection.converters.AnyToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.CollectionItemToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.EpisodeToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.MyTvItemToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.RecommendationToCollectionAssetUiModelConverter
import com.selnelix.collection.converters.ShortformToCollectionAssetUiModelConverter
import com.selnelix.corecomponents.data.model.AssetCellLocation
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.corecomponents.view.collections.CollectionBaseAdapter
import com.selnelix.corecomponents.view.collections.CollectionKind
import com.selnelix.corecomponents.view.collections.rail.cell.LinearTile
import com.selnelix.corecomponents.view.collections.rail.cell.vod.MediumTile
import com.selnelix.datalayer.mapper.ColorPaletteConverter
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter
import com.selnelix.datalayer.myTv.ReadableMapToMyTvItemConverter
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.domain.pdp.entity.Recommendation
import com.selnelix.domain.pdp.entity.Shortform
import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.react.rnModule.RNReduxModule
import com.selnelix.redux.MyTvReduxSubscriber
import eu.sky.atlas.prod.es.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionRailTest {

    /** A rail as a screen would make one from the base adapter: one tile per item, of the item's kind. */
    private class Rail(collectionId: String?, val items: List<CollectionAssetUiModel>) :
        CollectionBaseAdapter(collectionId, AssetCellLocation.RAIL, null) {
        override fun getItemViewType(position: Int) = getAssetViewType(items[position])
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CollectionAdapterHolder(getTileFromViewType(parent.context, viewType), listener, location)
        override fun onBindViewHolder(holder: CollectionAdapterHolder, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
    }

    @Test
    fun myTvItemsFromJsBecomeRailTilesThatReportTheirClicks() {
        val redux = module(RNReduxModule::class.java)
        val subscriber = MyTvReduxSubscriber(redux, ReadableMapToMyTvItemConverter(ColorPaletteConverter(), HDStreamFormatVodConverter(),
            ReadableMapToSingleLiveEventTimeInfoConverter()))
        val lists = subscriber.subscribe("mytv.recently_watched", null).test()
        val id = lastEvent(RNReduxModule.NAME).getInt("subscriptionId")
        redux.publish(array("[{\"subscriptionIdList\":[$id],\"state\":[{\"identifier\":\"i1\",\"endpoint\":\"/e/1\",\"type\":\"ASSET/PROGRAMME\"," +
            "\"title\":\"The Film\",\"year\":\"2019\",\"landscapeUrl\":\"http://img/1\",\"progress\":0.5}]}]"))
        val cells = lists.values().last().map { MyTvItemToCollectionAssetUiModelConverter().mapToPresentation(it) }
        assertEquals("i1", cells[0].id)
        assertEquals("2019", cells[0].releaseDate)
        assertEquals(ContentType.TYPE_ASSET_PROGRAMME, cells[0].contentType)

        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rail = Rail("recently_watched", cells)
        val clicked = mutableListOf<CollectionAssetUiModel>()
        rail.listener = object : CollectionBaseAdapter.AssetCellClickListener {
            override fun onClick(asset: CollectionAssetUiModel) { clicked.add(asset) }
        }
        val holder = rail.onCreateViewHolder(FrameLayout(screen), rail.getItemViewType(0))
        rail.onBindViewHolder(holder, 0)

        assertTrue(holder.itemView is MediumTile)
        assertEquals("The Film", holder.itemView.findViewById<TextView>(R.id.rail_cell_title).text.toString())
        holder.itemView.findViewById<android.view.View>(R.id.cl_root).performClick()
        assertSame(cells[0], clicked.single())
    }

    @Test
    fun eachItemGetsTheTileOfItsTemplateContentAndCollection() {
        val sle = ContentType.TYPE_ASSET_SLE
        val rail = Rail(null, emptyList())
        assertEquals(CollectionBaseAdapter.ITEM_SLE_HIGHLIGHT, rail.getAssetViewType(CollectionAssetUiModel(template = "HIGHLIGHT", contentType = sle)))
        assertEquals(CollectionBaseAdapter.ITEM_HIGHLIGHT, rail.getAssetViewType(CollectionAssetUiModel(template = "HIGHLIGHT")))
        assertEquals(CollectionBaseAdapter.ITEM_LIVE, rail.getAssetViewType(CollectionAssetUiModel(template = "LIVE", contentType = sle)))
        assertEquals(CollectionBaseAdapter.ITEM_SLE, rail.getAssetViewType(CollectionAssetUiModel(contentType = sle)))
        assertEquals(CollectionBaseAdapter.ITEM_MEDIUM, rail.getAssetViewType(CollectionAssetUiModel(template = "highlight")))

        val kids = Rail(CollectionKind.KIDS.name, emptyList())
        assertEquals(CollectionBaseAdapter.ITEM_KIDS_HIGHLIGHT, kids.getAssetViewType(CollectionAssetUiModel(template = "HIGHLIGHT", contentType = sle)))
        assertEquals(CollectionBaseAdapter.ITEM_KIDS, kids.getAssetViewType(CollectionAssetUiModel(template = "LIVE")))

        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(rail.onCreateViewHolder(FrameLayout(screen), CollectionBaseAdapter.ITEM_LIVE).itemView is LinearTile)
    }

    @Test
    fun eachDetailsPageItemIsConvertedByItsOwnConverter() {
        val toCell = AnyToCollectionAssetUiModelConverter(CollectionItemToCollectionAssetUiModelConverter(), EpisodeToCollectionAssetUiModelConverter(),
            MyTvItemToCollectionAssetUiModelConverter(), RecommendationToCollectionAssetUiModelConverter(), ShortformToCollectionAssetUiModelConverter())

        val episode = toCell.mapToPresentation(Episode(id = "e1", type = "ASSET/SLE", season = 2, runTimeSeconds = 1800))
        assertEquals(VideoType.SLE_OTT, episode.streamType)
        assertEquals("Season 2", episode.seasonName)
        assertEquals(1800L, episode.runTimeSeconds)

        val recommendation = toCell.mapToPresentation(Recommendation(id = "r1", contentType = "LINEAR", releaseDate = 1546300800000L,
            images = Recommendation.Images(posterUrl = "http://poster")))
        assertEquals(VideoType.LINEAR_OTT, recommendation.streamType)
        assertEquals("2019", recommendation.releaseDate)
        assertEquals("http://poster", recommendation.posterUrl)

        val shortform = toCell.mapToPresentation(Shortform(id = "s1", contentType = "ASSET/SHORTFORM", category = "clips", imageUrlLarge = "http://l"))
        assertEquals(VideoType.VOD_OTT, shortform.streamType)
        assertEquals("clips", shortform.category)
        assertEquals("http://l", shortform.imageUrlWide)
    }
}
