package com.sky.sps.api.common.payload;

/** Stand-in for the SPS client: one stream end point with its priority (lower is preferred). */
public class SpsBaseEndpointPayload {
    private final int priority;
    private final String streamUrl;

    public SpsBaseEndpointPayload(int priority, String streamUrl) {
        this.priority = priority;
        this.streamUrl = streamUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
