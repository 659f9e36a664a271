package com.selnelix.corecomponents.data.model;

/**
 * HDStreamFormatLinear value carried by the content models: the HD stream of a linear channel, its
 * logo and its channel name.
 */
public class HDStreamFormatLinear implements java.io.Serializable {

    private final String streamUrl;
    private final String logoUrl;
    private final String channelName;

    public HDStreamFormatLinear(String streamUrl, String logoUrl, String channelName) {
        this.streamUrl = streamUrl;
        this.logoUrl = logoUrl;
        this.channelName = channelName;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getChannelName() {
        return channelName;
    }
}
