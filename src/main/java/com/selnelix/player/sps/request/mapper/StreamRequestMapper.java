package com.selnelix.player.sps.request.mapper;

import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.ovp.PlayPreviewResponse;
import com.selnelix.ovp.VodOVPResponse;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.SpsParams;
import com.selnelix.player.sps.mapper.BaseTokenResponsePayloadToOvpResponseMapper;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

/**
 * Turns the playout data of one stream type into the player's params: the stream address and the
 * DRM licence it plays with. Linear and event streams play live.
 */
public class StreamRequestMapper {

    private final VideoType videoType;
    private final BaseTokenResponsePayloadToOvpResponseMapper ovpResponseMapper = new BaseTokenResponsePayloadToOvpResponseMapper();

    public StreamRequestMapper(VideoType videoType) {
        this.videoType = videoType;
    }

    /** The playout data of a shortform video (answered by JS). */
    public PlayerParams toPlayerParams(PlayPreviewResponse playout) {
        return toPlayerParams(playout.getAssetId(), playout.getStreamUrl(), playout.getLicenceToken(), playout.getUserId());
    }

    /** An SPS token answer for the content asked for under that id. */
    public PlayerParams toPlayerParams(String contentId, SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        VodOVPResponse playout = ovpResponseMapper.toVodResponse(payload);
        return toPlayerParams(contentId, playout.getStreamUrl(), playout.getLicenceToken(), playout.getUserId());
    }

    private PlayerParams toPlayerParams(String contentId, String url, String licenceToken, String userId) {
        return PlayerParams.builder()
                .setContentId(contentId)
                .setUrl(url)
                .setVideoType(videoType)
                .setOvpItem(true)
                .setSpsParams(SpsParams.create(licenceToken, userId))
                .setLive(videoType == VideoType.LINEAR_OTT || videoType == VideoType.SLE_OTT)
                .build();
    }
}
