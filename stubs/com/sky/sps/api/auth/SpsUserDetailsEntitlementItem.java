// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.auth;

import java.util.List;

/** One pass of the user: its state (ACTIVE, QUEUED, ...), duration and content segments. */
public class SpsUserDetailsEntitlementItem {
    private final String state;
    private final String duration;
    private final List<SpsSegmentsItem> indicativeContentSegments;

    public SpsUserDetailsEntitlementItem(String state, String duration, List<SpsSegmentsItem> indicativeContentSegments) {
        this.state = state;
        this.duration = duration;
        this.indicativeContentSegments = indicativeContentSegments;
    }

    public String getState() {
        return state;
    }

    public String getDuration() {
        return duration;
    }

    public List<SpsSegmentsItem> getIndicativeContentSegments() {
        return indicativeContentSegments;
    }
}
