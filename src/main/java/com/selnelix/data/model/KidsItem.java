/*
 * Abstract kids item with two layers of data. Twenty-seven abstract properties are set through the
 * abstract KidsItemBuilder setters, and an Extras holder of eight more values is set through the
 * builder's concrete setters. withExtras copies the builder's holder into a fresh Extras and
 * attaches it to a built item. getChannelId and hasSubtitles read back from that copy, while
 * getContentRestrictions and getAiringType return fixed results that ignore both layers.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import java.util.ArrayList;

/**
 * The value type behind $AutoValue_KidsItem: its getters, and a builder that refuses unset required values.
 */
public abstract class KidsItem {

    public abstract String getEndpoint();

    public abstract String getTitle();

    public abstract String getPlayerTitleForEpisode();

    public abstract String getSeriesName();

    public abstract String getImageUrl();

    public abstract String getChannelLogoUrl();

    public abstract String getChannelLogoUrlHd();

    /**
     * Both logo heights are doubles that builder() presets to 0, so an item with no logo sizing
     * reads 0.0.
     */
    public abstract double getChannelLogoHeightPercentage();

    public abstract double getChannelLogoPdpHeightPercentage();

    public abstract String getContentId();

    public abstract ColorPalette getColorPalette();

    public abstract String getCertification();

    public abstract String getChannelName();

    public abstract String getDateTime();

    public abstract double getStartOfCredits();

    public abstract double getStartTimeSeconds();

    public abstract String getClassification();

    public abstract double getDurationSeconds();

    public abstract int getEpisodeNumber();

    public abstract int getSeasonNumber();

    public abstract int getProgress();

    public abstract boolean isDownloadable();

    public abstract String getProviderVariantId();

    public abstract String getSectionNavigation();

    public abstract ArrayList<String> getPrivacyRestrictions();

    public abstract HDStreamFormatVod getHdStreamFormatVod();

    public abstract HDStreamFormatLinear getHdStreamFormatLinear();

    /**
     * The numbers and flags default to 0 and false, the channel and section to none (""), and the
     * palette to no colours, so an item mapped from a list that lacks them still builds.
     */
    public static KidsItemBuilder builder() {
        // Each default goes through the same setter a caller would use, so any later call replaces
        // it. Endpoint, title, contentId and the other properties not named here get nothing from
        // this method, and a builder made directly from the nested type starts with none of these
        // defaults.
        return new $AutoValue_KidsItem.AutoValueKidsItemBuilder().setChannelLogoHeightPercentage(0)
                .setChannelLogoPdpHeightPercentage(0).setColorPalette(ColorPalette.builder().build()).setChannelName("")
                .setStartOfCredits(0).setStartTimeSeconds(0).setDurationSeconds(0).setEpisodeNumber(0).setSeasonNumber(0)
                .setProgress(0).setDownloadable(false).setSectionNavigation("");
    }

    /** What KidsItemMapper sets beyond the generated properties; kept with the item, outside its equality. */
    private Extras extras = new Extras();

    /**
     * A mutable holder with package-private fields and no methods. One lives in every builder, and
     * a separate copy sits in each item that went through withExtras.
     */
    static final class Extras implements java.io.Serializable {
        String description;
        String seriesUuid;
        String episodeName;
        String streamType;
        String backgroundUrl;
        String channelId;
        /**
         * A String start time kept apart from the double startTimeSeconds property; the two have
         * different setters and nothing here ties one to the other.
         */
        String startTime;
        /**
         * False until setSubtitlesAvailable(true) is called on the builder.
         */
        boolean subtitlesAvailable;
    }

    /**
     * Content restrictions don't come with this item from JS: none.
     */
    public ArrayList<String> getContentRestrictions() {
        // Returns a new empty list on every call, so adding to it changes nothing on the item and
        // two calls never return the same object.
        return new ArrayList<>();
    }

    /**
     * The airing type (live or replay) is not part of this item: null.
     */
    public String getAiringType() {
        // Constant null, so callers must handle null themselves.
        return null;
    }

    /**
     * The channel of a kids channel's live item; null for other items (a linear one is keyed by its
     * content id).
     */
    public String getChannelId() {
        // Read from the attached Extras. On an item that never went through withExtras, this is
        // the empty holder from the field initializer, so the result is null.
        return extras.channelId;
    }

    public boolean hasSubtitles() {
        // Same source as getChannelId: false when setSubtitlesAvailable was never set to true or
        // the extras were never attached.
        return extras.subtitlesAvailable;
    }

