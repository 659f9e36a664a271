/*
 * Converts between the app's MediaMetadataContainer and the Cast MediaInfo and MediaMetadata
 * types. toMediaMetadata writes each container field under a Cast key and logs it, adding the
 * images in a fixed order. toContainer relies on that order when it reads a received MediaMetadata
 * back. buildMediaInfo only wraps the builder call.
 */
package com.selnelix.cast.mediainfo;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.selnelix.data.model.MediaMetadataContainer;

import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class CastMetadataMapper {

    static MediaInfo buildMediaInfo(String streamUrl, int streamType, String contentType,
            int streamDuration, MediaMetadata mediaMetadata, JSONObject customData) {

        // The stream URL doubles as the MediaInfo content id.
        return new MediaInfo.Builder(streamUrl)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setStreamDuration(streamDuration)
                .setMetadata(mediaMetadata)
                .setCustomData(customData)
                .build();
    }

    static com.google.android.gms.cast.MediaMetadata toMediaMetadata(MediaMetadataContainer mediaMetadataContainer) {

        final MediaMetadata chromecastMetadata = new MediaMetadata();

        chromecastMetadata.putString(MediaMetadata.KEY_TITLE, mediaMetadataContainer.getTitle());
        Timber.d(MediaMetadata.KEY_TITLE + " : " + chromecastMetadata.getString(MediaMetadata.KEY_TITLE));

        chromecastMetadata.putString(MediaMetadata.KEY_SUBTITLE, mediaMetadataContainer.getSubtitle());
        Timber.d(MediaMetadata.KEY_SUBTITLE + " : " + chromecastMetadata.getString(MediaMetadata.KEY_SUBTITLE));

        chromecastMetadata.putString("contentType", mediaMetadataContainer.getClassification());
        Timber.d("contentType : " + chromecastMetadata.getString("contentType"));

        chromecastMetadata.putString("certification", mediaMetadataContainer.getCertificate());
        Timber.d("certification : " + chromecastMetadata.getString("certification"));

        chromecastMetadata.putString(MediaMetadata.KEY_STUDIO, mediaMetadataContainer.getChannelName());
        Timber.d(MediaMetadata.KEY_STUDIO + " : " + chromecastMetadata.getString(MediaMetadata.KEY_STUDIO));


        chromecastMetadata.putString("contentID", mediaMetadataContainer.getStreamId());
        Timber.d("contentID : " + chromecastMetadata.getString("contentID"));

        // Credit start is stored as a double; readCreditStart reads it back.
        chromecastMetadata.putDouble("creditStart", mediaMetadataContainer.getStartOfCredits());
        Timber.d("creditStart : " + chromecastMetadata.getDouble("creditStart"));

        chromecastMetadata.putString("streamType", mediaMetadataContainer.getStreamType());
        Timber.i("streamType : " + chromecastMetadata.getString("streamType"));

        // Start time and duration are skipped when empty. Values from CastMediaInfoFactory are
        // never empty, since start time defaults to "0" and duration is an int turned into text.
        if (!mediaMetadataContainer.getStartTime().isEmpty()) {
            chromecastMetadata.putString("startTime", mediaMetadataContainer.getStartTime());
            Timber.d("startTime : " + chromecastMetadata.getString("startTime"));
        }

        if (!mediaMetadataContainer.getDuration().isEmpty()) {
            chromecastMetadata.putString("duration", String.valueOf(mediaMetadataContainer.getDuration()));
            Timber.d("duration : " + chromecastMetadata.getString("duration"));
        }

        // Zero or negative values are left out.
        if (mediaMetadataContainer.getReleaseYear() > 0) {
            chromecastMetadata.putInt("releaseDate", mediaMetadataContainer.getReleaseYear());
            Timber.d("releaseDate : " + chromecastMetadata.getInt("releaseDate"));
        }

        // Images are added in the order 16:9, logo, small; toContainer maps list positions 0, 1
        // and 2 back to those keys.
        if (mediaMetadataContainer.getImages().get("image16by9") != null) {
            final WebImage image = mediaMetadataContainer.getImages().get("image16by9");
            chromecastMetadata.addImage(image);
            Timber.d("image16by9 : " + image.getUrl());
        }

        if (mediaMetadataContainer.getImages().get("logoImage") != null) {
            final WebImage image = mediaMetadataContainer.getImages().get("logoImage");
            chromecastMetadata.addImage(image);
            Timber.d("logoImage : " + image.getUrl());
        }

        if (mediaMetadataContainer.getImages().get("smallImage") != null) {
            final WebImage image = mediaMetadataContainer.getImages().get("smallImage");
            chromecastMetadata.addImage(image);
            Timber.d("smallImage : " + image.getUrl());
        }

        return chromecastMetadata;
    }

    public static MediaMetadataContainer toContainer(MediaMetadata mediaMetadata) {

        Map<String, WebImage> images = new HashMap<>();

        List<WebImage> webImageList = mediaMetadata.getImages();

        // Fewer than three images leave the map empty; e.g. metadata built without a small image
        // has two entries and gives back no images at all.
        if (webImageList.size() >= 3) {
            images.put("image16by9", webImageList.get(0));
            images.put("logoImage", webImageList.get(1));
            images.put("smallImage", webImageList.get(2));
        }

        // Subtitle, start time, duration and release date are not read back.
        return MediaMetadataContainer.builder()
                .setStreamId(mediaMetadata.getString("contentID"))
                .setClassification(mediaMetadata.getString("contentType"))
                .setCertificate(mediaMetadata.getString("certification"))
                .setStreamType(mediaMetadata.getString("streamType"))
                .setChannelName(mediaMetadata.getString(MediaMetadata.KEY_STUDIO))
                .setStartOfCredits(readCreditStart(mediaMetadata))
                .setTitle(mediaMetadata.getString(MediaMetadata.KEY_TITLE))
                .setImages(images)
                .build();
    }

    private static long readCreditStart(MediaMetadata mediaMetadata) {
        final int creditStartInt = mediaMetadata.getInt("creditStart");
        // A non-zero integer read is used as is; otherwise the double is read and truncated toward
        // zero, so 95.7 becomes 95.
        if (creditStartInt != 0) {
            return creditStartInt;
        }

        return (long) mediaMetadata.getDouble("creditStart");
    }
}
