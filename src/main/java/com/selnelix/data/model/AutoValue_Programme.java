/*
 * Concrete, final and package-private programme value whose constructor forwards its forty-five
 * arguments, in order, to $AutoValue_Programme.
 */
package com.selnelix.data.model;

import androidx.databinding.ObservableBoolean;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.corecomponents.data.model.Recommendation;
import java.util.ArrayList;
import java.util.List;

final class AutoValue_Programme extends $AutoValue_Programme {

    /**
     * isAssetInTheWatchlist is an androidx data-binding ObservableBoolean, a mutable holder that
     * notifies bound views when its value is set, while isAssetInTheWatchlistReceived is a plain
     * boolean fixed at construction. Duration arrives twice, as the String duration and the double
     * durationSeconds, and rating is a float; none of these are reconciled here. Keep the order
     * exactly as in the superclass, because long runs of String and double parameters accept
     * swapped values without a type error.
     */
    AutoValue_Programme(String title, String channelName, String portraitImageUrl, String landscapeImageUrl, String description, String descriptionLong, String directors, String cast, String genres, String yearOfRelease, String contentId, ColorPalette colorPalette, String classification, String duration, float rating, int progress, int streamPosition, String certification, String programUuid, String sectionNavigation, List<Recommendation> recommendations, String channelLogoUrlLight, String channelLogoUrlDark, String timeProgressed, String channelId, String dateTime, String nowAndNextUrl, String endpoint, double durationSeconds, double startTimeSeconds, double startOfCredits, boolean ottAvailable, ObservableBoolean isAssetInTheWatchlist, boolean isAssetInTheWatchlistReceived, boolean isAvailable, boolean isDownloadable, boolean subtitlesAvailable, String providerVariantId, HDStreamFormatVod hdStreamFormatVod, HDStreamFormatLinear hdStreamFormatLinear, String seriesEndpoint, String filteredRatingPercentage, String ratingPercentage, String ratingIconUrl, ArrayList<String> privacyRestrictions) {
        super(title, channelName, portraitImageUrl, landscapeImageUrl, description, descriptionLong, directors, cast, genres, yearOfRelease, contentId, colorPalette, classification, duration, rating, progress, streamPosition, certification, programUuid, sectionNavigation, recommendations, channelLogoUrlLight, channelLogoUrlDark, timeProgressed, channelId, dateTime, nowAndNextUrl, endpoint, durationSeconds, startTimeSeconds, startOfCredits, ottAvailable, isAssetInTheWatchlist, isAssetInTheWatchlistReceived, isAvailable, isDownloadable, subtitlesAvailable, providerVariantId, hdStreamFormatVod, hdStreamFormatLinear, seriesEndpoint, filteredRatingPercentage, ratingPercentage, ratingIconUrl, privacyRestrictions);
    }
}
