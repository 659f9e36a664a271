/*
 * Builds analytics payloads for content pages (details screens, more-like-this rails, watchlist
 * toggles, recommendation taps and programme pop-ups) and hands them to an AnalyticsClient. Every
 * public track method passes AnalyticsHolder.bindAnalytics a consumer that calls a private build
 * method once a client is supplied. Each build method fills HashMaps keyed by AnalyticsKey, builds
 * a screen path with AnalyticsPathHelper and ends in client.trackScreen or client.trackAction.
 * Private helpers compose the link and season strings these maps carry. The class holds no fields,
 * so calls share no state and may come in any order.
 */
package com.selnelix.analytics.events;

import android.content.Context;
import android.content.Intent;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.analytics.AnalyticsConstants;
import com.selnelix.analytics.AnalyticsPathHelper;
import com.selnelix.analytics.tracking.EventTracker;
import com.selnelix.corecomponents.data.model.Episode;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.corecomponents.data.model.Season;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;
import com.selnelix.domain.analytics.AnalyticsContract;
import com.selnelix.domain.analytics.AnalyticsProducts;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.view.model.LinearViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * A facade to report events related to content consumption metrics.
 */
public class ContentEventTracker implements EventTracker {

    /**
     * The arguments are captured by the anonymous consumer; nothing is built until bindAnalytics
     * supplies a client to accept.
     */
    public void trackMoreLikeThis(final Context context, final String assetId, final String contentId, final String showTitle, final String channelName, final List<Recommendation> recommendations) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildMoreLikeThisEvent(assetId, contentId, showTitle, channelName, recommendations, client);
            }
        });
    }

    /**
     * The recommendations list arrives as a raw List and is only passed to
     * AnalyticsClient.formatTilesLoaded. assetId must be non-null because it is lowercased.
     */
    private static void buildMoreLikeThisEvent(final String assetId, final String contentId, final String showTitle, final String channelName, final List recommendation, final AnalyticsClient client) {
        // The play origin is the lowercased assetId followed by the MORE_LIKE_THIS section value.
        AnalyticsPathHelper playOriginAnalyticsPathHelper = new AnalyticsPathHelper(false)
                .addSegment(assetId.toLowerCase())
                .addSegment(AnalyticsConstants.AnalyticsPageSection.MORE_LIKE_THIS.getValue());

        // The show, channel and tiles-loaded values go in the leave-behind map, while the play
        // origin and content id go in the context map; trackScreen receives both.
        final HashMap<AnalyticsContract.AnalyticsKey, String> leaveBehindObjectMap = new HashMap<>();
        final HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PLAY_ORIGIN, playOriginAnalyticsPathHelper.toString());
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, contentId);
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, showTitle);
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, channelName);
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_TILE_LOADED, AnalyticsClient.formatTilesLoaded(recommendation));

        // This screen path uses assetId as given, not lowercased, unlike the play origin built
        // above.
        AnalyticsPathHelper screenPathHelper = new AnalyticsPathHelper(true)
                .addSegment(assetId);

        // Java evaluates arguments left to right, so the second argument is the path string taken
        // before showTitle is added and the third is the string after it.
        client.trackScreen(screenPathHelper, screenPathHelper.toString(), screenPathHelper.addSegment(showTitle).toString(),
                AnalyticsContract.AnalyticsScreen.RECOMMENDED, leaveBehindObjectMap, contextMap);
    }

    /**
     * isInWatchlist is the state before the tap, and origin matters only as null or non-null.
     */
    public void trackWatchlistChange(final Context context, final String section, final String showTitle, final String contentId, final String channelName, final boolean isInWatchlist, final String origin) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildWatchlistChangeEvent(origin, section, showTitle, contentId, channelName, isInWatchlist, client);
            }
        });
    }

    private void buildWatchlistChangeEvent(String origin, String section, String showTitle, String contentId, String channelName, boolean isInWatchlist, AnalyticsClient client) {
        // Any non-null origin, whatever its text, switches the link's screen name to the campaign
        // value.
        boolean isComingFromCampaignPage = origin != null;
        final AnalyticsPathHelper screenPathHelper = AnalyticsClient.buildPath(section, showTitle);
        final HashMap<AnalyticsContract.AnalyticsKey, String> leaveBehindObjectMap = new HashMap<>();
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, contentId);
        // channelName and showTitle are lowercased here, so both must be non-null.
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, channelName.toLowerCase());
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, showTitle.toLowerCase());
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_PRODUCTS, AnalyticsProducts.DETAILS.getValue());
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_LINK_DETAILS, buildWatchlistLink(isInWatchlist, isComingFromCampaignPage));

        // true maps to REMOVE_FROM_WATCHLIST and false to ADD_TO_WATCHLIST. buildWatchlistLink
        // reads the same flag, so the action and its link name always agree.
        final AnalyticsContract.AnalyticsAction action = isInWatchlist
                ? AnalyticsContract.AnalyticsAction.REMOVE_FROM_WATCHLIST : AnalyticsContract.AnalyticsAction.ADD_TO_WATCHLIST;

        // The screen path carries section plus title, while the screen string passed beside it is
        // built from the section alone.
        client.trackAction(action, screenPathHelper, AnalyticsClient.buildPath(section).toString(), AnalyticsContract.AnalyticsScreen.DETAILS, leaveBehindObjectMap);
    }

    /**
     * findPlayableEpisode runs on the calling thread before binding, and the consumer only sees
     * its captured result, which may be null.
     */
    public void trackSeriesDetails(final Context context, final Series series, final String section) {
        final Episode nextEpisodeToWatch = findPlayableEpisode(series);
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildSeriesDetailsEvent(section, series, nextEpisodeToWatch, client);
            }
        });
    }

    private void buildSeriesDetailsEvent(final String section, final Series series, final Episode nextEpisodeToWatch, AnalyticsClient client) {
        AnalyticsPathHelper screenAnalyticsPathHelper = new AnalyticsPathHelper(true);
        // section is lowercased, so it must be non-null.
        screenAnalyticsPathHelper.addSegment(section.toLowerCase());

        final HashMap<AnalyticsContract.AnalyticsKey, String> leaveBehindObjectMap = new HashMap<>();
        final HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();
        // For series details the content id and products go in the context map, not the
        // leave-behind map.
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, series.getContentId());
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, AnalyticsClient.formatValue(series.getChannelName()));
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, AnalyticsClient.formatValue(series.getTitle()));
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PRODUCTS, AnalyticsProducts.DETAILS.getValue());
        // Episode availability is reported only when findPlayableEpisode found a season whose last
        // episode is available.
        if (nextEpisodeToWatch != null) {
            contextMap.put(AnalyticsContract.AnalyticsKey.KEY_EPISODE_AVAILABILITY, buildNextEpisodeLink(series, nextEpisodeToWatch));
        }
        // As in the other screen events, the second argument is the section-only string, taken
        // before the formatted title segment is added.
        client.trackScreen(screenAnalyticsPathHelper, screenAnalyticsPathHelper.toString(), screenAnalyticsPathHelper.addSegment(AnalyticsClient.formatValue(series.getTitle())).toString(),
                AnalyticsContract.AnalyticsScreen.DETAILS, leaveBehindObjectMap, contextMap);
    }

    /**
     * The id parameter is forwarded as the content id.
     */
    @Override
    public void trackIntentDetails(final Context context, final Intent intent, final String id, final String assetType, final String channelName, final String broadcastInfo) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildIntentDetailsEvent(assetType, intent, channelName, id, broadcastInfo, client);
            }
        });
    }

    private static void buildIntentDetailsEvent(final String assetType, final Intent intent, final String channelName, String contentId, final String broadcastInfo, AnalyticsClient client) {
        AnalyticsPathHelper screenAnalyticsPathHelper = new AnalyticsPathHelper(true);
        // assetType is used unchanged as the only screen segment.
        screenAnalyticsPathHelper.addSegment(assetType);
        AnalyticsContract.AnalyticsScreen screen = AnalyticsContract.AnalyticsScreen.DETAILS;

        final HashMap<AnalyticsContract.AnalyticsKey, String> leaveBehindObjectMap = new HashMap<>();
        HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();
        // The title comes from the "title" extra; Intent.getStringExtra returns null when that
        // extra is absent.
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, intent.getStringExtra("title"));
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, channelName);
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, contentId);
        // Broadcast info is added only when present, so the key is absent rather than null for
        // content without it.
        if (broadcastInfo != null){
            contextMap.put(AnalyticsContract.AnalyticsKey.KEY_BROADCAST_INFO, broadcastInfo);
        }
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PRODUCTS, AnalyticsProducts.DETAILS.getValue());
        // The same extra is read again to build the titled screen path.
        String title = intent.getStringExtra("title");
        client.trackScreen(screenAnalyticsPathHelper, screenAnalyticsPathHelper.toString(), screenAnalyticsPathHelper.addSegment(AnalyticsClient.formatValue(title)).toString(),
                screen, leaveBehindObjectMap, contextMap);
    }

    /**
     * position is counted from zero; the build method adds one before reporting it.
     */
    @Override
    public void trackRecommendationClick(final Context context, final Recommendation recommendation, final int position, final String segment) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(final AnalyticsClient client) {
                buildRecommendationClickEvent(recommendation, segment, position, client);
            }
        });
    }

    private void buildRecommendationClickEvent(final Recommendation recommendation, final String location, final int position, AnalyticsClient client) {
        // The action's screen path joins the location and the recommendation title.
        final AnalyticsPathHelper screenPathHelper = AnalyticsClient.buildPath(location, recommendation.getTitle());

        final HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();

        // A null or empty content id falls back to the alternate id; for example, a content id of
        // "" reports the alternate id instead.
        if (recommendation.getContentId() == null || recommendation.getContentId().isEmpty()) {
            contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, recommendation.getAlternateContentId());
        } else {
            contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, recommendation.getContentId());
        }

        // Channel name and title are lowercased, so a recommendation reaching this line must have
        // both non-null.
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, recommendation.getChannelName().toLowerCase());
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, recommendation.getTitle().toLowerCase());
        // position + 1 makes the tile index one-based; a tap on the first tile (0) is reported as
        // 1.
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_TILE_CLICKED, buildRecommendationLink(recommendation, position + 1));

        // The play origin joins the lowercased location with the MORE_LIKE_THIS section value,
        // mirroring buildMoreLikeThisEvent but keyed on location.
        String playOrigin = new AnalyticsPathHelper(false)
                .addSegment(location.toLowerCase())
                .addSegment(AnalyticsConstants.AnalyticsPageSection.MORE_LIKE_THIS.getValue())
                .toString();

        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PLAY_ORIGIN, playOrigin);

        // The link reads "more like this", the RECOMMENDED screen value, the one-based position,
        // the lowercased title, then the CLICK value; position 2 appears here as "3".
        String linkDetails = new AnalyticsPathHelper(false)
                .addSegment("more like this")
                .addSeparator()
                .append(AnalyticsContract.AnalyticsScreen.RECOMMENDED.getValue())
                .addSeparator()
                .append(Integer.toString(position + 1))
                .addSeparator()
                .append(recommendation.getTitle().toLowerCase())
                .addSeparator()
                .append(AnalyticsContract.AnalyticsAction.CLICK.getValue())
                .toString();

        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_LINK_DETAILS, linkDetails);

        // The screen string is the location alone, while screenPathHelper also carries the title.
        final String screen = AnalyticsClient.buildPath(location).toString();
        client.trackAction(AnalyticsContract.AnalyticsAction.MORE_LIKE_THIS_CONTENT_CLICK, screenPathHelper,
                screen, AnalyticsContract.AnalyticsScreen.RECOMMENDED, contextMap);
    }

    @Override
    public void trackLinearDetails(final Context context, final Intent intent, final LinearViewModel assetViewModel) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildLinearDetailsEvent(intent, assetViewModel, client);
            }
        });
    }

    private static void buildLinearDetailsEvent(final Intent intent, final LinearViewModel assetViewModel, final AnalyticsClient client) {
        AnalyticsPathHelper screenAnalyticsPathHelper = new AnalyticsPathHelper(true);

        // The section comes from the "PARAM_SECTION_NAVIGATION" extra and is null when that extra
        // is missing.
        String section = intent.getStringExtra("PARAM_SECTION_NAVIGATION");
        screenAnalyticsPathHelper.addSegment(section);
        AnalyticsContract.AnalyticsScreen screen = AnalyticsContract.AnalyticsScreen.DETAILS;

        final HashMap<AnalyticsContract.AnalyticsKey, String> leaveBehindObjectMap = new HashMap<>();
        // A null title or channel name is stored as an empty string rather than skipped.
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, assetViewModel.getTitle() != null ? assetViewModel.getTitle().toLowerCase() : "");
        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, assetViewModel.getChannelName() != null ? assetViewModel.getChannelName().toLowerCase() : "");
        final HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();
        // The content id key is left out entirely when the view model has none.
        if (assetViewModel.getContentId() != null) {
            contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, assetViewModel.getContentId());
        }

        leaveBehindObjectMap.put(AnalyticsContract.AnalyticsKey.KEY_PROGRAM_TYPE, AnalyticsConstants.AnalyticsProgramType.LINEAR.getValue());

        // buildPlayOrigin's result for the section and EXPLORER is added as one segment of a fresh
        // helper.
        AnalyticsPathHelper explorerAnalyticsPathHelper = new AnalyticsPathHelper(false)
                .addSegment(AnalyticsClient.buildPlayOrigin(section, AnalyticsConstants.AnalyticsPageSection.EXPLORER));
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PLAY_ORIGIN, explorerAnalyticsPathHelper.toString());
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PRODUCTS, AnalyticsProducts.DETAILS.getValue());

        // The second argument is taken before the formatted title segment is appended.
        client.trackScreen(screenAnalyticsPathHelper, screenAnalyticsPathHelper.toString(), screenAnalyticsPathHelper.addSegment(AnalyticsClient.formatValue(assetViewModel.getTitle())).toString(),
                screen, leaveBehindObjectMap, contextMap);
    }

    public void trackProgrammePopup(final Context context, final Programme feedProgramme, final boolean isInWatchlist) {
        AnalyticsHolder.bindAnalytics(context, new AnalyticsHolder.AnalyticsConsumer() {
            @Override
            public void accept(AnalyticsClient client) {
                buildProgrammePopupEvent(feedProgramme, isInWatchlist, client);
            }
        });
    }

    private void buildProgrammePopupEvent(final Programme feedProgramme,
                                          final boolean isInWatchlist, final AnalyticsClient client) {

        final HashMap<AnalyticsContract.AnalyticsKey, String> contextMap = new HashMap<>();
        // Section navigation and title form the path, and section navigation alone forms the
        // screen string below.
        final AnalyticsPathHelper screenPathHelper = AnalyticsClient.buildPath(feedProgramme.getSectionNavigation(), feedProgramme.getTitle());

        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID, feedProgramme.getContentId());
        // Unlike the watchlist and recommendation events, channel name and title are stored here
        // without lowercasing.
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME, feedProgramme.getChannelName());
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE, feedProgramme.getTitle());
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_PLAY_ORIGIN,
                AnalyticsClient.buildPlayOrigin(feedProgramme.getSectionNavigation(), AnalyticsConstants.AnalyticsPageSection.POPUP));
        contextMap.put(AnalyticsContract.AnalyticsKey.KEY_LINK_DETAILS, buildPopupLink(isInWatchlist));

        client.trackAction(AnalyticsContract.AnalyticsAction.MOVIES_POP_UP_CLICK,
                screenPathHelper, AnalyticsClient.buildPath(feedProgramme.getSectionNavigation()).toString(),
                AnalyticsContract.AnalyticsScreen.DETAILS, contextMap);
    }

    /**
     * true selects WATCH_FROM_BEGINING and false selects CONTINUE_WATCHING.
     */
    private String buildPopupLink(boolean isInWatchlist) {
        final AnalyticsConstants.AnalyticsWatchMode watchMode = isInWatchlist
                ? AnalyticsConstants.AnalyticsWatchMode.WATCH_FROM_BEGINING
                : AnalyticsConstants.AnalyticsWatchMode.CONTINUE_WATCHING;

        // addSeparator is called twice in a row, the same sequence buildWatchlistLink uses between
        // its screen name and action name.
        return new AnalyticsPathHelper(false)
                .addSegment(AnalyticsConstants.AnalyticsPageSection.POPUP.getValue())
                .addSeparator()
                .append(AnalyticsContract.AnalyticsScreen.DETAILS.getValue())
                .addSeparator()
                .addSeparator()
                .append(watchMode.getValue())
                .addSeparator()
                .append(AnalyticsContract.AnalyticsAction.CLICK.getValue())
                .toString();
    }

    /**
     * position arrives already one-based from buildRecommendationClickEvent.
     */
    private String buildRecommendationLink(final Recommendation r, final int position) {
        // assetName is empty only when the channel name is null and the content id is non-empty;
        // in every other case it is the lowercased channel name.
        String assetName = (r.getChannelName() == null && !r.getContentId().isEmpty()) ? "" : r.getChannelName().toLowerCase();
        // Despite its name, assetTitle holds the content id, falling back to the alternate id
        // under the same rule as the KEY_CONTENT_ID entry.
        String assetTitle = (r.getContentId() == null || r.getContentId().isEmpty()) ? r.getAlternateContentId() : r.getContentId();

        return new AnalyticsPathHelper(false)
                .addSegment(String.valueOf(position))
                .addSegment(AnalyticsConstants.AnalyticsRecommendationSection.RECOMMENDATIONS.getValue())
                .addSegment(assetName)
                .addSegment(assetTitle)
                .addSegment(AnalyticsConstants.AnalyticsProgramType.VOD.getValue())
                .toString();
    }

    /**
     * With seasons [empty], [e1, e2 unavailable] and [e3, e4 available], the first is skipped, the
     * second is passed over because e2 is unavailable, and e4 is returned; e1 and e3 are never
     * examined.
     */
    private Episode findPlayableEpisode(final Series series) {
        // Returns the last episode of the first season whose last episode is available.
        for (Season season : series.getSeasons()) {

            // A season with no episodes is passed over. Only the final episode of each season is
            // checked, never earlier ones.
            if (season.getEpisodes().isEmpty()) {
                continue;
            }
            // The index size() - 1 is safe because empty seasons were skipped above.
            Episode episode = season.getEpisodes().get(season.getEpisodes().size() - 1);

            // An unavailable episode is cleared so the check below returns only available ones.
            if (!episode.isAvailable()) {
                episode = null;
            }

            if (episode != null) {
                return episode;
            }
        }
        return null;
    }

    /**
     * The link is NEXT_EPISODE, the episode's availability, its title and the lowercased series
     * title, with the season/episode code added as a final segment. The series title must be
     * non-null.
     */
    private String buildNextEpisodeLink(final Series series, final Episode nextToWatch) {
        final String showName = series.getTitle();
        final String seasonEpisode = formatSeasonEpisode(nextToWatch.getSeasonNumber(), nextToWatch.getNumber());

        return new AnalyticsPathHelper(false)
                .addSegment(AnalyticsContract.AnalyticsSegment.NEXT_EPISODE.getValue())
                .addSeparator()
                .append(nextToWatch.getAvailability())
                .addSeparator()
                .append(nextToWatch.getTitle()) //title
                .addSeparator()
                .append(showName.toLowerCase()) //show name
                .addSegment(seasonEpisode)
                .toString();
    }

    /**
     * %02d pads to at least two digits: (3, 7) gives "season03:episode07" and (12, 105) gives
     * "season12:episode105".
     */
    private String formatSeasonEpisode(int season, int episode) {
        return "season" + String.format("%02d", season) + ":episode" + String.format("%02d", episode);
    }


    /**
     * The action name follows the same rule as the action in buildWatchlistChangeEvent: true
     * selects remove and false selects add.
     */
    private String buildWatchlistLink(boolean isInWatchlist, boolean isComingFromCampaignPage) {
        final String watchlistActionName = isInWatchlist
                ? AnalyticsContract.ActionName.REMOVE_FROM_WATCHLIST.getValue()
                : AnalyticsContract.ActionName.ADD_TO_WATCHLIST.getValue();

        // The campaign segment replaces the DETAILS screen value only when a non-null origin was
        // passed.
        final String screenName = isComingFromCampaignPage
                ? AnalyticsContract.AnalyticsSegment.CAMPAIGN.getValue()
                : AnalyticsContract.AnalyticsScreen.DETAILS.getValue();

        // The link reads the WATCH_LIST section, the screen name, two separators in a row, the
        // action name, then the CLICK value.
        return new AnalyticsPathHelper(false)
                .addSegment(AnalyticsConstants.AnalyticsPageSection.WATCH_LIST.getValue())
                .addSeparator()
                .append(screenName)
                .addSeparator()
                .addSeparator()
                .append(watchlistActionName)
                .addSeparator()
                .append(AnalyticsContract.AnalyticsAction.CLICK.getValue())
                .toString();
    }
}
