package com.sky.playerframework.player.coreplayer.drm.impl.sideload;

/** Stand-in for the player framework's download engine: what names a download (its asset id). */
public class SideloadParams {
    private final String assetId;

    public SideloadParams(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetId() {
        return assetId;
    }
}
