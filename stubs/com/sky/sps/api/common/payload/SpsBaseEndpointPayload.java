// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.api.common.payload;

/** One stream address of a token answer. */
public class SpsBaseEndpointPayload {
    private final String url;
    private final String cdn;

    public SpsBaseEndpointPayload(String url, String cdn) {
        this.url = url;
        this.cdn = cdn;
    }

    public String getUrl() {
        return url;
    }

    public String getCdn() {
        return cdn;
    }
}
