/*
 * Turns player events (play start, cue-up, channel change, next-best-action, skip, cast state and
 * playback duration) into maps of AnalyticsKey to String built from VideoMetaData, and hands each
 * map to an AnalyticsClient through a single trackScreen or trackAction call. Titles, content ids
 * and tile or link strings are composed either with String.format or with AnalyticsPathHelper
 * chains. The path and page names come from the video's subbrand. addCommonParams supplies the
 * shared id, channel and title entries for cue-up and cast events. trackPlaybackStarted and
 * trackPlaybackStopped share two fields, the started video and its start time, so a duration is
 * reported only for a stop that follows a start.
 */
package com.selnelix.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selnelix.analytics.AnalyticsConstants.AnalyticsPageSection;
import com.selnelix.analytics.AnalyticsConstants.AnalyticsProgramType;
import com.selnelix.analytics.AnalyticsConstants.AnalyticsWatchMode;
import com.selnelix.data.model.Channel;
import com.selnelix.domain.analytics.AnalyticsProducts;
import com.selnelix.domain.analytics.AnalyticsContract.ActionType;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsSegment;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.CUE_UP_AUTOPLAY;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.CUE_UP_CLICK;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.CUE_UP_SHOWN;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.KEEP_ALIVE;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.LIVE_PLAYER_CHANGE_CHANNEL;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.LIVE_PLAYER_CHANGE_CHANNEL_DISPLAYED;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction.MY_DOWNLOADS_PLAYBACK;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_BROADCAST_INFO;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_CHANNEL_NAME;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_CONTENT_ID;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_CUE_UP;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_DOWNLOAD_FEATURE;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_LINK_DETAILS;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_NBA_CONTENT_CLICK;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_NBA_SELECT;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_ONLINE_STATUS;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_PLAYBACK_OPTION;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_PLAY_DURATION;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_PLAY_ORIGIN;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_PRODUCTS;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_PROGRAM_TYPE;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_SHORTFORM_ID;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_SHOW_TITLE;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_TILE_CLICKED;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_TILE_LOADED;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_TRANSACTION_ID;
import static com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey.KEY_VIDEO_TITLE;

/**
 * Holds one client for all events plus the state of at most one running playback between a start
 * and a stop call.
 */
public class PlayerAnalytics {

    /**
     * Receives every event, and is also asked for the online status, the download path and the
     * cue-up link and details.
     */
    private final AnalyticsClient dispatcher;
    /**
     * Set by trackPlaybackStarted and cleared by trackPlaybackStopped; null means there is no
     * playback whose duration is still owed.
     */
    private VideoMetaData startedVideo;
    /**
     * SystemClock.elapsedRealtime at start, which is monotonic and counts deep sleep, so changing
     * the wall clock during playback does not distort the reported duration.
     */
    private long startedAtMillis;

