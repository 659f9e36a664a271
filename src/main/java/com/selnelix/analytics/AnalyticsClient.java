package com.selnelix.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.util.AnalyticsHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.service.AnalyticsService;

/**
 * Reports page views and actions to the analytics service. Callers get a client through
 * AnalyticsHolder.bindAnalytics and report on its handler.
 */
public class AnalyticsClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnalyticsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Reports a page view.
     * @param path the page's path
     * @param section the section the page belongs to
     * @param pageName the page's name
     */
    public void trackScreen(AnalyticsPathHelper path, String section, String pageName, AnalyticsScreen screen,
                            Map<AnalyticsKey, String> parameters, Map<AnalyticsKey, String> contextData) {
        Map<String, Object> data = pageData(section, pageName, screen);
        putAll(data, parameters);
        putAll(data, contextData);
        AnalyticsService.getInstance().trackState(path.toString(), data);
    }

    /**
     * Reports an action taken on a page.
     * @param path the page's path
     * @param section the section the page belongs to
     */
    public void trackAction(AnalyticsAction action, AnalyticsPathHelper path, String section, AnalyticsScreen screen,
                            Map<AnalyticsKey, String> contextData) {
        Map<String, Object> data = pageData(section, path.toString(), screen);
        putAll(data, contextData);
        AnalyticsService.getInstance().trackAction(action.getValue(), data);
    }

    /** Reports an action taken on a page given by its path, name and type. */
    public void trackAction(AnalyticsAction action, String pagePath, String pageName, String pageType,
                            Map<AnalyticsKey, String> contextData) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page path", pagePath);
        data.put("page name", pageName);
        data.put("page type", pageType);
        putAll(data, contextData);
        AnalyticsService.getInstance().trackAction(action.getValue(), data);
    }

    /** Reports an action taken on the playing item. */
    public void trackAction(AnalyticsAction action, VideoMetaData videoMetaData, Map<AnalyticsKey, String> contextData) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content id", videoMetaData.getContentId());
        data.put("video title", formatValue(videoMetaData.getTitle()));
        putAll(data, contextData);
        AnalyticsService.getInstance().trackAction(action.getValue(), data);
    }

    /** Reports the campaign a deep link came from. */
    public void trackCampaign(Map<AnalyticsKey, String> campaignData) {
        Map<String, Object> data = new LinkedHashMap<>();
        putAll(data, campaignData);
        AnalyticsService.getInstance().trackAction(AnalyticsKey.KEY_CAMPAIGN.getValue(), data);
    }

    /** Reports the start of the app from the given screen. */
    public void trackLaunch(Activity activity) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("screen", activity.getClass().getSimpleName());
        data.put("package", context.getPackageName());
        AnalyticsService.getInstance().trackAction("launch", data);
    }

    private static Map<String, Object> pageData(String section, String pageName, AnalyticsScreen screen) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("section", section);
        data.put("page name", pageName);
        data.put("screen", screen.getValue());
        return data;
    }

    private static void putAll(Map<String, Object> data, Map<AnalyticsKey, String> values) {
        if (values != null) {
            for (Map.Entry<AnalyticsKey, String> entry : values.entrySet()) {
                data.put(entry.getKey().getValue(), entry.getValue());
            }
        }
    }

    /** A value as reported: trimmed and in lower case; null gives "". */
    public static String formatValue(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /** A page-name path of the given segments, each formatted. */
    public static AnalyticsPathHelper buildPath(String... segments) {
        AnalyticsPathHelper path = new AnalyticsPathHelper(true);
        for (String segment : segments) {
            path.addSegment(formatValue(segment));
        }
        return path;
    }

    /** The number of tiles loaded. */
    public static String formatTilesLoaded(List<?> tiles) {
        return String.valueOf(tiles == null ? 0 : tiles.size());
    }

    /** Where playback was started from: the section, then the page section. */
    public static String buildPlayOrigin(String section, AnalyticsConstants.AnalyticsPageSection pageSection) {
        return new AnalyticsPathHelper(false).addSegment(formatValue(section)).addSegment(pageSection.getValue()).toString();
    }

    /** "online" while a network is connected, else "offline". */
    public String onlineStatus() {
        return new AnalyticsHelper().getOnlineOrOffline(context);
    }

    /** Where a downloaded item is played from: its section, then its title. */
    public String downloadPath(VideoMetaData videoMetaData) {
        return new AnalyticsPathHelper(false).append(formatValue(videoMetaData.getSubbrand()))
                .append(formatValue(videoMetaData.getPosterUrl())).toString();
    }

    /** The link of a cue-up shown in the player: the cue-up section, the player, the item's title. */
    public String cueUpLink(VideoMetaData videoMetaData) {
        return new AnalyticsPathHelper(false).append(AnalyticsConstants.AnalyticsPageSection.CUE_UP.getValue()).addSeparator()
                .appendValue(AnalyticsScreen.PLAYER.getValue()).addSeparator().addSeparator()
                .appendValue(formatValue(videoMetaData.getPosterUrl())).toString();
    }

    /** The item cued up: its content id (or channel url) and title. */
    public String cueUpDetails(VideoMetaData videoMetaData) {
        String id = videoMetaData.getContentId() != null && !videoMetaData.getContentId().isEmpty()
                ? videoMetaData.getContentId() : videoMetaData.getUrl();
        return new AnalyticsPathHelper(false).append(id).append(formatValue(videoMetaData.getPosterUrl())).toString();
    }
}
