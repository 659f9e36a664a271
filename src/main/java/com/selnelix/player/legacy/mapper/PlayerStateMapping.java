/*
 * Maps the six listed playback states to case numbers 1 to 6, from OPENING through CLOSED, using
 * an array indexed by ordinal that is filled once when the class is initialized.
 */
package com.selnelix.player.legacy.mapper;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;

// Case numbers for a switch over the player state values, indexed by ordinal
public final class PlayerStateMapping {
    /**
     * Only OPENING, BUFFERING_START, PLAYING, PAUSED, COMPLETE and CLOSED get a nonzero value. Any
     * other state reads 0, which matches none of the numbers 1 to 6.
     */
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d = new int[PlaybackState.values().length];

    static {
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.OPENING.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.BUFFERING_START.ordinal()] = 2;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.PLAYING.ordinal()] = 3;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.PAUSED.ordinal()] = 4;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.COMPLETE.ordinal()] = 5;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$d[PlaybackState.CLOSED.ordinal()] = 6;
    }
}
