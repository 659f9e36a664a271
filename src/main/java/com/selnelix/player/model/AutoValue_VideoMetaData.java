/*
 * Gives the video metadata value parcel support, so a whole instance can be flattened into an
 * Android Parcel and rebuilt from one. writeToParcel writes each property in a fixed order, almost
 * all through Parcel.writeValue, and CREATOR.createFromParcel reads them back in that same order
 * straight into the constructor, which hands them to the superclass. The colour palette is the one
 * property written by hand, through writeColorPalette and readColorPalette. The two sides share
 * nothing but slot order, so adding, removing or moving a property means changing the constructor,
 * the read list and the write list together.
 */
package com.selnelix.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;

import com.selnelix.downloads.model.DownloadState;

import java.util.ArrayList;

/**
 * Holds no state of its own; the values, and the getters that writeToParcel calls, are inherited
 * from $AutoValue_VideoMetaData.
 */
final class AutoValue_VideoMetaData extends $AutoValue_VideoMetaData {

    /**
     * Android finds this object through the public static field named CREATOR when it rebuilds an
     * instance from a Parcel, so the field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AutoValue_VideoMetaData> CREATOR = new Parcelable.Creator<AutoValue_VideoMetaData>() {
        // Reads one value per constructor parameter, in exactly the order writeToParcel wrote
        // them. The parcel carries a type tag for each value but no names. A slot read out of turn
        // either fails its cast with ClassCastException or, between two slots of the same type,
        // silently swaps them: if brand and subbrand were exchanged on one side only, each would
        // come back holding the other's text. The suppressed warning comes from the
        // ArrayList<String> casts, whose element types are not checked.
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_VideoMetaData createFromParcel(Parcel in) {
            // readValue uses this loader to load any app class whose name the parcel records,
            // instead of a framework loader that may not see the app's classes.
            ClassLoader loader = AutoValue_VideoMetaData.class.getClassLoader();
            // Primitive parameters such as durationMillis, startTime, live, episodeNumber,
            // startOfCredits and downloadExpiryTime get their cast Long, Boolean, Integer or
            // Double by unboxing, so a null in any of those slots throws NullPointerException
            // here. Boxed ones such as seasonNumber and favourite keep a null as null.
            // readColorPalette takes the palette's slot between drmProtected and brand, the same
            // point where writeToParcel calls writeColorPalette.
            return new AutoValue_VideoMetaData(
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (VideoType) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (HDStreamFormatVod) in.readValue(loader),
                    (HDStreamFormatLinear) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (ArrayList<String>) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    readColorPalette(in),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (ContentType) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (ContentType) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (ArrayList<String>) in.readValue(loader),
                    (ArrayList<String>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Double) in.readValue(loader),
                    (Double) in.readValue(loader),
                    (Double) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (DownloadState) in.readValue(loader),
                    (Long) in.readValue(loader));
        }

        // Parcelable.Creator requires this for reading arrays of this type; it returns an array of
        // the requested size holding only nulls.
        @Override
        public AutoValue_VideoMetaData[] newArray(int size) {
            return new AutoValue_VideoMetaData[size];
        }
    };

    /**
     * Takes every property in parcel slot order and passes each, unchanged and unchecked, to the
     * superclass constructor in the same order. This parameter list, the reads in createFromParcel
     * and the writes in writeToParcel must stay aligned one to one.
     */
    AutoValue_VideoMetaData(String contentId,
            String assetId,
            String url,
            VideoType videoType,
            String title,
            String subtitle,
            String seriesTitle,
            String description,
            String synopsis,
            String imageUrl,
            String thumbnailUrl,
            long durationMillis,
            long startTime,
            boolean live,
            String rating,
            String genre,
            HDStreamFormatVod vodStreamFormat,
            HDStreamFormatLinear linearStreamFormat,
            String channelName,
            Long seasonNumber,
            long endTime,
            Boolean favourite,
            String providerId,
            Boolean downloadable,
            ArrayList<String> tags,
            Boolean ovpItem,
            Boolean drmProtected,
            ColorPalette colorPalette,
            String brand,
            String subbrand,
            ContentType licenseType,
            String posterUrl,
            String bannerUrl,
            String promoText,
            String advisory,
            String language,
            String country,
            String secondaryTitle,
            String castSummary,
            String directors,
            String writers,
            String certificate,
            String releaseYear,
            int episodeNumber,
            String seriesId,
            String seasonId,
            String episodeTitle,
            String availabilityText,
            String availableFrom,
            String section,
            String classification,
            ContentType contentType,
            String backgroundUrl,
            String channelImageUrl,
            String channelLogoUrl,
            ArrayList<String> contentRestrictions,
            ArrayList<String> privacyRestrictions,
            String providerVariantId,
            String serviceKey,
            String channelId,
            String nowAndNextUrl,
            String sectionNavigation,
            String endpoint,
            String seriesEndpoint,
            String seriesName,
            String playerTitle,
            double startOfCredits,
            double startTimeInSeconds,
            double durationInSeconds,
            String airingType,
            boolean hasSubtitles,
            boolean doubleTapForwardEnabled,
            boolean skipIntroEnabled,
            boolean kidsContent,
            String synopsisLong,
            String yearOfRelease,
            String genres,
            String genreList,
            String subGenreList,
            String seriesInfo,
            String ratingPercentage,
            String filteredRatingPercentage,
            String ratingIconUrl,
            String channelLogoImageUrlTemplate,
            String accessChannel,
            String localPath,
            String downloadId,
            DownloadState downloadState,
            long downloadExpiryTime) {
        super(contentId, assetId, url, videoType, title, subtitle, seriesTitle, description, synopsis, imageUrl, thumbnailUrl, durationMillis, startTime, live, rating, genre, vodStreamFormat, linearStreamFormat, channelName, seasonNumber, endTime, favourite, providerId, downloadable, tags, ovpItem, drmProtected, colorPalette, brand, subbrand, licenseType, posterUrl, bannerUrl, promoText, advisory, language, country, secondaryTitle, castSummary, directors, writers, certificate, releaseYear, episodeNumber, seriesId, seasonId, episodeTitle, availabilityText, availableFrom, section, classification, contentType, backgroundUrl, channelImageUrl, channelLogoUrl, contentRestrictions, privacyRestrictions, providerVariantId, serviceKey, channelId, nowAndNextUrl, sectionNavigation, endpoint, seriesEndpoint, seriesName, playerTitle, startOfCredits, startTimeInSeconds, durationInSeconds, airingType, hasSubtitles, doubleTapForwardEnabled, skipIntroEnabled, kidsContent, synopsisLong, yearOfRelease, genres, genreList, subGenreList, seriesInfo, ratingPercentage, filteredRatingPercentage, ratingIconUrl, channelLogoImageUrlTemplate, accessChannel, localPath, downloadId, downloadState, downloadExpiryTime);
    }

