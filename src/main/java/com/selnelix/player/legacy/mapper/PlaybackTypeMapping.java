/*
 * Holds two tables indexed by ordinal, one over the player library's ItemType and one over the
 * app's VideoType, both filled in the static block below. Both tables give LINEAR_OTT 1, the
 * download type 2 and VOD_OTT 3, so a switch over either enum can use the same numbers for those
 * three kinds.
 */
package com.selnelix.player.legacy.mapper;

import com.selnelix.domain.video.ContentSources.VideoType;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;

// Case numbers for switches over the player's and the app's playback types, indexed by ordinal
public final class PlaybackTypeMapping {
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2 = new int[ItemType.values().length];
    public static final int[] $SwitchMap$com$nowtv$domain$player$entity$PlaybackType;

    static {
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[ItemType.LINEAR_OTT.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[ItemType.LOCAL_OTT_DOWNLOAD_FILE.ordinal()] = 2;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$b_2[ItemType.VOD_OTT.ordinal()] = 3;
        // This array is allocated here rather than at its declaration, so the allocation must stay
        // ahead of the writes below. VideoType has seven listed constants, numbered 1 to 7.
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType = new int[VideoType.values().length];
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.LINEAR_OTT.ordinal()] = 1;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.DOWNLOADS.ordinal()] = 2;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.VOD_OTT.ordinal()] = 3;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.CLIP.ordinal()] = 4;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.PREVIEW.ordinal()] = 5;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.SLE_OTT.ordinal()] = 6;
        $SwitchMap$com$nowtv$domain$player$entity$PlaybackType[VideoType.UNKNOWN.ordinal()] = 7;
    }
}
