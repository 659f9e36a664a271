/*
 * Declares one method per destination screen; an implementation such as ActivityNavigator turns
 * each call into a started screen. Detail pages receive model items plus an id, while the last two
 * methods take a screen name and a React Native parameter map.
 */
package com.selnelix.mvp.navigation;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.DetailsItem;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.model.LinearViewModel;

/**
 * The screens that navigation can open.
 */
public interface NavigationTarget {

    void navigateToContinueWatching();

    void navigateToWatchlist();

    void navigateToDownloads();

    void navigateToCollectionPdp(DetailsItem detailsItem, CatalogItem catalogItem);

    void navigateToProgrammePdp(DetailsItem detailsItem, Programme programme);

    void navigateToEpisodePdp(DetailsItem detailsItem, CatalogItem catalogItem);

    void navigateToDefaultPdp(DetailsItem detailsItem, CatalogItem catalogItem);

    void navigateToLinearPdp(LinearViewModel viewModel, String channelId);

    void navigateToWatchLivePdp(WatchLiveItem watchLiveItem, String eventId);

    void navigateToKidsDetails(KidsItem kidsItem);

    void navigateToKidsMyDownloads();

    /**
     * The screen name and params arrive as a ReadableMap from the JS bridge, with no typed model.
     */
    void navigateToDefaultPage(String screenName, ReadableMap params);

    void navigateToPopUpPage(String screenName, ReadableMap params);
}
