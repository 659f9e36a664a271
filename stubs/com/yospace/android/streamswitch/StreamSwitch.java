// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// the stream switch: the player plays the primary stream through it; the downloads it sees (reported
// from the network side, which finds a running switch by its primary stream URL) go to its listeners,
// and once switched it serves the secondary stream.
package com.yospace.android.streamswitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StreamSwitch {

    /** Told of each manifest and media segment download of the primary stream. */
    public interface Listener {
        void onManifestDownload(int httpStatus, long durationMillis);

        void onSegmentDownload(String url, int httpStatus);
    }

    public static class StreamSwitchProperties {
        private String primaryStreamUrl;
        private String secondaryStreamUrl;
        private Pattern mediaSegmentRegEx = Pattern.compile(".+");
        private final List<Listener> listeners = new ArrayList<>();

        public StreamSwitchProperties primaryStreamUrl(String url) {
            primaryStreamUrl = url;
            return this;
        }

        public StreamSwitchProperties secondaryStreamUrl(String url) {
            secondaryStreamUrl = url;
            return this;
        }

        public StreamSwitchProperties enableVerboseLogging(boolean verbose) {
            return this;
        }

        public StreamSwitchProperties encryptionKeyRegEx(Pattern pattern) {
            return this;
        }

        public StreamSwitchProperties encryptionUrlRegEx(Pattern pattern) {
            return this;
        }

        public StreamSwitchProperties mediaSegmentRegEx(Pattern pattern) {
            mediaSegmentRegEx = pattern;
            return this;
        }

        public StreamSwitchProperties listeners(Listener... listeners) {
            this.listeners.addAll(Arrays.asList(listeners));
            return this;
        }
    }

    private static final Map<String, StreamSwitch> RUNNING = new HashMap<>();

    private final StreamSwitchProperties properties;
    private boolean switched;
    private boolean shutdown;

    private StreamSwitch(StreamSwitchProperties properties) {
        this.properties = properties;
    }

    public static synchronized StreamSwitch create(StreamSwitchProperties properties) {
        StreamSwitch streamSwitch = new StreamSwitch(properties);
        RUNNING.put(properties.primaryStreamUrl, streamSwitch);
        return streamSwitch;
    }

    /** Network side: the running switch serving this primary stream, or null. */
    public static synchronized StreamSwitch forPrimaryStreamUrl(String url) {
        return RUNNING.get(url);
    }

    public String getPrimaryStreamUrl() {
        return properties.primaryStreamUrl;
    }

    /** The stream served now: the secondary one once switched. */
    public String getServedStreamUrl() {
        return switched ? properties.secondaryStreamUrl : properties.primaryStreamUrl;
    }

    public void switchToSecondary() {
        if (!switched && !shutdown) {
            switched = true;
            System.out.println("[Yospace] stream switched to " + properties.secondaryStreamUrl);
        }
    }

    /** Network side: a manifest of the primary stream was downloaded. */
    public void manifestDownloaded(int httpStatus, long durationMillis) {
        if (!switched && !shutdown) {
            for (Listener l : new ArrayList<>(properties.listeners)) {
                l.onManifestDownload(httpStatus, durationMillis);
            }
        }
    }

    /** Network side: a file of the primary stream was downloaded; only media segments are reported. */
    public void segmentDownloaded(String url, int httpStatus) {
        if (!switched && !shutdown && properties.mediaSegmentRegEx.matcher(url).matches()) {
            for (Listener l : new ArrayList<>(properties.listeners)) {
                l.onSegmentDownload(url, httpStatus);
            }
        }
    }

    public void shutdown() {
        shutdown = true;
        synchronized (StreamSwitch.class) {
            RUNNING.remove(properties.primaryStreamUrl);
        }
    }
}
