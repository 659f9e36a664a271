// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// the failover manager: it counts strikes against the primary stream from the downloads the stream
// switch reports (manifest errors, slow manifests, failed media segments matching the segment
// regex) and, once a limit is reached, switches to the secondary stream and tells its listeners.
package com.yospace.android.failover;

import com.yospace.android.streamswitch.StreamSwitch;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Counts strikes against the primary stream from the downloads a stream switch reports, and fails
 * over once a limit is reached. A manifest answered with status 400 or above adds a manifest-error
 * strike. A manifest that succeeds but is slower than the threshold adds a slow strike. A fast
 * successful manifest clears both counts. Failed segments that match the regex are counted and
 * never cleared. The first failover switches the stream (when one is set) and sends each listener
 * the result and reason; later ones are ignored.
 */
public class StrikeFailoverManager implements StreamSwitch.Listener {

    public static class StrikeFailoverManagerProperties {
        int maximumStrikesManifestErrors = 3;
        int maximumStrikesSlowManifests = 3;
        int slowManifestDownloadDuration = 4000;
        int maximumSegmentErrors = 1;
        Pattern segmentRegex = Pattern.compile(".+");

        public void cautionaryManifestErrorPercentage(int value) {
        }

        public void manifestDownloadDurationThreshold(int value) {
        }

        public void manifestErrorPercentageThreshold(int value) {
        }

        public void maximumSampleSizeManifests(int value) {
        }

        public void maximumSampleSizeSegments(int value) {
        }

        public void maximumStrikesManifestErrors(int value) {
            maximumStrikesManifestErrors = value;
        }

        public void maximumStrikesSlowManifests(int value) {
            maximumStrikesSlowManifests = value;
        }

        public void minimumSampleSizeManifests(int value) {
        }

        public void minimumSampleSizeSegments(int value) {
        }

        public void segmentBitrateThreshold(int value) {
        }

        public void slowManifestDownloadDuration(int value) {
            slowManifestDownloadDuration = value;
        }

        public void numberOfStaleDurations(int value) {
        }

        public void networkBitrateThreshold(int value) {
        }

        public void enableVerboseLogging(boolean verbose) {
        }

        public void checkForStaleManifestAcrossLevels(boolean check) {
        }

        public void segmentRegex(String regex) {
            segmentRegex = Pattern.compile(regex);
        }

        public void maximumSegmentErrors(int value) {
            maximumSegmentErrors = value;
        }
    }

    private final StrikeFailoverManagerProperties properties;
    private final List<EventListener<FailoverDetails>> listeners = new ArrayList<>();
    private StreamSwitch streamSwitch;
    private int manifestErrors;
    private int slowManifests;
    private int segmentErrors;
    private boolean failedOver;

    private StrikeFailoverManager(StrikeFailoverManagerProperties properties) {
        this.properties = properties;
    }

    public static StrikeFailoverManager create(StrikeFailoverManagerProperties properties) {
        return new StrikeFailoverManager(properties);
    }

    public void addListener(EventListener<FailoverDetails> listener) {
        listeners.add(listener);
    }

    public void setStreamSwitch(StreamSwitch streamSwitch) {
        this.streamSwitch = streamSwitch;
    }

    @Override
    public void onManifestDownload(int httpStatus, long durationMillis) {
        if (httpStatus >= 400) {
            if (++manifestErrors >= properties.maximumStrikesManifestErrors) {
                failover("manifest-errors");
            }
        } else if (durationMillis > properties.slowManifestDownloadDuration) {
            if (++slowManifests >= properties.maximumStrikesSlowManifests) {
                failover("slow-manifests");
            }
        } else {
            manifestErrors = 0;
            slowManifests = 0;
        }
    }

    @Override
    public void onSegmentDownload(String url, int httpStatus) {
        if (httpStatus >= 400 && properties.segmentRegex.matcher(url).matches()
                && ++segmentErrors >= properties.maximumSegmentErrors) {
            failover("segment-errors");
        }
    }

    private void failover(String reason) {
        if (failedOver) {
            return;
        }
        failedOver = true;
        if (streamSwitch != null) {
            streamSwitch.switchToSecondary();
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("result", "switched-to-secondary");
        properties.put("reason", reason);
        for (EventListener<FailoverDetails> l : new ArrayList<>(listeners)) {
            l.handle(new Event<>(new FailoverDetails(properties)));
        }
    }
}
