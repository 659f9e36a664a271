package com.sky.sps.api.common.payload;

/** Stand-in for the SPS client: DRM credentials in an answer (user id, licence token, asset id). */
public class SpsBaseProtectionPayload {
    private final String userId;
    private final String licenceToken;
    private final String assetId;

    public SpsBaseProtectionPayload(String userId, String licenceToken, String assetId) {
        this.userId = userId;
        this.licenceToken = licenceToken;
        this.assetId = assetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLicenceToken() {
        return licenceToken;
    }

    public String getAssetId() {
        return assetId;
    }
}
