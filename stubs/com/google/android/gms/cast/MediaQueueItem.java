// Stand-in for the Google Cast SDK (not served by the registry): an item of the receiver's queue.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaQueueItem {

    private final MediaInfo media;
    private JSONObject customData;

    MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {

        private final MediaQueueItem item;

        public Builder(MediaInfo media) {
            item = new MediaQueueItem(media);
        }

        public Builder setCustomData(JSONObject customData) {
            item.customData = customData;
            return this;
        }

        public MediaQueueItem build() {
            return item;
        }
    }
}
