// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.play.payload;

/** What the heartbeat reports on: the stream played and how often to beat. */
public class SpsBasePlayEvents {
    private final String streamId;
    private final long heartbeatFrequencyMillis;

    public SpsBasePlayEvents(String streamId, long heartbeatFrequencyMillis) {
        this.streamId = streamId;
        this.heartbeatFrequencyMillis = heartbeatFrequencyMillis;
    }

    public String getStreamId() {
        return streamId;
    }

    public long getHeartbeatFrequencyMillis() {
        return heartbeatFrequencyMillis;
    }
}
