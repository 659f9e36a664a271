package com.sky.playerframework.player.addons.adverts.core;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;

/**
 * Playback params of an OTT stream: the core params plus the download licence token.
 */
public class OttPlaybackParams extends PlaybackParams {

    private String dltsToken = "";

    public String getDltsToken() {
        return dltsToken;
    }

    public void setDltsToken(String dltsToken) {
        this.dltsToken = dltsToken;
    }
}