    public PlayerAnalytics(final AnalyticsClient dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * videoMetaData must be non-null with a non-null content id, because isEmpty is called on it.
     * Entries go into two maps: parameters and objects. Both are passed to trackScreen.
     */
    public void trackPlayStart(final VideoMetaData videoMetaData, final long resumePosition, final boolean isAutoplayed,
            final Map<AnalyticsKey, String> customParameters) {

        // When the caller supplies a map, that same map is written into, so after the call the
        // caller sees the channel, program type, playback option and show title entries added
        // here.
        Map<AnalyticsKey, String> parameters = customParameters;
        if (parameters == null) {
            parameters = new HashMap<>();
        }

        // Always fresh; it collects the title, content id, product, broadcast and download entries
        // that trackScreen receives as its last argument.
        final Map<AnalyticsKey, String> objects = new HashMap<>();

        final boolean isDownloadContent = isDownloadContent(videoMetaData);

        // The channel name goes into parameters for every video type, before any branching.
        parameters.put(KEY_CHANNEL_NAME, AnalyticsClient.formatValue(videoMetaData.getChannelName()));

        // Downloads take their show title from the cast summary when it is non-empty, and
        // otherwise fall back to the poster url for both titles.
        if (isDownloadContent) {
            if (!TextUtils.isEmpty(videoMetaData.getCastSummary())) {
                objects.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getCastSummary()));
                // The video title becomes a lowercased path of the title, season and episode
                // segments. A null directors or writers value is concatenated as the text "null".
                objects.put(KEY_VIDEO_TITLE, buildVideoPath(videoMetaData.getCastSummary(), videoMetaData.getDirectors(), videoMetaData.getWriters()));
            } else {
                objects.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()));
                objects.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()));
            }
        } else {
            //linear
            if (videoMetaData.getVideoType() == VideoType.LINEAR_OTT) {
                // For linear OTT episodes the video title is "title:seasonS:episodeE"; for
                // example, a formatted poster url "news", directors "2" and writers "5" give
                // "news:season2:episode5".
                if (videoMetaData.getLicenseType() == ContentType.TYPE_ASSET_EPISODE) {
                    objects.put(KEY_VIDEO_TITLE, String.format("%s:season%s:episode%s",
                            AnalyticsClient.formatValue(videoMetaData.getPosterUrl()), videoMetaData.getDirectors(), videoMetaData.getWriters()));
                } else {
                    // Non-episodes get "title::", which keeps three colon-separated segments with
                    // empty season and episode parts.
                    objects.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) + ":" + ":");
                }
                // The video title above is set even when the poster url is null, but the show
                // title is only added when it is non-null.
                if (videoMetaData.getPosterUrl() != null) {
                    parameters.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()));
                }
            } else {
                // Any video type other than downloads or linear OTT reaches here. Programmes use
                // the poster url, episodes and catalogue series use the cast summary, and every
                // other license type gets no title at all.
                if (videoMetaData.getLicenseType() == ContentType.TYPE_ASSET_PROGRAMME) {
                    if (videoMetaData.getPosterUrl() != null) {
                        objects.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) + ":" + ":");
                        parameters.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()));
                    }
                } else if (videoMetaData.getLicenseType() == ContentType.TYPE_ASSET_EPISODE
                        || videoMetaData.getLicenseType() == ContentType.TYPE_CATALOGUE_SERIES) {
                    // With a null cast summary, neither the show title nor the video title is
                    // added for episodes or series.
                    if (videoMetaData.getCastSummary() != null) {
                        parameters.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getCastSummary()));
                        objects.put(KEY_VIDEO_TITLE, String.format("%s:season%s:episode%s", AnalyticsClient.formatValue(videoMetaData.getCastSummary()), videoMetaData.getDirectors(),
                                videoMetaData.getWriters()));
                    }
                }
            }
        }

        // The product entry is the same for every play start.
        objects.put(KEY_PRODUCTS, AnalyticsProducts.PLAYER.getValue());
        // A non-empty content id marks the play as VOD; failing that, a non-empty url marks it
        // LINEAR. When both are empty, neither the content id nor the program type is sent.
        if (!videoMetaData.getContentId().isEmpty()) {
            objects.put(KEY_CONTENT_ID, videoMetaData.getContentId());
            parameters.put(KEY_PROGRAM_TYPE, AnalyticsProgramType.VOD.getValue());
        } else if (!TextUtils.isEmpty(videoMetaData.getUrl())) {
            objects.put(KEY_CONTENT_ID, videoMetaData.getUrl());
            parameters.put(KEY_PROGRAM_TYPE, AnalyticsProgramType.LINEAR.getValue());
        }

        // Autoplay wins over everything else. Resume is reported only when there is no url and the
        // position is non-zero: url null with position 3000 gives PLAY_RESUME, while a url with
        // position 3000 gives PLAY_NEW.
        if (isAutoplayed) {
            parameters.put(KEY_PLAYBACK_OPTION, AnalyticsWatchMode.PLAY_AGAIN.getValue());
        } else {
            if (videoMetaData.getUrl() == null && resumePosition != 0) {
                parameters.put(KEY_PLAYBACK_OPTION, AnalyticsWatchMode.PLAY_RESUME.getValue());
            } else {
                parameters.put(KEY_PLAYBACK_OPTION, AnalyticsWatchMode.PLAY_NEW.getValue());
            }
        }

        // HashMap accepts a null value, so a missing series title is passed on as a null entry
        // rather than being skipped.
        objects.put(KEY_BROADCAST_INFO, videoMetaData.getSeriesTitle());

        // Runs after the generic title and id steps so that, for shortform content, its content id
        // and titles replace the ones already in objects. The show title already put into
        // parameters is left as it was. The boolean result is not needed here.
        populateShortform(videoMetaData, objects);

        if (isDownloadContent) {
            // Online status, download path and transaction id are only added for downloaded
            // content.
            objects.put(KEY_ONLINE_STATUS, dispatcher.onlineStatus());

            // Joins the download path key, the my-downloads playback action and the client's path
            // for this video with the helper's separators.
            final String downloadPath = new AnalyticsPathHelper(false).appendValue(AnalyticsPathKey.DOWNLOAD.getValue()).addSeparator()
                    .appendValue(MY_DOWNLOADS_PLAYBACK.getValue()).addSeparator()
                    .appendValue(dispatcher.downloadPath(videoMetaData))
                    .toString();
            objects.put(KEY_DOWNLOAD_FEATURE, downloadPath);
            objects.put(KEY_TRANSACTION_ID, videoMetaData.getDescription());
        }

        // This helper is built with true, unlike the false used everywhere else in the file.
        final AnalyticsPathHelper playerPageView = new AnalyticsPathHelper(true).append(videoMetaData.getSubbrand());
        // Java evaluates arguments left to right, so the second argument is the path before
        // "player" is appended and the third is the path after it.
        dispatcher.trackScreen(playerPageView, playerPageView.toString(), playerPageView.append("player").toString(),
                AnalyticsScreen.PLAYER, parameters, objects);
    }

    /**
     * Returns true only when the video is shortform and the map is non-null. In that case it sets
     * the shortform id, content id and titles, and it returns false without touching the map
     * otherwise.
     */
    boolean populateShortform(final VideoMetaData videoMetaData, final Map<AnalyticsKey, String> objects) {
        if (objects == null) {
            return false;
        }

        if (videoMetaData.getLicenseType() == ContentType.TYPE_ASSET_SHORTFORM) {
            // The id is taken from the first available of asset id, non-empty content id and
            // non-empty url, and the same value fills both the shortform id and the content id.
            final String shortformId = videoMetaData.getAssetId();
            if (shortformId != null) {
                objects.put(KEY_SHORTFORM_ID, shortformId);
                objects.put(KEY_CONTENT_ID, shortformId);
            } else {
                // The content id must be non-null here too, since isEmpty is called on it.
                if (!videoMetaData.getContentId().isEmpty()) {
                    objects.put(KEY_SHORTFORM_ID, videoMetaData.getContentId());
                    objects.put(KEY_CONTENT_ID, videoMetaData.getContentId());
                } else if (!TextUtils.isEmpty(videoMetaData.getUrl())) {
                    objects.put(KEY_SHORTFORM_ID, videoMetaData.getUrl());
                    objects.put(KEY_CONTENT_ID, videoMetaData.getUrl());
                }
            }

            // Unlike the other methods, the poster url is preferred over the cast summary for the
            // show title.
            if (videoMetaData.getPosterUrl() != null) {
                objects.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()));
            } else if (videoMetaData.getCastSummary() != null) {
                objects.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getCastSummary()));
            }

            // Both parts must be non-null for the season and episode form; for example, directors
            // "1" and writers "3" give "x:season1:episode3", and if either is null the result is
            // "x::". The poster url is used even when the show title came from the cast summary.
            if (videoMetaData.getDirectors() != null && videoMetaData.getWriters() != null) {
                objects.put(KEY_VIDEO_TITLE,
                        String.format("%s:season%s:episode%s", AnalyticsClient.formatValue(videoMetaData.getPosterUrl()), videoMetaData.getDirectors(),
                                videoMetaData.getWriters()));
            } else {
                objects.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) + ":" + ":");
            }

            return true;
        }

        return false;
    }

    /**
     * Only the DOWNLOADS video type counts; every other type, including linear OTT, is treated as
     * streamed.
     */
    private boolean isDownloadContent(final VideoMetaData mVideoData) {
        return VideoType.DOWNLOADS == mVideoData.getVideoType();
    }

    private String buildVideoPath(final String title, final String season, final String episode) {
        // The whole joined string is lowercased, title included, after each season and episode
        // value is prefixed by its segment constant.
        return new AnalyticsPathHelper(false).append(title).append(AnalyticsSegment.SEASON.getValue() + season).append(AnalyticsSegment.EPISODE.getValue() + episode)
                .toString().toLowerCase();
    }

    /**
     * Shared by the playback start and stop and the binge events. A caller-supplied map is written
     * into, and addCommonParams overwrites any of the caller's entries under the content id,
     * channel, title and play origin keys.
     */
    void trackCueUpEvent(final AnalyticsAction action, final VideoMetaData currentVideoMetaData, final Map<AnalyticsKey, String> customParameters) {

        final String contentSource = currentVideoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = customParameters == null ? new HashMap<>() : customParameters;
        // addCommonParams writes neither program type nor link details, so the puts below add to
        // its entries rather than replacing them.
        addCommonParams(action, currentVideoMetaData, customParam);

        // Keep-alive events carry no program type; all other actions report LINEAR for linear OTT
        // and VOD for everything else.
        if (action != KEEP_ALIVE) {
            customParam.put(KEY_PROGRAM_TYPE,
                    currentVideoMetaData.getVideoType() == VideoType.LINEAR_OTT ? AnalyticsProgramType.LINEAR.getValue() :
                            AnalyticsProgramType.VOD.getValue());
        }

        // The view name is the subbrand path extended with the player screen, and the page name is
        // the subbrand path alone; the same pair is used by every trackAction call in this file.
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());
        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();

        // Only the three cue-up actions get link details, and they come from the client rather
        // than being built here.
        if (action == CUE_UP_CLICK || action == CUE_UP_SHOWN || action == CUE_UP_AUTOPLAY) {
            customParam.put(KEY_LINK_DETAILS, dispatcher.cueUpLink(currentVideoMetaData));
        }

        dispatcher.trackAction(action, videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);
    }

    /**
     * cueUpMetaData may be null; the current video then supplies both the cue-up details and the
     * title used for link details.
     */
    public void trackCueUp(final AnalyticsAction action, final VideoMetaData currentVideoMetaData, final VideoMetaData cueUpMetaData) {
        final String contentSource = currentVideoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        addCommonParams(action, currentVideoMetaData, customParam);

        customParam.put(KEY_CUE_UP, dispatcher.cueUpDetails(cueUpMetaData != null ? cueUpMetaData : currentVideoMetaData));

        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());
        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();

        String title = null;
        if (cueUpMetaData != null) {
            title = cueUpMetaData.getCastSummary();
        } else {
            title = currentVideoMetaData.getCastSummary();
        }

        // Link details are added only when a title exists. Click maps to CLICK, autoplay to
        // AUTOPLAY, and every other action, including shown, maps to DISPLAY.
        if (title != null) {
            final ActionType actionType = (action == AnalyticsAction.CUE_UP_CLICK) ? ActionType.CLICK : (action == CUE_UP_AUTOPLAY) ? ActionType.AUTOPLAY : ActionType.DISPLAY;
            // The two consecutive separators leave an empty segment between the player screen and
            // the formatted title.
            final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                    .append(AnalyticsPageSection.CUE_UP.getValue().toLowerCase()).addSeparator()
                    .appendValue(AnalyticsScreen.PLAYER.getValue()).addSeparator().addSeparator()
                    .appendValue(AnalyticsClient.formatValue(title)).addSeparator()
                    .appendValue(actionType.getValue());
            customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        }
        dispatcher.trackAction(action, videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);
    }

    /**
     * The content id is the url for linear OTT and the content id otherwise. With a non-empty cast
     * summary, the show title comes from it while the video title still uses the poster url in the
     * season and episode form; otherwise the poster url fills both titles with no trailing colons.
     */
    private void addCommonParams(final AnalyticsAction action, final VideoMetaData currentVideoMetaData, final Map<AnalyticsKey, String> customParam) {
        final String contentSource = currentVideoMetaData.getSubbrand();
        customParam.put(KEY_CONTENT_ID, currentVideoMetaData.getVideoType() == VideoType.LINEAR_OTT ? currentVideoMetaData.getUrl() : currentVideoMetaData.getContentId());
        customParam.put(KEY_CHANNEL_NAME, AnalyticsClient.formatValue(currentVideoMetaData.getChannelName()));
        if (!TextUtils.isEmpty(currentVideoMetaData.getCastSummary())) {
            customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(currentVideoMetaData.getCastSummary()));
            customParam.put(KEY_VIDEO_TITLE,
                    String.format("%s:season%s:episode%s", AnalyticsClient.formatValue(currentVideoMetaData.getPosterUrl()), currentVideoMetaData.getDirectors(),
                            currentVideoMetaData.getWriters()));
        } else {
            customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(currentVideoMetaData.getPosterUrl()));
            customParam.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(currentVideoMetaData.getPosterUrl()));
        }
        // For enum constants equals behaves the same as ==, so only the three cue-up actions
        // receive a play origin.
        if (CUE_UP_AUTOPLAY.equals(action) || CUE_UP_CLICK.equals(action) || CUE_UP_SHOWN.equals(action)) {
            customParam.put(KEY_PLAY_ORIGIN, AnalyticsClient.buildPlayOrigin(contentSource, AnalyticsPageSection.CUE_UP));
        }
    }

    /**
     * Null poster titles or channel names become empty strings rather than failing. The channel number
     * appears both in the link details and in the tile position, for example channel 5 gives
     * "1x5".
     */
    public void trackChannelChange(final VideoMetaData videoMetaData, final int channelNumber) {
        final String contentSource = videoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());

        // Link details read selector, player screen, channel number, lowercased poster url and
        // click, each joined by a separator.
        final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                .append("hud-channel-selector")
                .addSeparator()
                .appendValue(AnalyticsScreen.PLAYER.getValue())
                .addSeparator()
                .appendValue(String.valueOf(channelNumber))
                .addSeparator()
                .appendValue(videoMetaData.getPosterUrl() != null ? videoMetaData.getPosterUrl().toLowerCase() : "")
                .addSeparator()
                .appendValue(AnalyticsAction.CLICK.getValue());

        final AnalyticsPathHelper playOriginHelper = new AnalyticsPathHelper(false)
                .append(AnalyticsPageSection.PLAYER_HUD.getValue())
                .append(AnalyticsPageSection.LIVE_CHANNEL_SELECTOR.getValue());

        // The series title enters through appendValue with a leading space rather than through
        // append; a null series title becomes the text "null".
        final AnalyticsPathHelper tileClickedHelper = new AnalyticsPathHelper(false)
                .append("1x" + String.valueOf(channelNumber))
                .append("hud-channel-selector")
                .append(videoMetaData.getChannelName() != null ? videoMetaData.getChannelName().toLowerCase() : "")
                .append(videoMetaData.getUrl())
                .appendValue(" " + videoMetaData.getSeriesTitle())
                .append(AnalyticsProgramType.LINEAR.getValue());

        // A channel change is always treated as linear, so the url serves as the content id and
        // LINEAR closes the tile string.
        customParam.put(KEY_CONTENT_ID, videoMetaData.getUrl());
        // The channel name is lowercased here, while trackChannelChangeDisplayed passes its
        // channel title unchanged.
        customParam.put(KEY_CHANNEL_NAME, videoMetaData.getChannelName() != null ? videoMetaData.getChannelName().toLowerCase() : "");
        customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl() != null ? videoMetaData.getPosterUrl().toLowerCase() : ""));
        customParam.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(videoMetaData.getPosterUrl() != null ? videoMetaData.getPosterUrl().toLowerCase() : ""));
        customParam.put(KEY_BROADCAST_INFO, videoMetaData.getSeriesTitle());
        customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        customParam.put(KEY_TILE_CLICKED, tileClickedHelper.toString());
        customParam.put(KEY_PLAY_ORIGIN, playOriginHelper.toString());

        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();
        dispatcher.trackAction(LIVE_PLAYER_CHANGE_CHANNEL, videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);

    }

    /**
     * Works from plain strings and the channel list rather than from VideoMetaData; the list feeds
     * only the tile-loaded entry, formatted by the client.
     */
    public void trackChannelChangeDisplayed(final String currentSubbrand, final String currentChannelUrl, final String currentChannelTitle, final String currentShowTitle,
            final String currentSeriesTitle, final List<Channel> channels) {
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(currentSubbrand, AnalyticsScreen.PLAYER.getValue());

        // The double separator leaves an empty segment where trackChannelChange puts the channel
        // number.
        final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                .append("hud-channel-selector")
                .addSeparator()
                .appendValue(AnalyticsScreen.PLAYER.getValue())
                .addSeparator()
                .addSeparator()
                .appendValue(AnalyticsAction.CHANGE_CHANNEL.getValue())
                .addSeparator()
                .appendValue(AnalyticsAction.CLICK.getValue());

        customParam.put(KEY_CONTENT_ID, currentChannelUrl);
        customParam.put(KEY_CHANNEL_NAME, currentChannelTitle);
        customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(currentShowTitle));
        customParam.put(KEY_VIDEO_TITLE, AnalyticsClient.formatValue(currentShowTitle));
        customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        customParam.put(KEY_TILE_LOADED, AnalyticsClient.formatTilesLoaded(channels));
        customParam.put(KEY_BROADCAST_INFO, currentSeriesTitle);

        final String epgPageName = AnalyticsClient.buildPath(currentSubbrand).toString();
        dispatcher.trackAction(LIVE_PLAYER_CHANGE_CHANNEL_DISPLAYED, videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);

    }

    /**
     * The channel name must be non-null here, because it is lowercased without a check. The
     * other tracking methods substitute an empty string instead.
     */
    public void trackNextBestAction(final VideoMetaData videoMetaData, final NextBestActionType nbaType) {
        final String contentSource = videoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());

        // The middle three segments of the link details come from nbaType, so each
        // next-best-action type supplies its own path.
        final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                .append("next-best-action")
                .addSeparator()
                .appendValue(nbaType.firstSegment())
                .addSeparator()
                .appendValue(nbaType.secondSegment())
                .addSeparator()
                .appendValue(nbaType.thirdSegment())
                .addSeparator()
                .appendValue(AnalyticsAction.CLICK.getValue());

        // Without a cast summary, a null poster url leaves both titles as empty strings instead of
        // passing null to formatValue.
        if (videoMetaData.getCastSummary() != null) {
            customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getCastSummary()));
            customParam.put(KEY_VIDEO_TITLE,
                    String.format("%s:season%s:episode%s", AnalyticsClient.formatValue(videoMetaData.getCastSummary()), videoMetaData.getDirectors(),
                            videoMetaData.getWriters()));
        } else {
            customParam.put(KEY_SHOW_TITLE, videoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) : "");
            customParam.put(KEY_VIDEO_TITLE, videoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) + ":" + ":" : "");
        }

        customParam.put(KEY_CONTENT_ID, videoMetaData.getContentId());
        customParam.put(KEY_CHANNEL_NAME, videoMetaData.getChannelName().toLowerCase());
        customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        // Built by plain concatenation and ending with two colons; for second segment "2" and
        // third segment "t" the result is "1x2:", then the HUD screen value, then ":t::".
        customParam.put(KEY_TILE_CLICKED,
                "1x" + nbaType.secondSegment() + ":" + AnalyticsScreen.PLAYER_HUD.getValue() + ":" + nbaType.thirdSegment() + ":" + "" + ":");
        customParam.put(KEY_NBA_SELECT, NbaEvent.VALUE_NBA_SELECT.getValue());

        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();
        // The reported action comes from nbaType, not from a fixed constant.
        dispatcher.trackAction(nbaType.clickAction(), videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);
    }

    /**
     * Two videos take part. The current one supplies the content id and channel name, and the
     * next-best-action target supplies the subbrand, titles, link details and tile.
     */
    void trackNextBestActionClick(final VideoMetaData videoMetaData, final VideoMetaData nbaVideoMetaData, final int channelNumber, final NextBestActionType nbaType) {
        final String contentSource = nbaVideoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());

        final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                .append("next-best-action")
                .addSeparator()
                .appendValue(nbaType.thirdSegment())
                .addSeparator()
                .appendValue(String.valueOf(channelNumber))
                .addSeparator()
                .appendValue(nbaVideoMetaData.getPosterUrl() != null ? nbaVideoMetaData.getPosterUrl().toLowerCase() : "")
                .addSeparator()
                .appendValue(AnalyticsAction.CLICK.getValue());

        // The play origin joins the next-best-action HUD section with the type's own page section.
        final AnalyticsPathHelper playOriginHelper = new AnalyticsPathHelper(false)
                .append(AnalyticsPageSection.PLAYER_HUD_NBA.getValue())
                .append(nbaType.pageSection().getValue());

        // The channel name of nbaVideoMetaData must be non-null here, because it is lowercased
        // without a check.
        final AnalyticsPathHelper tileClickedHelper = new AnalyticsPathHelper(false)
                .append("1x" + String.valueOf(channelNumber))
                .append(nbaType.thirdSegment())
                .append(nbaVideoMetaData.getChannelName().toLowerCase())
                .append(nbaVideoMetaData.getContentId())
                .append(AnalyticsProgramType.VOD.getValue());

        // Titles describe the target video, unlike the content id and channel name set below.
        if (nbaVideoMetaData.getCastSummary() != null) {
            customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(nbaVideoMetaData.getCastSummary()));
            customParam.put(KEY_VIDEO_TITLE, String.format("%s:season%s:episode%s", nbaVideoMetaData.getCastSummary(), nbaVideoMetaData.getDirectors(),
                    nbaVideoMetaData.getWriters()));
        } else {
            customParam.put(KEY_SHOW_TITLE, nbaVideoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(nbaVideoMetaData.getPosterUrl()) : "");
            customParam.put(KEY_VIDEO_TITLE, nbaVideoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(nbaVideoMetaData.getPosterUrl()) + ":" + ":" : "");
        }

        // These come from the video already playing, so the event records where the click happened
        // rather than what was picked.
        customParam.put(KEY_CONTENT_ID, videoMetaData.getContentId());
        customParam.put(KEY_CHANNEL_NAME, videoMetaData.getChannelName() != null ? videoMetaData.getChannelName().toLowerCase() : "");
        customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        customParam.put(KEY_TILE_CLICKED, tileClickedHelper.toString());
        customParam.put(KEY_PLAY_ORIGIN, playOriginHelper.toString());
        customParam.put(KEY_NBA_CONTENT_CLICK, NbaEvent.VALUE_NBA_CONTENT_CLICK.getValue());

        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();
        dispatcher.trackAction(nbaType.nbaAction(), videoPlayerViewName, epgPageName, AnalyticsScreen.PLAYER, customParam);
    }

    /**
     * Positions are in whatever unit the caller uses and are only needed for the play-duration
     * entry.
     */
    public void trackSkip(final VideoMetaData videoMetaData, final double duration, final double currentPositon, final boolean isForwardSkip) {
        final String contentSource = videoMetaData.getSubbrand();
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        final AnalyticsPathHelper videoPlayerViewName = AnalyticsClient.buildPath(contentSource, AnalyticsScreen.PLAYER.getValue());

        // The empty segment from the double separator sits before the skip-direction value, as in
        // the channel-selector link details.
        final AnalyticsPathHelper linkDetailsHelper = new AnalyticsPathHelper(false)
                .append("player-options")
                .addSeparator()
                .appendValue(AnalyticsScreen.PLAYER.getValue())
                .addSeparator()
                .addSeparator()
                .appendValue(isForwardSkip ? AnalyticsAction.SKIP_FORWARD_10_SECONDS.getValue() : AnalyticsAction.SKIP_BACKWARD_10_SECONDS.getValue())
                .addSeparator()
                .appendValue(AnalyticsAction.CLICK.getValue());

        // The play origin is the same HUD channel-selector pair that trackChannelChange sends.
        final AnalyticsPathHelper playOriginHelper = new AnalyticsPathHelper(false)
                .append(AnalyticsPageSection.PLAYER_HUD.getValue())
                .append(AnalyticsPageSection.LIVE_CHANNEL_SELECTOR.getValue());

        customParam.put(KEY_CONTENT_ID, videoMetaData.getContentId());
        customParam.put(KEY_CHANNEL_NAME, videoMetaData.getChannelName() != null ? videoMetaData.getChannelName().toLowerCase() : "");
        customParam.put(KEY_LINK_DETAILS, linkDetailsHelper.toString());
        customParam.put(KEY_PLAY_ORIGIN, playOriginHelper.toString());

        if (videoMetaData.getCastSummary() != null) {
            customParam.put(KEY_SHOW_TITLE, AnalyticsClient.formatValue(videoMetaData.getCastSummary()));
            customParam.put(KEY_VIDEO_TITLE,
                    String.format("%s:season%s:episode%s", AnalyticsClient.formatValue(videoMetaData.getCastSummary()), videoMetaData.getDirectors(),
                            videoMetaData.getWriters()));
        } else {
            customParam.put(KEY_SHOW_TITLE, videoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) : "");
            customParam.put(KEY_VIDEO_TITLE, videoMetaData.getPosterUrl() != null ? AnalyticsClient.formatValue(videoMetaData.getPosterUrl()) + ":" + ":" : "");
        }

        // The guard keeps the percentage from dividing by zero or by a negative duration. For a
        // position of 30.7 and a duration of 120, the segments are "30", "120" and 25.58 rounded
        // by "#.#" to "25.6"; the int casts truncate the first two.
        if (duration > 0) {
            final AnalyticsPathHelper playDurationnHelper = new AnalyticsPathHelper(false);
            final DecimalFormat decimalFormat = new DecimalFormat("#.#");
            playDurationnHelper.append(String.valueOf((int) currentPositon))
                    .append(String.valueOf((int) duration))
                    .append(decimalFormat.format(currentPositon * 100 / duration));
            customParam.put(KEY_PLAY_DURATION, playDurationnHelper.toString());
        }

        final String epgPageName = AnalyticsClient.buildPath(contentSource).toString();
        // The direction flag picks both the action sent here and the link-detail segment above.
        dispatcher.trackAction(isForwardSkip ? AnalyticsAction.SKIP_FORWARD_CLICK : AnalyticsAction.SKIP_BACKWARD_CLICK, videoPlayerViewName, epgPageName,
                AnalyticsScreen.PLAYER, customParam);

    }

    /**
     * Playback of the video began: a keep-alive is sent, and the start is kept so that
     * trackPlaybackStopped can report how long the video played.
     */
    public void trackPlaybackStarted(final Context context, final VideoMetaData videoMetaData) {
        // A second start without a stop replaces the stored video and time, so the earlier
        // playback's duration is never sent.
        startedVideo = videoMetaData;
        startedAtMillis = SystemClock.elapsedRealtime();
        // The start keep-alive carries no duration; only the stop adds one.
        trackCueUpEvent(KEEP_ALIVE, videoMetaData, null);
    }

    /**
     * A keep-alive with the whole seconds played since trackPlaybackStarted; nothing when no
     * playback started since the last stop.
     */
    public void trackPlaybackStopped() {
        // The null check makes repeated stop calls send at most one keep-alive per start.
        if (startedVideo != null) {
            final Map<AnalyticsKey, String> customParam = new HashMap<>();
            // Integer division drops the fraction, so 2500 ms elapsed is reported as "2".
            customParam.put(KEY_PLAY_DURATION, String.valueOf((SystemClock.elapsedRealtime() - startedAtMillis) / 1000));
            trackCueUpEvent(KEEP_ALIVE, startedVideo, customParam);
            // Cleared only after sending, so the next stop is ignored until a new start is
            // recorded.
            startedVideo = null;
        }
    }

    /**
     * A binge (cue-up) event of the player: an autoplayed next item reports CUE_UP_AUTOPLAY;
     * otherwise event 0 is the cue-up shown and any other event a click on it.
     */
    public void trackBingeAction(final VideoMetaData videoMetaData, final int durationMillis, final int eventId, final boolean autoplay) {
        // Autoplay takes precedence over eventId; for example, autoplay false with event 0 gives
        // CUE_UP_SHOWN, and with event 3 gives CUE_UP_CLICK.
        trackCueUpEvent(autoplay ? CUE_UP_AUTOPLAY : eventId == 0 ? CUE_UP_SHOWN : CUE_UP_CLICK, videoMetaData, null);
    }

    /**
     * Casting of the video started or stopped: a click whose link details read "chromecast:on" or
     * "chromecast:off".
     */
    public void trackCastStateChanged(final VideoMetaData videoMetaData, final boolean castActive) {
        final Map<AnalyticsKey, String> customParam = new HashMap<>();
        // CLICK is not a cue-up action, so addCommonParams adds no play origin here.
        addCommonParams(AnalyticsAction.CLICK, videoMetaData, customParam);
        customParam.put(KEY_LINK_DETAILS, "chromecast:" + (castActive ? "on" : "off"));
        dispatcher.trackAction(AnalyticsAction.CLICK, AnalyticsClient.buildPath(videoMetaData.getSubbrand(), AnalyticsScreen.PLAYER.getValue()),
                AnalyticsClient.buildPath(videoMetaData.getSubbrand()).toString(), AnalyticsScreen.PLAYER, customParam);
    }

}
