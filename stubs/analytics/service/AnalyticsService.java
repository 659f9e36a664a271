// Stand-in for the remote analytics collection service that AnalyticsClient and AnalyticsEvents
// report to (the tree does not name it): it sends nothing anywhere; it keeps each hit it is sent
// and prints it, so the start command and the tests can show what the app reported.
package analytics.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsService {

    /** One report: its kind ("state", "action", "event", "property"), its name and its data. */
    public static final class Hit {
        public final String kind;
        public final String name;
        public final Map<String, Object> data;

        Hit(String kind, String name, Map<String, Object> data) {
            this.kind = kind;
            this.name = name;
            this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        }

        @Override
        public String toString() {
            return kind + " \"" + name + "\" " + data;
        }
    }

    private static final AnalyticsService INSTANCE = new AnalyticsService();

    private final List<Hit> hits = new ArrayList<>();
    private String visitorId;

    public static AnalyticsService getInstance() {
        return INSTANCE;
    }

    public void trackState(String state, Map<String, Object> contextData) {
        record("state", state, contextData);
    }

    public void trackAction(String action, Map<String, Object> contextData) {
        record("action", action, contextData);
    }

    public void trackEvent(String event) {
        record("event", event, Collections.emptyMap());
    }

    public void setProperty(String name, Object value) {
        record("property", name, Collections.singletonMap("value", value));
    }

    public synchronized void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public synchronized String getVisitorId() {
        return visitorId;
    }

    public synchronized List<Hit> getHits() {
        return new ArrayList<>(hits);
    }

    public synchronized void clear() {
        hits.clear();
    }

    private synchronized void record(String kind, String name, Map<String, Object> data) {
        Map<String, Object> sent = new LinkedHashMap<>(data);
        if (visitorId != null) {
            sent.put("visitor id", visitorId);
        }
        Hit hit = new Hit(kind, name, sent);
        hits.add(hit);
        System.out.println("Analytics " + hit);
    }
}
