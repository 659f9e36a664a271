/*
 * Binds a WatchLiveController to the view with the endpoint from the arguments, shows its spinner
 * and asks for the section's channels. Each answer is kept in channels and drawn by the controller
 * at its current scroll position. While the fragment is resumed, a minute receiver compares the
 * clock with a time that ChannelTimeUtils derives from the kept channels. Once that time is
 * reached, it asks again with a forced refresh. The controller's callbacks lead to playback or to
 * a details page.
 */
package com.selnelix.view.fragment

import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.ReadableMap
import com.selnelix.catalog.collection.CatalogDataParser
import com.selnelix.common.RenderObservableFragment
import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.data.model.Channel
import com.selnelix.data.model.MenuItemModel
import com.selnelix.data.model.WatchLiveItem
import com.selnelix.navigation.ActivityNavigator
import com.selnelix.navigation.WatchLiveController
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.react.CatalogItemDispatcher
import com.selnelix.react.MinuteTickReceiver
import com.selnelix.util.ChannelTimeUtils
import com.selnelix.view.activity.PlayBackPreparationActivity
import com.selnelix.view.handler.ChannelActionHandler
import eu.sky.atlas.prod.es.R
import java.util.concurrent.TimeUnit

/**
 * The watch-live section: its channels asked of JS, each with the programme on now and the one
 * after it, asked again at the first minute tick after the earliest of those programmes has ended.
 * A channel's logo plays the channel; a programme opens its details page.
 */
class WatchLiveFragment : RenderObservableFragment(R.layout.watch_live_channels), ChannelActionHandler, OnDataLoadedListener<List<Channel>> {

    private val controller = WatchLiveController()
    /**
     * Empty until the first answer arrives; read on every minute tick.
     */
    private var channels: List<Channel> = emptyList()
    private val minuteTick = object : MinuteTickReceiver() {
        override fun onMinuteTick() {
            if (System.currentTimeMillis() >= ChannelTimeUtils.getEarliestStartTime(channels, TimeUnit.SECONDS)) {
                // true is the forceRefresh flag, unlike the first load.
                load(true)
            }
        }
    }

    private val menuItem: MenuItemModel
        get() = requireArguments().getParcelable(PARAM_MENU_ITEM)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.bind(view, this, requireArguments().getString(PARAM_ENDPOINT), null)
        controller.showSpinner()
        load(false)
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause, so reloads only happen while the
        // fragment is in front.
        minuteTick.register(requireContext())
    }

    override fun onPause() {
        minuteTick.unregister()
        super.onPause()
    }

    private fun load(forceRefresh: Boolean) = CatalogItemDispatcher(requireContext()).dispatch(this, menuItem.section, forceRefresh)

    override fun convert(data: ReadableMap): List<Channel> = CatalogDataParser.parseChannels(data)

    override fun onDataLoaded(data: List<Channel>) {
        view?.post {
            channels = data
            // Keeps the first visible position across a reload; the last argument is true only
            // when the controller already had channels, which tells a refresh apart from the first
            // fill.
            controller.showChannels(data, controller.firstVisiblePosition, !controller.isEmpty)
        }
    }

    override fun onError(errorData: ReadableMap?) {
        // Only the spinner goes; channels shown before stay as they were.
        view?.post { controller.hideSpinner() }
    }

    /** A channel plays in its section's colour (a receiver it is cast to shows the palette). */
    override fun onChannelSelected(channel: Channel) {
        val color = menuItem.color
        // One colour fills every slot the builder sets here.
        val palette = ColorPalette.builder().setPrimary(color).setSecondary(color).setPrimaryForDarkBackground(color).setTertiary(color).build()
        startActivity(PlayBackPreparationActivity.createIntent(requireActivity(), VideoMetaDataFactory.fromChannel(channel, palette, menuItem.section)))
    }

    override fun onWatchLiveItemClick(item: WatchLiveItem) {
        ActivityNavigator(requireContext()).navigateToWatchLivePdp(item, item.contentId)
    }

    companion object {
        private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"
        private const val PARAM_ENDPOINT = "PARAM_ENDPOINT"

        /**
         * The endpoint may be null and is handed to the controller as stored.
         */
        @JvmStatic
        fun newInstance(menuItem: MenuItemModel, endpoint: String?): WatchLiveFragment =
            WatchLiveFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_MENU_ITEM, menuItem)
                    putString(PARAM_ENDPOINT, endpoint)
                }
            }
    }
}
