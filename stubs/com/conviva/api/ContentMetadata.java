// Stand-in for the Conviva SDK (client of the Conviva analytics service, not served):
// what a session is told about its content.
package com.conviva.api;

import java.util.Map;

public class ContentMetadata {
    public enum StreamType { UNKNOWN, LIVE, VOD }

    public String assetName;
    public String applicationName;
    public String viewerId;
    public String streamUrl;
    public StreamType streamType = StreamType.UNKNOWN;
    public int duration = -1;
    public Map<String, String> custom;
}
