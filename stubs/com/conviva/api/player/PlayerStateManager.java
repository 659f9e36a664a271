// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the player's state as the SDK sees it; what it is told goes to the session it is attached to.
package com.conviva.api.player;

import com.conviva.api.ConvivaException;

import java.util.List;

public class PlayerStateManager {
    private final List<String> events;
    private boolean released;

    public PlayerStateManager(List<String> events) {
        this.events = events;
    }

    public void setDuration(int duration) throws ConvivaException {
        record("duration " + duration);
    }

    public void setPlayerState(String state) throws ConvivaException {
        record("state " + state);
    }

    public void setPlayerSeekStart(int seekToPosition) throws ConvivaException {
        record("seek start " + seekToPosition);
    }

    public void setPlayerSeekEnd() throws ConvivaException {
        record("seek end");
    }

    public void release() {
        released = true;
    }

    private void record(String event) throws ConvivaException {
        if (released) {
            throw new ConvivaException("player state manager released");
        }
        events.add("player " + event);
        System.out.println("[Conviva] player " + event);
    }
}
