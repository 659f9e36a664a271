/*
 * Asks for the section's rails once when the view is made, and convert turns the answer into Rail
 * objects. Then, on the UI thread, it stacks each rail's title over a sideways-scrolling row of
 * tiles inside a vertical scroll view. Each rail's kind, read from its catalogueType, decides both
 * how its items are parsed and what a tap on any of its tiles does. An empty answer or an error
 * shows the no-data label.
 */
package com.selnelix.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.react.bridge.ReadableMap
import com.selnelix.catalog.collection.CatalogDataParser
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.converter.SeriesMapper
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.data.model.KidsItem
import com.selnelix.data.model.MenuItemModel
import com.selnelix.domain.content.ContentType
import com.selnelix.navigation.ActivityNavigator
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.react.CatalogItemDispatcher
import com.selnelix.util.KidsItemMapper
import com.selnelix.util.ReadableMapUtils
import com.selnelix.view.activity.BindingAdapterActivity
import com.selnelix.view.activity.PlayBackPreparationActivity
import eu.sky.atlas.prod.es.R

/**
 * The kids section: its rails, asked of JS (getCatalogItems), each a title over kids tiles. A rail
 * of a live channel list (catalogueType LINEAR) shows what each channel has on now, a series rail
 * (CATALOGUE/SERIES) the series' episodes, any other its catalogue items. An episode or a channel
 * plays; a catalogue item opens its kids details page.
 */
class KidsFragment : RenderObservableFragment(), OnDataLoadedListener<List<KidsFragment.Rail>> {

    /**
     * The kind is kept beside the items because open dispatches on the rail's kind, not on
     * anything in the item.
     */
    class Rail(val title: String?, val kind: ContentType, val items: List<KidsItem>)

    /**
     * Set in onCreateView before the request goes out; both result paths add to it only through
     * view.post.
     */
    private lateinit var rails: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rails = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // false is the forceRefresh argument, as WatchLiveFragment's load passes it, so no refresh
        // is forced here.
        CatalogItemDispatcher(requireContext()).dispatch(this, menuItem.section, false)
        return ScrollView(requireContext()).apply { addView(rails) }
    }

    override fun convert(data: ReadableMap): List<Rail> {
        val answer = ReadableMapUtils.getArray(data, "result")
        // One Rail per entry of result, in the same order; an empty result gives an empty list.
        return (0 until answer.size()).map { answer.getMap(it) }.map { rail ->
            val title = ReadableMapUtils.getString(rail, "title")
            when (val kind = ContentType.fromValue(ReadableMapUtils.getString(rail, "catalogueType"))) {
                ContentType.TYPE_LINEAR -> Rail(title, kind, KidsItemMapper.toKidsItemsFromChannels(CatalogDataParser.parseChannels(rail)))
                // The series' episodes are flattened across its seasons, season by season, into
                // one row, and the rail's endpoint goes with them as a Uri.
                ContentType.TYPE_CATALOGUE_SERIES -> Rail(title, kind, KidsItemMapper.toKidsItemsFromEpisodes(
                    SeriesMapper.toSeries(rail, null, menuItem.section).seasons.flatMap { it.episodes },
                    Uri.parse(ReadableMapUtils.getString(rail, "endpoint"))))
                else -> Rail(title, kind, KidsItemMapper.toKidsItemsFromCatalog(CatalogDataParser.parse(rail, true).items))
            }
        }
    }

    override fun onDataLoaded(data: List<Rail>) {
        // If the view is already gone, view is null and nothing is added.
        view?.post {
            data.forEach { rail ->
                rails.addView(TextView(context).apply { text = rail.title })
                val tiles = LinearLayout(context)
                rail.items.forEach { tiles.addView(tile(tiles, rail.kind, it)) }
                rails.addView(HorizontalScrollView(context).apply { addView(tiles) })
            }
            // Only when the answer had no rails at all; a rail with no items still gets its title
            // and an empty row.
            if (data.isEmpty()) rails.addView(noDataLabel(requireContext()))
        }
    }

    override fun onError(errorData: ReadableMap?) {
        view?.post { rails.addView(noDataLabel(requireContext())) }
    }

    /** A kids_rail_item tile: the item's image, progress and title. */
    private fun tile(parent: ViewGroup, kind: ContentType, item: KidsItem): View {
        // Inflated through data binding, but filled directly through findViewById.
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.kids_rail_item, parent, false)
        return binding.root.apply {
            findViewById<TextView>(R.id.kids_rail_title).text = item.title
            findViewById<ProgressBar>(R.id.kids_rail_progress).progress = item.progress
            BindingAdapterActivity.loadImage(findViewById<ImageView>(R.id.kids_rail_image), item.imageUrl, 0, 0f, 0f)
            // The rail's kind is captured here, so every tile of a rail opens the same way.
            setOnClickListener { open(kind, item) }
        }
    }

    /**
     * Channels and series episodes both go to playback through different VideoMetaData builders;
     * any other kind opens the kids details page.
     */
    private fun open(kind: ContentType, item: KidsItem) = when (kind) {
        ContentType.TYPE_LINEAR -> play(VideoMetaDataFactory.fromKidsLinearItem(item))
        ContentType.TYPE_CATALOGUE_SERIES -> play(VideoMetaDataFactory.fromKidsItem(item))
        else -> ActivityNavigator(requireContext()).navigateToKidsDetails(item)
    }

    private fun play(videoMetaData: com.selnelix.player.model.VideoMetaData) =
        startActivity(PlayBackPreparationActivity.createIntent(requireActivity(), videoMetaData))

    companion object {
        // forMenuItem stores the menu item where the menuItem extension reads it, which
        // onCreateView and convert rely on.
        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel) = KidsFragment().forMenuItem(menuItemModel)
    }
}
