/*
 * Routes deep links from React Native to native screens: navigate picks a handler by screen name,
 * and the handler turns the params map into model objects with the mappers and then calls the
 * matching NavigationTarget method. Details links are further split by catalogue type and by the
 * linear, VOD and watch-live flags. After release clears the target, every handler skips the
 * navigation call, though the mapping in openDetails and in the episode and programme paths still
 * runs first.
 */
package com.selnelix.react;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.converter.DetailsItemMapper;
import com.selnelix.data.converter.LinearMapper;
import com.selnelix.data.converter.ProgrammeMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.mvp.navigation.NavigationCallbacks;
import com.selnelix.mvp.navigation.NavigationTarget;
import com.selnelix.domain.content.ContentType;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.DetailsItem;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.util.ReadableMapUtils;
import com.selnelix.view.model.LinearViewModel;

public class DeepLinkNavigator implements NavigationCallbacks {

    /**
     * Set to null by release; each open method checks it before navigating.
     */
    private NavigationTarget navigator;
    /**
     * Used only to build the linear channel view model in openLinearPdp.
     */
    private LinearMapper viewModelMapper;

    public DeepLinkNavigator(NavigationTarget navigator, LinearMapper viewModelMapper) {
        this.navigator = navigator;
        this.viewModelMapper = viewModelMapper;
    }

    @Override
    public void navigate(String screenName, ReadableMap params, boolean isLinear, boolean isVod, boolean isWatchLive)
            throws ConverterException {
        // A null or empty screen name is ignored without error.
        if (screenName != null && !screenName.isEmpty()) {
            // Matching is exact and case-sensitive; any unlisted name is passed through unchanged
            // to the default page together with its params.
            switch (screenName) {
                case "pdp":
                    openDetails(params, isLinear, isVod, isWatchLive);
                    break;
                case "MyTv":
                    openSection(params);
                    break;
                case "InProductNotificationModal":
                    openPopUpPage(screenName, params);
                    break;
                case "kidsDetails":
                    openKidsDetails(params);
                    break;
                case "kidsDownloads":
                    openKidsDownloads();
                    break;
                default:
                    openDefaultPage(screenName, params);
            }
        }
    }

    @Override
    public void release() {
        // Only the target is dropped; viewModelMapper stays set and the object can still receive
        // navigate calls, which then open nothing.
        navigator = null;
    }

    private void openSection(ReadableMap params) throws ConverterException {
        if (navigator == null) {
            return;
        }
        // Only the three listed section values navigate; any other value is ignored.
        final String section = ReadableMapUtils.getString(params, "section");
        if ("CONTINUE_WATCHING".equals(section)) {
            navigator.navigateToContinueWatching();
        } else if ("WATCHLIST".equals(section)) {
            navigator.navigateToWatchlist();
        } else if ("DOWNLOADS".equals(section)) {
            navigator.navigateToDownloads();
        }
    }

    private void openDetails(ReadableMap params, boolean isLinear, boolean isVod, boolean isWatchLive) throws ConverterException {
        // Mapping runs before any navigator check, so it happens even after release.
        DetailsItem detailsItem = DetailsItemMapper.toDetailsItem(params);
        final String itemType = detailsItem.getCatalogType();
        // Branch order matters: the programme test, which includes any type whose isProgrammeType
        // is true, comes before the watch-live and linear tests, so those types reach their own
        // branches only when isProgrammeType is false for them.
        if (ContentType.TYPE_CATALOGUE_SERIES.getValue().equals(itemType)
                || ContentType.TYPE_CATALOGUE_SEASON.getValue().equals(itemType)) {
            openCollection(detailsItem);
        } else if (ContentType.TYPE_ASSET_EPISODE.getValue().equals(itemType)) {
            openEpisode(params, isLinear, isVod, isWatchLive, detailsItem);
        } else if (ContentType.TYPE_ASSET_PROGRAMME.getValue().equals(itemType)
                || ContentType.TYPE_ASSET_SLE.getValue().equals(itemType)
                || ContentType.fromValue(itemType).isProgrammeType()) {
            openProgramme(params, isLinear, isVod, isWatchLive, detailsItem);
        } else if (ContentType.TYPE_WATCH_LIVE.getValue().equals(itemType)) {
            // The item's identifier serves as the event id here and as the channel id in the
            // linear branch.
            openWatchLivePdp(params, detailsItem.getIdentifier());
        } else if (ContentType.TYPE_LINEAR.getValue().equals(itemType)) {
            openLinearPdp(params, detailsItem.getIdentifier());
        } else {
            // Any other type falls back to a generic details page with a catalogue item holding
            // only title, colour palette and endpoint.
            CatalogItem catalogItem = CatalogItem.builder()
                    .title(detailsItem.getTitle())
                    .colorPalette(detailsItem.getColorPalette())
                    .endpoint(detailsItem.getEndpoint()).build();
            openDefaultPdp(detailsItem, catalogItem);
        }
    }

