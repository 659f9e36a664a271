/*
 * Maps each playback error constant to a case number from 1 to 15 through a public int array that
 * is filled once during class initialization, so that a switch can branch on plain ints. The
 * numbers follow the order of the assignments below, not the order in which the enum declares its
 * constants.
 */
package com.selnelix.player.legacy.mapper;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;

// Case numbers for a switch over the playback error values, indexed by ordinal
public final class PlaybackErrorMapping {
    /**
     * Each constant has one slot, found by its ordinal(). A constant missing from the list below
     * keeps the default value 0, which is outside the 1 to 15 range.
     */
    public static final int[] $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c = new int[PlaybackErrorCode.values().length];

    static {
        // Each constant is written exactly once, so looking up PLAYBACK_GENERAL_ERROR returns 1
        // and PLAYBACK_CODEC_DECODING_ERROR returns 4, whatever their ordinals are.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_GENERAL_ERROR.ordinal()] = 1;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_PROTOCOL_ERROR.ordinal()] = 2;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_INVALID_MEDIA.ordinal()] = 3;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_CODEC_DECODING_ERROR.ordinal()] = 4;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_AUDIO_CODEC_NOT_SUPPORTED.ordinal()] = 5;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_VIDEO_CODEC_NOT_SUPPORTED.ordinal()] = 6;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_VIDEO_RESOLUTION_NOT_SUPPORTED.ordinal()] = 7;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_MEDIA_NOT_SUPPORTED.ordinal()] = 8;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_MEDIA_NOT_FOUND.ordinal()] = 9;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_INITIALIZATION_ERROR.ordinal()] = 10;
        // The inactivity and source-open-timeout errors each come as a pair of OTT and STB
        // constants. Each side gets its own number, next to its partner: 11 and 12, then 13 and
        // 14.
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_INACTIVITY_ERROR_OTT.ordinal()] = 11;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_INACTIVITY_ERROR_STB.ordinal()] = 12;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_SOURCE_OPEN_TIMEOUT_OTT.ordinal()] = 13;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_SOURCE_OPEN_TIMEOUT_STB.ordinal()] = 14;
        $SwitchMap$com$sky$playerframework$player$coreplayer$api$player$c[PlaybackErrorCode.PLAYBACK_EVENT_BOUNDARY_ERROR.ordinal()] = 15;
    }
}
