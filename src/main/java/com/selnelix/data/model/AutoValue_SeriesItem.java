/*
 * Concrete, final and package-private series episode value whose constructor forwards all
 * forty-three arguments, in order, to $AutoValue_SeriesItem.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import java.util.ArrayList;

final class AutoValue_SeriesItem extends $AutoValue_SeriesItem {

    /**
     * Ints sit side by side here (duration, episodeNumber and seasonNumber, and later progress,
     * streamPosition, durationSeconds and itemType), as do genres and genre, so swapping two of
     * them still compiles. Duration and durationSeconds are both ints and durationAsString is a
     * third form of the same length; nothing here keeps the three in agreement.
     */
    AutoValue_SeriesItem(String title, String playerTitleForEpisode, String channelName, String endpoint, String contentId, String imageUri, String providerVariantId, int duration, int episodeNumber, int seasonNumber, String seriesName, int seasonIndex, double startTime, String description, String certificate, boolean subtitlesAvailable, String durationAsString, String availabilityAsString, double startOfCredits, boolean isAvailable, boolean isNextAvailableEntertainmentItem, int progress, int streamPosition, int durationSeconds, int itemType, String identifier, String channelLogoUrl, String channelLogoUrlAlt, ColorPalette colorPalette, String classification, boolean isDownloadable, String genres, String descriptionLong, String genre, String year, String ratingPercentage, String filteredRatingPercentage, String seasonAsString, String sectionNavigation, String pdpEndPoint, HDStreamFormatVod hdStreamFormatVod, ArrayList<String> privacyRestrictions, String episodeTitle) {
        super(title, playerTitleForEpisode, channelName, endpoint, contentId, imageUri, providerVariantId, duration, episodeNumber, seasonNumber, seriesName, seasonIndex, startTime, description, certificate, subtitlesAvailable, durationAsString, availabilityAsString, startOfCredits, isAvailable, isNextAvailableEntertainmentItem, progress, streamPosition, durationSeconds, itemType, identifier, channelLogoUrl, channelLogoUrlAlt, colorPalette, classification, isDownloadable, genres, descriptionLong, genre, year, ratingPercentage, filteredRatingPercentage, seasonAsString, sectionNavigation, pdpEndPoint, hdStreamFormatVod, privacyRestrictions, episodeTitle);
    }
}
