// Stand-in for the Yospace SDK (the client library of the Yospace ad-insertion service, not served):
// a live ad session. Created from a session URL (an http(s) URL; any other fails, and the failed
// session has no player URL), answered on the main looper. Its player URL is the local proxy that
// carries the stream. It reads advert breaks from the timed metadata the player hands it (YMID the
// advert id, YSEQ "n:count" its place in the break, YTYP S at the advert's start and E at its end)
// and tells its listeners; advert ids that begin with "noclick" have no click-through.
package com.yospace.android.hls.analytic;

import android.os.Handler;
import android.os.Looper;

import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.LinearCreative;
import com.yospace.android.hls.analytic.advert.VideoClicks;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionLive {

    static final String PROXY = "http://localhost:8555/live/";

    private final String sessionUrl;
    private final boolean ready;
    private final List<AnalyticEventListener> listeners = new ArrayList<>();
    private boolean shutdown;
    private boolean suspended;

    private SessionLive(String sessionUrl, boolean ready) {
        this.sessionUrl = sessionUrl;
        this.ready = ready;
    }

    public static void create(final String sessionUrl, final EventListener<SessionLive> onResult) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = sessionUrl != null && (sessionUrl.startsWith("http://") || sessionUrl.startsWith("https://"));
                System.out.println("[Yospace] session " + (ok ? "created" : "failed") + " for " + sessionUrl);
                onResult.handle(new Event<>(new SessionLive(sessionUrl, ok)));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getPlayerUrl() {
        return ready ? PROXY + sessionUrl : null;
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        listeners.add(listener);
    }

    public void onPlayerStateChanged(String state) {
        if (!shutdown) {
            suspended = false;
            System.out.println("[Yospace] player " + state);
        }
    }

    public void onTimedMetadata(Map<String, String> metadata) {
        String id = metadata.get("YMID");
        String type = metadata.get("YTYP");
        String[] sequence = metadata.containsKey("YSEQ") ? metadata.get("YSEQ").split(":") : new String[]{"1", "1"};
        if (!ready || shutdown || suspended || id == null || type == null) {
            return;
        }
        boolean first = "1".equals(sequence[0]);
        boolean last = sequence.length > 1 && sequence[0].equals(sequence[1]);
        Advert advert = new Advert(id, new LinearCreative(id.startsWith("noclick") ? null
                : new VideoClicks(sessionUrl.replaceFirst("(https?://[^/]+).*", "$1") + "/click/" + id)));
        for (AnalyticEventListener l : new ArrayList<>(listeners)) {
            if ("S".equals(type)) {
                if (first) {
                    l.onAdvertBreakStart();
                }
                l.onAdvertStart(advert);
            } else if ("E".equals(type)) {
                l.onAdvertEnd(advert);
                if (last) {
                    l.onAdvertBreakEnd();
                }
            }
        }
    }

    /** Stops reporting until the player plays again. */
    public void suspend() {
        suspended = true;
    }

    public void shutdown() {
        shutdown = true;
        listeners.clear();
    }
}
