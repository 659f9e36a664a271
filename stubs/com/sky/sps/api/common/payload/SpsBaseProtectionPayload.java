// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.api.common.payload;

import com.sky.sps.api.play.payload.SpsProtectionType;

/** The DRM part of a token answer. */
public class SpsBaseProtectionPayload {
    private final SpsProtectionType type;
    private final String assetId;
    private final String userId;
    private final String licenceToken;
    private final String licenceAcquisitionUrl;

    public SpsBaseProtectionPayload(SpsProtectionType type, String assetId, String userId, String licenceToken, String licenceAcquisitionUrl) {
        this.type = type;
        this.assetId = assetId;
        this.userId = userId;
        this.licenceToken = licenceToken;
        this.licenceAcquisitionUrl = licenceAcquisitionUrl;
    }

    public SpsProtectionType getType() {
        return type;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLicenceToken() {
        return licenceToken;
    }

    public String getLicenceAcquisitionUrl() {
        return licenceAcquisitionUrl;
    }
}
