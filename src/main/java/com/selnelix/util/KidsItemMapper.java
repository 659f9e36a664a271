/*
 * Builds KidsItem lists from three kinds of source models: episodes, catalog items and live
 * channels. Each method returns a new ArrayList with one item per usable input, in input order,
 * and copies only the fields that source provides, leaving the rest of the builder unset. Callers
 * can therefore rely on the same KidsItem type for any source, but must not expect fields such as
 * download flag, channel id or start time to be filled for every source.
 */
package com.selnelix.util;

import android.net.Uri;

import com.selnelix.corecomponents.data.model.Episode;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.WatchLiveItem;

import java.util.ArrayList;
import java.util.List;

public final class KidsItemMapper {

    /**
     * Both arguments must be non-null, because the list is iterated and the uri is read for every
     * item. Every resulting item gets the same endpoint, the string form of uri. The description
     * comes from the brief synopsis and the episode number from getNumber.
     */
    public static List<KidsItem> toKidsItemsFromEpisodes(final List<Episode> items, final Uri uri) {
        List<KidsItem> kidsItems = new ArrayList<>();
        for (Episode item : items) {
            kidsItems.add(KidsItem.builder()
                    .setTitle(item.getTitle())
                    .setSeriesName(item.getSeriesName())
                    .setDescription(item.getSynopsisBrief())
                    .setContentId(item.getContentId())
                    .setImageUrl(item.getImageUrl())
                    .setChannelName(item.getChannelName())
                    .setSeriesUuid(item.getSeriesUuid())
                    .setProviderVariantId(item.getProviderVariantId())
                    .setEpisodeName(item.getEpisodeTitle())
                    .setDurationSeconds(item.getDurationSeconds())
                    .setClassification(item.getClassification())
                    .setSeasonNumber(item.getSeasonNumber())
                    .setEndpoint(uri.toString())
                    .setSubtitlesAvailable(item.getSubtitlesAvailable())
                    .setEpisodeNumber(item.getNumber())
                    .setChannelLogoUrl(item.getChannelLogoUrl())
                    .setProgress(item.getProgress())
                    .setBackgroundUrl(item.getBackgroundUrl())
                    .setStreamType(item.getStreamType())
                    .setColorPalette(item.getColorPalette())
                    .build());
        }
        return kidsItems;
    }

    /**
     * A null list gives an empty list rather than an exception. This is the only mapping that sets
     * the downloadable flag, and each item's endpoint comes from the catalog item itself.
     */
    public static List<KidsItem> toKidsItemsFromCatalog(final List<CatalogItem> items) {
        List<KidsItem> kidsItems = new ArrayList<>();
        if (items != null) {
            for (CatalogItem item : items) {
                kidsItems.add(KidsItem.builder()
                        .setTitle(item.getTitle())
                        .setDescription(item.getDescription())
                        .setContentId(item.getContentId())
                        .setImageUrl(item.getImageUrl())
                        .setProgress(item.getProgress())
                        .setEndpoint(item.getEndpoint())
                        .setClassification(item.getClassification())
                        .setSeasonNumber(item.getSeasonNumber())
                        .setSubtitlesAvailable(item.isSubtitlesAvailable())
                        .setStreamType(item.getStreamType())
                        .setDownloadable(item.isDownloadable())
                        .setProviderVariantId(item.getProviderVariantId())
                        .setChannelLogoUrl(item.getChannelLogoUrl())
                        .setBackgroundUrl(item.getBackgroundUrl())
                        .setColorPalette(item.getColorPalette())
                        .build());
            }
        }
        return kidsItems;
    }

    /**
     * The channel list must be non-null. Channels without a current item are skipped, so the
     * result can be shorter than the input.
     */
    public static List<KidsItem> toKidsItemsFromChannels(final List<Channel> channels) {
        List<KidsItem> kidsItems = new ArrayList<>();

        for (Channel channel : channels) {
            WatchLiveItem item = channel.getCurrentItem();
            if (item != null) {
                // The channel id and logo come from the channel, and every other field comes from
                // its current item. Only this mapping sets the start time.
                kidsItems.add(KidsItem.builder()
                        .setTitle(item.getTitle())
                        .setContentId(item.getContentId())
                        .setImageUrl(item.getImageUrl())
                        .setEndpoint(item.getEndpoint())
                        .setChannelId(channel.getChannelId())
                        .setProviderVariantId(item.getProviderVariantId())
                        .setProgress(item.getProgress())
                        .setDescription(item.getDescription())
                        .setBackgroundUrl(item.getBackgroundUrl())
                        .setStartTime(item.getStartTime())
                        .setClassification(item.getClassification())
                        .setChannelLogoUrl(channel.getLogoUrl())
                        .setChannelName(item.getChannelName())
                        .setBackgroundUrl(item.getBackgroundUrl())
                        .build());
            }
        }
        return kidsItems;
    }
}
