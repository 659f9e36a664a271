/*
 * Converts SPS token payloads into four playout responses, and a ContentModel pass into
 * SpsPassDetails. toVodResponse does the work: it picks the endpoint through endpoint() and reads
 * the protection block. The SLE, live and preview converters copy its fields, and the preview one
 * leaves out the ads URL. A missing endpoint list or protection block yields null fields rather
 * than an error, though the payload itself must not be null.
 */
package com.selnelix.player.sps.mapper;

import com.selnelix.data.model.ContentModel;
import com.sky.sps.api.play.live.SpsPassDetails;
import com.selnelix.ovp.LiveOVPResponse;
import com.selnelix.ovp.PlayPreviewResponse;
import com.selnelix.ovp.SleOVPResponse;
import com.selnelix.ovp.VodOVPResponse;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

/**
 * Maps SPS token answers onto the OVP playout data, and the app's pass onto the SPS pass details.
 * The end point of highest priority (lowest number) is the one played.
 */
public class BaseTokenResponsePayloadToOvpResponseMapper {

    /** The pass a live token is asked for under; null when there is none. */
    public static SpsPassDetails map(ContentModel contentModel) {
        // Only the model's name and duration are carried over.
        return contentModel == null ? null : new SpsPassDetails(contentModel.getName(), contentModel.getDuration());
    }

    public VodOVPResponse toVodResponse(SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        SpsEndpointPayloadWithAds endpoint = endpoint(payload);
        SpsBaseProtectionPayload protection = payload.getProtection();
        // Each source is null-checked on its own, so a payload with protection but no endpoints
        // still fills assetId, userId and licenceToken.
        return new VodOVPResponse(endpoint != null ? endpoint.getStreamUrl() : null, endpoint != null ? endpoint.getAdsUrl() : null,
                protection != null ? protection.getAssetId() : null, protection != null ? protection.getUserId() : null,
                protection != null ? protection.getLicenceToken() : null);
    }

    public SleOVPResponse toSleResponse(SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        VodOVPResponse vod = toVodResponse(payload);
        return new SleOVPResponse(vod.getStreamUrl(), vod.getAdsStreamUrl(), vod.getAssetId(), vod.getUserId(), vod.getLicenceToken());
    }

    public LiveOVPResponse toLiveResponse(SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        VodOVPResponse vod = toVodResponse(payload);
        return new LiveOVPResponse(vod.getStreamUrl(), vod.getAdsStreamUrl(), vod.getAssetId(), vod.getUserId(), vod.getLicenceToken());
    }

    public PlayPreviewResponse toPlayPreviewResponse(SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        VodOVPResponse vod = toVodResponse(payload);
        return new PlayPreviewResponse(vod.getStreamUrl(), vod.getAssetId(), vod.getUserId(), vod.getLicenceToken());
    }

    private static SpsEndpointPayloadWithAds endpoint(SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        SpsEndpointPayloadWithAds best = null;
        if (payload.getEndpoints() != null) {
            for (SpsEndpointPayloadWithAds endpoint : payload.getEndpoints()) {
                // The strict comparison keeps the earliest of tied endpoints, so priorities 3, 1,
                // 1 select the second entry.
                if (best == null || endpoint.getPriority() < best.getPriority()) {
                    best = endpoint;
                }
            }
        }
        // Null when the endpoint list is null or empty.
        return best;
    }
}