    /**
     * writeValue records a type tag before each value and also accepts null, which the matching
     * cast in createFromParcel turns back into null for a boxed slot. The line order below is the
     * layout that createFromParcel depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getContentId());
        dest.writeValue(getAssetId());
        dest.writeValue(getUrl());
        dest.writeValue(getVideoType());
        dest.writeValue(getTitle());
        dest.writeValue(getSubtitle());
        dest.writeValue(getSeriesTitle());
        dest.writeValue(getDescription());
        dest.writeValue(getSynopsis());
        dest.writeValue(getImageUrl());
        dest.writeValue(getThumbnailUrl());
        // A long goes in boxed as a Long, and the reader casts it to Long and unboxes it back into
        // durationMillis; startTime, endTime and downloadExpiryTime travel the same way.
        dest.writeValue(getDurationMillis());
        dest.writeValue(getStartTime());
        dest.writeValue(isLive());
        dest.writeValue(getRating());
        dest.writeValue(getGenre());
        dest.writeValue(getVodStreamFormat());
        dest.writeValue(getLinearStreamFormat());
        dest.writeValue(getChannelName());
        // seasonNumber is boxed in the constructor, so unlike durationMillis a null here survives
        // the round trip as null.
        dest.writeValue(getSeasonNumber());
        dest.writeValue(getEndTime());
        dest.writeValue(isFavourite());
        dest.writeValue(getProviderId());
        dest.writeValue(isDownloadable());
        dest.writeValue(getTags());
        dest.writeValue(isOvpItem());
        dest.writeValue(isDrmProtected());
        // The palette alone skips writeValue: writeColorPalette puts a presence int and then four
        // colour ints here, and readColorPalette reads them back at the same slot, before brand.
        writeColorPalette(dest, getColorPalette());
        dest.writeValue(getBrand());
        dest.writeValue(getSubbrand());
        // licenseType here and contentType further down are both ContentType, so swapping those
        // two writes would pass every cast on reading and still exchange the values.
        dest.writeValue(getLicenseType());
        dest.writeValue(getPosterUrl());
        dest.writeValue(getBannerUrl());
        dest.writeValue(getPromoText());
        dest.writeValue(getAdvisory());
        dest.writeValue(getLanguage());
        dest.writeValue(getCountry());
        dest.writeValue(getSecondaryTitle());
        dest.writeValue(getCastSummary());
        dest.writeValue(getDirectors());
        dest.writeValue(getWriters());
        dest.writeValue(getCertificate());
        dest.writeValue(getReleaseYear());
        // Travels as an Integer; the reader's Integer cast is unboxed into the int episodeNumber,
        // so this slot must not carry null.
        dest.writeValue(getEpisodeNumber());
        dest.writeValue(getSeriesId());
        dest.writeValue(getSeasonId());
        dest.writeValue(getEpisodeTitle());
        dest.writeValue(getAvailabilityText());
        dest.writeValue(getAvailableFrom());
        dest.writeValue(getSection());
        dest.writeValue(getClassification());
        dest.writeValue(getContentType());
        dest.writeValue(getBackgroundUrl());
        dest.writeValue(getChannelImageUrl());
        dest.writeValue(getChannelLogoUrl());
        dest.writeValue(getContentRestrictions());
        dest.writeValue(getPrivacyRestrictions());
        dest.writeValue(getProviderVariantId());
        dest.writeValue(getServiceKey());
        dest.writeValue(getChannelId());
        dest.writeValue(getNowAndNextUrl());
        dest.writeValue(getSectionNavigation());
        dest.writeValue(getEndpoint());
        dest.writeValue(getSeriesEndpoint());
        dest.writeValue(getSeriesName());
        dest.writeValue(getPlayerTitle());
        // startOfCredits, startTimeInSeconds and durationInSeconds are the three doubles in the
        // layout, each boxed to Double on the way in and unboxed on the way out.
        dest.writeValue(getStartOfCredits());
        dest.writeValue(getStartTimeInSeconds());
        dest.writeValue(getDurationInSeconds());
        dest.writeValue(getAiringType());
        dest.writeValue(hasSubtitles());
        dest.writeValue(isDoubleTapForwardEnabled());
        dest.writeValue(isSkipIntroEnabled());
        dest.writeValue(isKidsContent());
        dest.writeValue(getSynopsisLong());
        dest.writeValue(getYearOfRelease());
        dest.writeValue(getGenres());
        dest.writeValue(getGenreList());
        dest.writeValue(getSubGenreList());
        dest.writeValue(getSeriesInfo());
        dest.writeValue(getRatingPercentage());
        dest.writeValue(getFilteredRatingPercentage());
        dest.writeValue(getRatingIconUrl());
        dest.writeValue(getChannelLogoImageUrlTemplate());
        dest.writeValue(getAccessChannel());
        dest.writeValue(getLocalPath());
        dest.writeValue(getDownloadId());
        dest.writeValue(getDownloadState());
        // Last slot: createFromParcel's final read, a Long cast unboxed into the long
        // downloadExpiryTime, must stay at the end of both lists.
        dest.writeValue(getDownloadExpiryTime());
    }

    /**
     * Zero tells Android that the flattened instance carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the presence int first: 0 means the writer had a null palette and wrote nothing more
     * for it. Otherwise four reads fill the builder in the order primary, secondary,
     * primaryForDarkBackground, tertiary, which is the order writeColorPalette uses. For example,
     * the ints 1, 10, 20, 30, 40 give a palette with primary 10, secondary 20,
     * primaryForDarkBackground 30 and tertiary 40, while a lone 0 gives null and leaves the parcel
     * at brand's slot.
     */
    private static ColorPalette readColorPalette(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        // Each readInt runs as its setter's argument is evaluated, left to right along the chain,
        // so reordering the setters would change which int lands in which colour.
        return ColorPalette.builder().setPrimary(in.readInt()).setSecondary(in.readInt())
                .setPrimaryForDarkBackground(in.readInt()).setTertiary(in.readInt()).build();
    }

    /**
     * Writes 1 and the four colour ints for a palette, or a single 0 for null, so a palette takes
     * five ints or one; readColorPalette depends on this exact layout.
     */
    private static void writeColorPalette(Parcel dest, ColorPalette palette) {
        dest.writeInt(palette == null ? 0 : 1);
        if (palette != null) {
            dest.writeInt(palette.primary());
            dest.writeInt(palette.secondary());
            dest.writeInt(palette.primaryForDarkBackground());
            dest.writeInt(palette.tertiary());
        }
    }
}
