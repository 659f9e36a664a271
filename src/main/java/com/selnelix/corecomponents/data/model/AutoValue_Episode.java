/*
 * Final subclass of $AutoValue_Episode that adds no behaviour of its own. Its package-private
 * constructor takes all 38 episode values and hands them up unchanged.
 */
package com.selnelix.corecomponents.data.model;

import java.util.ArrayList;

final class AutoValue_Episode extends $AutoValue_Episode {

    /**
     * The parameters follow the order in which Episode declares its getters. Several neighbours
     * share a type, such as seasonIndex and seasonNumber, both int, or isAvailable,
     * isNextAvailableEpisode and isDownloadable, all boolean. Swapping two of them still compiles
     * but stores each value under the wrong getter.
     */
    AutoValue_Episode(String endpoint, String title, String playerTitleForEpisode, String seriesName, ColorPalette colorPalette, String pdpEndPoint, String contentId, String imageUrl, String providerVariantId, int number, int seasonIndex, int seasonNumber, String duration, int durationSeconds, String availability, String synopsisLong, String synopsisMedium, int progress, int streamPosition, String synopsisBrief, String certification, boolean subtitlesAvailable, double startOfCredits, boolean isAvailable, boolean isNextAvailableEpisode, boolean isDownloadable, String identifier, String channelName, String classification, String genres, HDStreamFormatVod hdStreamFormatVod, String trackingAvailabilityDate, String ratingPercentage, String filteredRatingPercentage, String year, String programmeUuid, ArrayList<String> privacyRestrictions, String episodeTitle) {
        super(endpoint, title, playerTitleForEpisode, seriesName, colorPalette, pdpEndPoint, contentId, imageUrl, providerVariantId, number, seasonIndex, seasonNumber, duration, durationSeconds, availability, synopsisLong, synopsisMedium, progress, streamPosition, synopsisBrief, certification, subtitlesAvailable, startOfCredits, isAvailable, isNextAvailableEpisode, isDownloadable, identifier, channelName, classification, genres, hdStreamFormatVod, trackingAvailabilityDate, ratingPercentage, filteredRatingPercentage, year, programmeUuid, privacyRestrictions, episodeTitle);
    }
}
