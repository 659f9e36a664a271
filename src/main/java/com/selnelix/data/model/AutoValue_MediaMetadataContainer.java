/*
 * Concrete, final and package-private media metadata value. Its twelve arguments, among them a map
 * of WebImage objects keyed by string and a long startOfCredits, go unchanged to
 * $AutoValue_MediaMetadataContainer.
 */
package com.selnelix.data.model;

import com.google.android.gms.common.images.WebImage;
import java.util.Map;

final class AutoValue_MediaMetadataContainer extends $AutoValue_MediaMetadataContainer {

    AutoValue_MediaMetadataContainer(String title, String subtitle, String classification, String streamType, String streamId, long startOfCredits, String channelName, Map<String, WebImage> images, int releaseYear, String duration, String startTime, String certificate) {
        super(title, subtitle, classification, streamType, streamId, startOfCredits, channelName, images, releaseYear, duration, startTime, certificate);
    }
}
