// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// the bridge that tells the player state manager what the NexPlayer engine does.
package com.conviva.playerinterface.nexstreaming;

import com.conviva.api.ConvivaException;
import com.conviva.api.player.PlayerStateManager;
import com.nexstreaming.nexplayerengine.NexPlayer;

public class CVNexPlayerInterface {
    private PlayerStateManager playerStateManager;

    public CVNexPlayerInterface(PlayerStateManager playerStateManager, NexPlayer player) throws ConvivaException {
        if (player == null) {
            throw new ConvivaException("no player");
        }
        this.playerStateManager = playerStateManager;
        playerStateManager.setPlayerState(player.getState() == NexPlayer.NEXPLAYER_STATE_PLAY ? "PLAYING" : "STOPPED");
    }

    public void cleanup() {
        playerStateManager = null;
    }
}
