package com.sky.playerframework.player.coreplayer.drm.impl.sideload;

/** Stand-in for the player framework's download engine: a download to start, pause or resume. */
public class DownloadParams extends SideloadParams {
    private final String streamUrl;
    private final DownloadMetadata metadata;
    private final String licenceToken;
    private final String transactionId;
    private final String screen;

    public DownloadParams(String streamUrl, DownloadMetadata metadata, String licenceToken, String assetId,
                          String transactionId, String screen) {
        super(assetId);
        this.streamUrl = streamUrl;
        this.metadata = metadata;
        this.licenceToken = licenceToken;
        this.transactionId = transactionId;
        this.screen = screen;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public DownloadMetadata getMetadata() {
        return metadata;
    }

    public String getLicenceToken() {
        return licenceToken;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
