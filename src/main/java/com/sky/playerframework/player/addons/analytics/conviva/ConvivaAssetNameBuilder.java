package com.sky.playerframework.player.addons.analytics.conviva;

/**
 * Builds the asset name from ConvivaAnalyticsData.
 *
 * A black box which knows the convention of asset naming.
 *
 * Note the ability to override asset name w/ ConvivaAnalyticData so that it is possible to
 * choose human readable asset names if automated approach fails.
 */
public class ConvivaAssetNameBuilder {

    /**
     * Produces "Live-P-C" for live content, "P-S|S1|E2|T" when both season and episode are set,
     * and "P-T" otherwise. Null parts appear as "null" in the name.
     */
    public static String buildAssetName(final ConvivaAnalyticsData data) {
        String assetName = "";
        if (data.isLive()) {
            assetName = "Live-" + data.getProvider() + "-" + data.getChannelName();
        } else if ((data.getSeason() != null) && (data.getEpisode() != null)) {
            assetName = data.getProvider() + "-" + data.getSeriesName();
            assetName += "|S" + data.getSeason();
            assetName += "|E" + data.getEpisode();
            assetName += "|" + data.getContentName();
        } else {
            assetName = data.getProvider() + "-" + data.getContentName();
        }
        return assetName;
    }
}
