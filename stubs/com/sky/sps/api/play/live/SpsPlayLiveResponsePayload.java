// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.api.play.live;

import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

import java.util.List;

public class SpsPlayLiveResponsePayload extends SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> {
    public SpsPlayLiveResponsePayload(SpsBaseProtectionPayload protection, List<SpsEndpointPayloadWithAds> endpoints, SpsBasePlayEvents basePlayEvents) {
        super(protection, endpoints, basePlayEvents);
    }
}