    /**
     * Mixes abstract setters for the core properties with concrete setters for the extras. All of
     * them return KidsItemBuilder, so both kinds chain in one expression.
     */
    public abstract static class KidsItemBuilder {

        public abstract KidsItemBuilder setEndpoint(String endpoint);

        public abstract KidsItemBuilder setTitle(String title);

        public abstract KidsItemBuilder setPlayerTitleForEpisode(String playerTitleForEpisode);

        public abstract KidsItemBuilder setSeriesName(String seriesName);

        public abstract KidsItemBuilder setImageUrl(String imageUrl);

        public abstract KidsItemBuilder setChannelLogoUrl(String channelLogoUrl);

        public abstract KidsItemBuilder setChannelLogoUrlHd(String channelLogoUrlHd);

        public abstract KidsItemBuilder setChannelLogoHeightPercentage(double channelLogoHeightPercentage);

        public abstract KidsItemBuilder setChannelLogoPdpHeightPercentage(double channelLogoPdpHeightPercentage);

        public abstract KidsItemBuilder setContentId(String contentId);

        public abstract KidsItemBuilder setColorPalette(ColorPalette colorPalette);

        public abstract KidsItemBuilder setCertification(String certification);

        public abstract KidsItemBuilder setChannelName(String channelName);

        public abstract KidsItemBuilder setDateTime(String dateTime);

        public abstract KidsItemBuilder setStartOfCredits(double startOfCredits);

        public abstract KidsItemBuilder setStartTimeSeconds(double startTimeSeconds);

        public abstract KidsItemBuilder setClassification(String classification);

        public abstract KidsItemBuilder setDurationSeconds(double durationSeconds);

        public abstract KidsItemBuilder setEpisodeNumber(int episodeNumber);

        public abstract KidsItemBuilder setSeasonNumber(int seasonNumber);

        public abstract KidsItemBuilder setProgress(int progress);

        public abstract KidsItemBuilder setDownloadable(boolean isDownloadable);

        public abstract KidsItemBuilder setProviderVariantId(String providerVariantId);

        public abstract KidsItemBuilder setSectionNavigation(String sectionNavigation);

        public abstract KidsItemBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract KidsItemBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod);

        public abstract KidsItemBuilder setHdStreamFormatLinear(HDStreamFormatLinear hdStreamFormatLinear);

        public abstract KidsItem build();

        /**
         * Created with the builder and private to it. The extras setters below write into this
         * holder, and the last value set for a field wins.
         */
        private final Extras extras = new Extras();

        public KidsItemBuilder setDescription(String description) {
            extras.description = description;
            return this;
        }

        public KidsItemBuilder setSeriesUuid(String seriesUuid) {
            extras.seriesUuid = seriesUuid;
            return this;
        }

        public KidsItemBuilder setEpisodeName(String episodeName) {
            extras.episodeName = episodeName;
            return this;
        }

        public KidsItemBuilder setStreamType(String streamType) {
            extras.streamType = streamType;
            return this;
        }

        public KidsItemBuilder setBackgroundUrl(String backgroundUrl) {
            extras.backgroundUrl = backgroundUrl;
            return this;
        }

        public KidsItemBuilder setChannelId(String channelId) {
            extras.channelId = channelId;
            return this;
        }

        public KidsItemBuilder setStartTime(String startTime) {
            extras.startTime = startTime;
            return this;
        }

        public KidsItemBuilder setSubtitlesAvailable(boolean subtitlesAvailable) {
            extras.subtitlesAvailable = subtitlesAvailable;
            return this;
        }

        /** Called by the generated build() with the item it built. */
        KidsItem withExtras(KidsItem item) {
            // A fresh holder per call, so the item does not share the builder's: after building
            // with channel id "a", calling setChannelId("b") on the same builder leaves that item
            // at "a".
            Extras copy = new Extras();
            // Every Extras field must be copied here; a field added to Extras but not listed stays
            // null or false on items.
            copy.description = extras.description;
            copy.seriesUuid = extras.seriesUuid;
            copy.episodeName = extras.episodeName;
            copy.streamType = extras.streamType;
            copy.backgroundUrl = extras.backgroundUrl;
            copy.channelId = extras.channelId;
            copy.startTime = extras.startTime;
            copy.subtitlesAvailable = extras.subtitlesAvailable;
            // Replaces whatever holder the item had and returns the same item object; if this runs
            // twice on one item, the second copy wins.
            item.extras = copy;
            return item;
        }
    }
}
