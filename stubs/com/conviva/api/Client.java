// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// keeps the events each session is sent (all clients' together, oldest first) and prints them; calls
// on a session that does not exist are refused.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Client {
    public enum ErrorSeverity { FATAL, WARNING }

    private final ClientSettings settings;
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private final Map<Integer, List<String>> sessions = new HashMap<>();
    private int nextSessionId;

    /**
     * The system factory argument is ignored in this stub, while the Conviva SDK's client builds
     * its platform access and settings from the factory it is given.
     */
    public Client(ClientSettings settings, SystemFactory systemFactory) {
        this.settings = settings;
    }

    public int createSession(ContentMetadata contentMetadata) throws ConvivaException {
        if (settings.customerKey == null || settings.customerKey.isEmpty()) {
            throw new ConvivaException("no customer key");
        }
        int id = nextSessionId++;
        sessions.put(id, new ArrayList<String>());
        record(id, "created " + contentMetadata.assetName + " " + contentMetadata.streamType + " " + contentMetadata.custom);
        return id;
    }

    public void updateContentMetadata(int sessionId, ContentMetadata update) throws ConvivaException {
        if (update.streamUrl != null) {
            record(sessionId, "stream url " + update.streamUrl);
        }
        if (update.custom != null) {
            record(sessionId, "tags " + update.custom);
        }
    }

    public void reportError(int sessionId, String message, ErrorSeverity severity) throws ConvivaException {
        record(sessionId, "error " + severity + " " + message);
    }

    public void sendCustomEvent(int sessionId, String name, Map<String, Object> attributes) throws ConvivaException {
        record(sessionId, "event " + name + " " + attributes);
    }

    public PlayerStateManager getPlayerStateManager() {
        return new PlayerStateManager(EVENTS);
    }

    public void releasePlayerStateManager(PlayerStateManager playerStateManager) throws ConvivaException {
        playerStateManager.release();
    }

    public void attachPlayer(int sessionId, PlayerStateManager playerStateManager) throws ConvivaException {
        record(sessionId, "player attached");
    }

    public void cleanupSession(int sessionId) throws ConvivaException {
        record(sessionId, "ended");
        sessions.remove(sessionId);
    }

    /** Every event sent to the service so far ("session N event", "player event"), oldest first. */
    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }

    private void record(int sessionId, String event) throws ConvivaException {
        List<String> events = sessions.get(sessionId);
        if (events == null) {
            throw new ConvivaException("no session " + sessionId);
        }
        events.add(event);
        EVENTS.add("session " + sessionId + " " + event);
        System.out.println("[Conviva] session " + sessionId + " " + event);
    }
}
