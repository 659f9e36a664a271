// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.api.play.payload;

import com.sky.sps.api.common.payload.SpsBaseEndpointPayload;

/** A stream address with the address of its ad-stitched variant. */
public class SpsEndpointPayloadWithAds extends SpsBaseEndpointPayload {
    private final String adsUrl;

    public SpsEndpointPayloadWithAds(String url, String cdn, String adsUrl) {
        super(url, cdn);
        this.adsUrl = adsUrl;
    }

    public String getAdsUrl() {
        return adsUrl;
    }
}
