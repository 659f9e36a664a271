// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests.
package com.sky.sps.api.play.payload;

import com.sky.sps.api.common.payload.SpsBaseEndpointPayload;

/** A stream end point with the address of its ad-stitched variant. */
public class SpsEndpointPayloadWithAds extends SpsBaseEndpointPayload {
    private final String adsUrl;

    public SpsEndpointPayloadWithAds(int priority, String streamUrl, String adsUrl) {
        super(priority, streamUrl);
        this.adsUrl = adsUrl;
    }

    public String getAdsUrl() {
        return adsUrl;
    }
}
