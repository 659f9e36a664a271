/*
 * Implements every NavigationTarget method by building an Intent and passing it to start(), which
 * adds FLAG_ACTIVITY_NEW_TASK and starts it from the stored context. My TV sections reopen
 * MainActivity with a DEEP_LINK action and a section name. Programme-like items share
 * programmeIntent, series-like items share openSeries, and React Native screens go to RNActivity
 * by screen name.
 */
package com.selnelix.navigation;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.DetailsItem;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.mvp.navigation.NavigationTarget;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.LinearDetailsActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.pdp.SeriesDetailsActivity;
import com.selnelix.view.activity.MainActivity;
import com.selnelix.view.activity.RNActivity;
import com.selnelix.view.model.LinearViewModel;

/**
 * Opens the screens navigation asks for: the details pages, My TV sections of the main screen, and
 * the React app's own pages.
 */
public class ActivityNavigator implements NavigationTarget {

    /**
     * The screen name RNActivity receives for the kids downloads page.
     */
    static final String SCREEN_KIDS_DOWNLOADS = "KidsMyDownloads";

    private final Context context;

    public ActivityNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void navigateToContinueWatching() {
        // Example: this yields MainActivity with action DEEP_LINK and SECTION_NAVIGATION set to
        // CONTINUE_WATCHING.
        openMainSection("CONTINUE_WATCHING");
    }

    @Override
    public void navigateToWatchlist() {
        openMainSection("WATCHLIST");
    }

    @Override
    public void navigateToDownloads() {
        openMainSection("DOWNLOADS");
    }

    @Override
    public void navigateToCollectionPdp(DetailsItem detailsItem, CatalogItem catalogItem) {
        // Collections and episodes both open the series details page through openSeries.
        openSeries(detailsItem, catalogItem);
    }

    @Override
    public void navigateToEpisodePdp(DetailsItem detailsItem, CatalogItem catalogItem) {
        openSeries(detailsItem, catalogItem);
    }

    @Override
    public void navigateToProgrammePdp(DetailsItem detailsItem, Programme programme) {
        // Section, endpoint, id and title all come from detailsItem.
        openProgramme(detailsItem.getSectionType(), detailsItem.getEndpoint(), detailsItem.getIdentifier(), detailsItem.getTitle());
    }

    @Override
    public void navigateToDefaultPdp(DetailsItem detailsItem, CatalogItem catalogItem) {
        // Unlike navigateToProgrammePdp, the endpoint and title come from catalogItem, while the
        // section and id still come from detailsItem.
        openProgramme(detailsItem.getSectionType(), catalogItem.getEndpoint(), detailsItem.getIdentifier(), catalogItem.getTitle());
    }

    @Override
    public void navigateToLinearPdp(LinearViewModel viewModel, String channelId) {
        // The channel's classification is added as the section-navigation extra.
        start(LinearDetailsActivity.createIntent(context, viewModel, channelId)
                .putExtra(LinearDetailsActivity.EXTRA_SECTION_NAVIGATION, viewModel.getClassification()));
    }

    @Override
    public void navigateToWatchLivePdp(WatchLiveItem watchLiveItem, String eventId) {
        // Uses the programme page with the classification as the section and eventId as the id.
        // The whole item is attached under EXTRA_WATCH_LIVE_ITEM, which is why this calls
        // programmeIntent rather than openProgramme, since openProgramme starts the intent at
        // once.
        start(programmeIntent(watchLiveItem.getClassification(), watchLiveItem.getEndpoint(), eventId, watchLiveItem.getTitle())
                .putExtra(ProgrammeDetailsActivity.EXTRA_WATCH_LIVE_ITEM, watchLiveItem));
    }

    @Override
    public void navigateToKidsDetails(KidsItem kidsItem) {
        openProgramme(kidsItem.getSectionNavigation(), kidsItem.getEndpoint(), kidsItem.getContentId(), kidsItem.getTitle());
    }

    @Override
    public void navigateToKidsMyDownloads() {
        start(RNActivity.createIntent(context, SCREEN_KIDS_DOWNLOADS));
    }

    @Override
    public void navigateToDefaultPage(String screenName, ReadableMap params) {
        // This and navigateToPopUpPage build the same RNActivity intent. The ReadableMap becomes a
        // Bundle via Arguments.toBundle, and the third argument is passed as null.
        start(RNActivity.getRNIntent(context, screenName, null, Arguments.toBundle(params)));
    }

    @Override
    public void navigateToPopUpPage(String screenName, ReadableMap params) {
        start(RNActivity.getRNIntent(context, screenName, null, Arguments.toBundle(params)));
    }

    private void openMainSection(String section) {
        start(new Intent(context, MainActivity.class)
                .setAction("DEEP_LINK")
                .putExtra("SECTION_NAVIGATION", section));
    }

    private void openSeries(DetailsItem detailsItem, CatalogItem catalogItem) {
        // The Series carries only the uuid and section; createIntent gets null wherever this
        // navigator has no value.
        Series series = Series.builder().uuid(detailsItem.getSeriesUuid()).sectionNavigation(detailsItem.getSectionType()).build();
        start(SeriesDetailsActivity.createIntent(context, detailsItem.getSectionType(), null, catalogItem.getEndpoint(),
                detailsItem.getIdentifier(), detailsItem.getSeasonNumber(), detailsItem.getEpisodeNumber(), null, series, null)
                .putExtra(BasePdpActivity.EXTRA_TITLE, catalogItem.getTitle()));
    }

    private void openProgramme(String section, String endpoint, String uuid, String title) {
        start(programmeIntent(section, endpoint, uuid, title));
    }

    private Intent programmeIntent(String section, String endpoint, String uuid, String title) {
        // Goes through the Kotlin companion of BasePdpActivity with ProgrammeDetailsActivity as
        // the target class; the title is added as EXTRA_TITLE after the intent is built.
        return BasePdpActivity.Companion.createIntent(context, ProgrammeDetailsActivity.class, section, null, endpoint, uuid, null, null)
                .putExtra(BasePdpActivity.EXTRA_TITLE, title);
    }

    private void start(Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs this flag; without it Android throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