    private void openLinearPdp(ReadableMap params, String channelId) throws ConverterException {
        if (navigator != null) {
            LinearViewModel viewModel = viewModelMapper.toLinearViewModel(params);
            navigator.navigateToLinearPdp(viewModel, channelId);
        }
    }

    private void openWatchLivePdp(ReadableMap params, String eventId) throws ConverterException {
        if (navigator != null) {
            WatchLiveItem watchLiveItem = DetailsItemMapper.toWatchLiveItem(params);
            navigator.navigateToWatchLivePdp(watchLiveItem, eventId);
        }
    }

    private void openEpisode(ReadableMap params, boolean isLinear, boolean isVod, boolean isWatchLive, DetailsItem detailsItem) throws ConverterException {
        // A linear episode opens the episode page with no programme; otherwise it opens the
        // programme page with a programme built from params and the VOD and watch-live flags.
        if (isLinear) {
            openEpisodePdp(detailsItem);
        } else {
            Programme programme = ProgrammeMapper.toProgramme(params, isVod, isWatchLive);
            openProgrammePdp(detailsItem, programme);
        }
    }

    private void openProgramme(ReadableMap params, boolean isLinear, boolean isVod,
                               boolean isWatchLive, DetailsItem detailsItem) throws ConverterException {
        if (isLinear) {
            // Linear programmes pass a null programme, so navigateToProgrammePdp has to accept
            // null.
            openProgrammePdp(detailsItem, null);
        } else {
            Programme programme = ProgrammeMapper.toProgramme(params, isVod, isWatchLive);
            openProgrammePdp(detailsItem, programme);
        }
    }

    private void openCollection(DetailsItem detailsItem) {
        if (navigator != null) {
            // The catalogue item is derived from the details item, not read again from params.
            navigator.navigateToCollectionPdp(detailsItem, DetailsItemMapper.toCatalogItem(detailsItem));
        }
    }

    private void openProgrammePdp(DetailsItem detailsItem, Programme programme) {
        if (navigator != null) {
            navigator.navigateToProgrammePdp(detailsItem, programme);
        }
    }

    private void openEpisodePdp(DetailsItem detailsItem) {
        if (navigator != null) {
            navigator.navigateToEpisodePdp(detailsItem, DetailsItemMapper.toCatalogItem(detailsItem));
        }
    }

    private void openKidsDetails(ReadableMap params) throws ConverterException {
        if (navigator != null) {
            // Kids details are mapped straight from params, not from a DetailsItem.
            KidsItem kidsItem = DetailsItemMapper.toKidsItem(params);
            navigator.navigateToKidsDetails(kidsItem);
        }
    }

    private void openDefaultPage(String screenName, ReadableMap params) {
        if (navigator != null) {
            navigator.navigateToDefaultPage(screenName, params);
        }
    }

    private void openPopUpPage(String screenName, ReadableMap params) {
        if (navigator != null) {
            // The screen name is forwarded with the raw params, as in openDefaultPage.
            navigator.navigateToPopUpPage(screenName, params);
        }
    }

    private void openDefaultPdp(DetailsItem detailsItem, CatalogItem catalogItem) {
        if (navigator != null) {
            navigator.navigateToDefaultPdp(detailsItem, catalogItem);
        }
    }

    private void openKidsDownloads() {
        if (navigator != null) {
            navigator.navigateToKidsMyDownloads();
        }
    }
}
