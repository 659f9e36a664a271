// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.play.live;

/** The pass a live token is asked for under. */
public class SpsPassDetails {
    private final String name;
    private final String duration;

    public SpsPassDetails(String name, String duration) {
        this.name = name;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }
}
