package com.sky.playerframework.player.addons.adverts.core;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;

/**
 * Playback params of an OTT stream: the core params plus the download licence token and what the
 * advert add-ons read: the stream's own URL, the advert session URL, the content's advert data and
 * the channel.
 */
public class OttPlaybackParams extends PlaybackParams {

    private String dltsToken = "";
    private String cacheKey;
    private boolean skipAdverts;
    private String advertData;
    private String contentToken;
    private String contentUrl;
    private String streamUrl;
    private String channel;
    private String advertSessionUrl;

    public String getDltsToken() {
        return dltsToken;
    }

    public void setDltsToken(String dltsToken) {
        this.dltsToken = dltsToken;
    }

    /** The key under which the breaks played in this stream are kept. */
    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean shouldSkipAdverts() {
        return skipAdverts;
    }

    /** The content's advert cue points, in seconds, comma separated. */
    public String getAdvertData() {
        return advertData;
    }

    public void setAdvertData(String advertData) {
        this.advertData = advertData;
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAdvertSessionUrl() {
        return advertSessionUrl;
    }

    public void setAdvertSessionUrl(String advertSessionUrl) {
        this.advertSessionUrl = advertSessionUrl;
    }
}
