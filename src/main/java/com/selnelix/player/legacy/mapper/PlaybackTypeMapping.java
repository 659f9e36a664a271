package com.selnelix.player.legacy.mapper;

import com.selnelix.domain.player.entity.PlaybackType;
import com.sky.playerframework.player.coreplayer.api.player.b_2;

// Case numbers for switches over the player's and the app's playback types, indexed by ordinal
public final class PlaybackTypeMapping {
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2 = new int[b_2.values().length];
    /**
     * This is left unassigned here and is created in the static block only after the first array
     * is filled.
     */
    public static final int[] $SwitchMap$com$nowtv$domain$player$entity$PlaybackType;

    static {
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[b_2.LINEAR_OTT.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[b_2.LOCAL_OTT_DOWNLOAD_FILE.ordinal()] = 2;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[b_2.VOD_OTT.ordinal()] = 3;
        // Each array starts its case numbers at 1. For example, 1 means LINEAR_OTT in both arrays,
        // but 2 means LOCAL_OTT_DOWNLOAD_FILE in one and DOWNLOADS in the other.
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType = new int[PlaybackType.values().length];
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.LINEAR_OTT.ordinal()] = 1;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.DOWNLOADS.ordinal()] = 2;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.VOD_OTT.ordinal()] = 3;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.CLIP.ordinal()] = 4;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.PREVIEW.ordinal()] = 5;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.SLE_OTT.ordinal()] = 6;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[PlaybackType.UNKNOWN.ordinal()] = 7;
    }
}
