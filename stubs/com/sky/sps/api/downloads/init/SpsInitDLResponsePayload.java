// Stand-in for the SPS client (the maker's server client); see README, Stand-ins.
package com.sky.sps.api.downloads.init;

import com.sky.sps.api.common.payload.SpsBaseEndpointPayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;

import java.util.List;

/** Stand-in for the SPS client: the answer to a download token request. */
public class SpsInitDLResponsePayload {
    private final String transactionId;
    private final SpsBaseProtectionPayload protection;
    private final List<SpsBaseEndpointPayload> endpoints;

    public SpsInitDLResponsePayload(String transactionId, SpsBaseProtectionPayload protection,
                                    List<SpsBaseEndpointPayload> endpoints) {
        this.transactionId = transactionId;
        this.protection = protection;
        this.endpoints = endpoints;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public SpsBaseProtectionPayload getProtection() {
        return protection;
    }

    public List<SpsBaseEndpointPayload> getEndpointsArray() {
        return endpoints;
    }
}
