// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.common;

import com.sky.sps.api.play.payload.SpsBasePlayEvents;

import java.util.List;

/** A playback token answer: DRM protection, stream addresses and the heartbeat's play events. */
public class SpsBaseTokenResponsePayload<P, E> {
    private final P protection;
    private final List<E> endpoints;
    private final SpsBasePlayEvents basePlayEvents;

    public SpsBaseTokenResponsePayload(P protection, List<E> endpoints, SpsBasePlayEvents basePlayEvents) {
        this.protection = protection;
        this.endpoints = endpoints;
        this.basePlayEvents = basePlayEvents;
    }

    public P getProtection() {
        return protection;
    }

    public List<E> getEndpoints() {
        return endpoints;
    }

    public SpsBasePlayEvents getBasePlayEvents() {
        return basePlayEvents;
    }
}
