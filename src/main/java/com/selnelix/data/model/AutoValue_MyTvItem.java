/*
 * Concrete, final and package-private My TV item whose constructor passes its forty arguments, in
 * order, to $AutoValue_MyTvItem and does nothing else.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import java.util.ArrayList;

final class AutoValue_MyTvItem extends $AutoValue_MyTvItem {

    /**
     * Several values come in two forms that are set separately, such as season and seasonNumber,
     * episode and episodeNumber, or ratingPercentage and filteredRatingPercentage, and nothing
     * here checks that they agree. Title, episodeName, episodeTitle and pdpEpisodeTitle are four
     * distinct Strings, and with so many adjacent Strings a swapped argument still compiles.
     */
    AutoValue_MyTvItem(String identifier, String title, String playerTitleForEpisode, String episodeName, ColorPalette colorPalette, boolean isAvailable, String endpoint, String pdpEndPoint, String landscapeImage, String channelLogo, double channelLogoHeightPercentage, String channelName, String classification, String sectionNavigation, String catalogItemType, String season, String episode, String ratingPercentage, String filteredRatingPercentage, String ratingIconUrl, int episodeNumber, int seasonNumber, String daysLeft, String programId, String timeProgressed, int progress, int streamPosition, double startOfCredits, boolean subtitlesAvailable, String providerVariantId, String certificate, String genre, String year, String synopsisBrief, String synopsisLong, HDStreamFormatVod hdStreamFormatVod, ArrayList<String> privacyRestrictions, String channelLogoStyle, String episodeTitle, String pdpEpisodeTitle) {
        super(identifier, title, playerTitleForEpisode, episodeName, colorPalette, isAvailable, endpoint, pdpEndPoint, landscapeImage, channelLogo, channelLogoHeightPercentage, channelName, classification, sectionNavigation, catalogItemType, season, episode, ratingPercentage, filteredRatingPercentage, ratingIconUrl, episodeNumber, seasonNumber, daysLeft, programId, timeProgressed, progress, streamPosition, startOfCredits, subtitlesAvailable, providerVariantId, certificate, genre, year, synopsisBrief, synopsisLong, hdStreamFormatVod, privacyRestrictions, channelLogoStyle, episodeTitle, pdpEpisodeTitle);
    }
}
